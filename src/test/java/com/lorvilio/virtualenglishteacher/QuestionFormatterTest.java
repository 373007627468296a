/*
 * Sets QuestionFormatter's static source text and answer key, runs format, and rebuilds the JSON
 * it logs by joining the INFO entries under the RDALogger tag. Logging is switched on before each
 * test and off after it. The two statics are reset to empty strings, so one test's input never
 * reaches the next test.
 */
package com.lorvilio.virtualenglishteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.dalrivo.rdalibrary.logger.RDALogger;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

public class QuestionFormatterTest extends AppTestCase {

    @Before
    public void logOn() {
        RDALogger.start(app()).enableLogging(true);
    }

    @After
    public void logOff() {
        RDALogger.start(app()).enableLogging(false);
        QuestionFormatter.sourceString = "";
        QuestionFormatter.rightAnswerSource = "";
    }

    @Test
    public void logsEveryQuestionAsJson() throws Exception {
        QuestionFormatter.sourceString = "1. She ___ here. A) am B) is C) are D) be\n2. They ___ late. A) was B) is C) am D) were\n3. Open A) x B) y C) z D) w";
        QuestionFormatter.rightAnswerSource = "1-B 2-D 3-A";
        QuestionFormatter.format();
        // Worked example: key 1-B gives index 1, 2-D gives 3, and 3-A gives 0. Each question text
        // keeps the space before A).
        assertEquals("[{\"question\":\"She ___ here. \",\"rightAnswerIndex\":1,\"answers\":[\"am\",\"is\",\"are\",\"be\"]},"
                + "{\"question\":\"They ___ late. \",\"rightAnswerIndex\":3,\"answers\":[\"was\",\"is\",\"am\",\"were\"]},"
                + "{\"question\":\"Open \",\"rightAnswerIndex\":0,\"answers\":[\"x\",\"y\",\"z\",\"w\"]}]", String.join("", infoLogs()));
    }

    @Test
    public void longJsonIsLoggedInPiecesThatJoinUp() throws Exception {
        StringBuilder text = new StringBuilder();
        StringBuilder key = new StringBuilder();
        // Forty questions of twenty words each produce a JSON text long enough to be logged in
        // more than one piece.
        for (int i = 1; i <= 40; i++) {
            text.append(i).append(". ").append("word ".repeat(20)).append("A) a B) b C) c D) d ");
            // The letter is "ABCD".charAt(i % 4), so question 1 gets B and question 4 gets A.
            key.append(i).append('-').append("ABCD".charAt(i % 4)).append(' ');
        }
        QuestionFormatter.sourceString = text.toString();
        QuestionFormatter.rightAnswerSource = key.toString();
        QuestionFormatter.format();
        // More than one piece shows the text was split, and the joined pieces must still parse as
        // one array.
        assertTrue(infoLogs().size() > 1);
        JSONArray questions = new JSONArray(String.join("", infoLogs()));
        assertEquals(40, questions.length());
        for (int i = 0; i < 40; i++) {
            // Entry i is question i + 1, whose letter index is (i + 1) % 4; for example entry 3
            // expects 0, which is A.
            assertEquals((i + 1) % 4, questions.getJSONObject(i).getInt("rightAnswerIndex"));
        }
    }

    /**
     * Keeps only the INFO items, in log order, so joining them restores the logged JSON.
     */
    private static List<String> infoLogs() {
        List<String> pieces = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("RDALogger")) {
            if (item.type == Log.INFO) {
                pieces.add(item.msg);
            }
        }
        return pieces;
    }
}
