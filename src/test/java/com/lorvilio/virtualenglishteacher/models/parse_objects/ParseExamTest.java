/*
 * Saves a draft exam through ParseExam and polls the Parse REST interface until a row with its ID
 * appears, then checks its Name and CategoryID. The finally block deletes every row with that ID,
 * whether or not the assertions passed.
 */
package com.lorvilio.virtualenglishteacher.models.parse_objects;

import static org.junit.Assert.assertEquals;

import com.lorvilio.virtualenglishteacher.AppTestCase;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.net.URLEncoder;
import java.util.Random;

public class ParseExamTest extends AppTestCase {

    @Test
    public void saveDraftExamStoresARowFoundByItsId() throws Exception {
        // A random ID between 990000 and 999999 keeps separate runs from matching each other's
        // rows.
        int id = 990000 + new Random().nextInt(10000);
        String byId = "classes/Exam?where=" + URLEncoder.encode("{\"ID\":" + id + "}", "UTF-8");
        JSONArray rows = new JSONArray();
        try {
            ParseExam.saveDraftExam("Draft " + id, id, 99);
            // The saved row can appear later, so this polls up to 100 times, 100 ms apart, about
            // ten seconds in all.
            for (int i = 0; i < 100 && rows.length() == 0; i++) {
                Thread.sleep(100);
                rows = rest("GET", byId, null).getJSONArray("results");
            }
            assertEquals(1, rows.length());
            assertEquals("Draft " + id, rows.getJSONObject(0).getString("Name"));
            assertEquals(99, rows.getJSONObject(0).getInt("CategoryID"));
        } finally {
            rows = rest("GET", byId, null).getJSONArray("results");
            for (int i = 0; i < rows.length(); i++) {
                rest("DELETE", "classes/Exam/" + rows.getJSONObject(i).getString("objectId"), null);
            }
        }
    }
}
