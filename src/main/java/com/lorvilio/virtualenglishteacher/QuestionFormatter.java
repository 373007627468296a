/*
 * Parses two static text blocks into multiple-choice questions and logs them as JSON. The caller
 * must first set sourceString, which holds numbered questions such as "7." with "A)" to "D)"
 * options, and rightAnswerSource, which holds entries like "7-C". format strips line breaks from
 * both, cuts out question numbers 1 to 55, builds Question objects and passes the list to toJSON.
 * toJSON serializes the list and writes it to the logger in fixed-size pieces.
 */
package com.lorvilio.virtualenglishteacher;

import com.lorvilio.virtualenglishteacher.models.Question;
import com.dalrivo.rdalibrary.logger.RDALogger;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuestionFormatter {

    static String sourceString = "";

    static String rightAnswerSource = "";


    public static void format() {
        sourceString = sourceString.replace("\n", "").replace("\r", "");
        rightAnswerSource = rightAnswerSource.replace("\n", "").replace("\r", "");

        ArrayList<Question> questions = new ArrayList<>();

        // Question numbers 1 through 55 are tried, so any text numbered 56 or above is ignored.
        for (int i = 1; i < 56; i++) {
            int rightAnswerIndex = 0;
            // The letter right after "i-" is read. For i=12 and "12-C", the offset is the index of
            // "12-" plus 2 digits plus 1 for the dash, which lands on "C".
            int rightAnswerSourceIndexOf = rightAnswerSource.indexOf(String.valueOf(i) + "-");

            String rightAnswer = rightAnswerSource.substring(
                    rightAnswerSourceIndexOf + String.valueOf(i).length() + 1,
                    rightAnswerSourceIndexOf + String.valueOf(i).length() + 2);

            // A letter other than A, B, C or D leaves the index at 0.
            if (rightAnswer.equals("A")) {
                rightAnswerIndex = 0;
            } else if (rightAnswer.equals("B")) {
                rightAnswerIndex = 1;
            } else if (rightAnswer.equals("C")) {
                rightAnswerIndex = 2;
            } else if (rightAnswer.equals("D")) {
                rightAnswerIndex = 3;
            }

            // This skips the number, the dot and one more character. For i=7 in "7. What", the
            // offset is index + 1 + 2, so the question starts at "What".
            int startIndex = sourceString.indexOf(String.valueOf(i + ".")) + String.valueOf(i).length() + 2;
            // The last question has no next marker and runs to the end of the text. Past the last
            // question neither marker is found, this stays -1 and substring throws, so the number
            // is logged and skipped.
            int endIndex = sourceString.indexOf(String.valueOf((i + 1) + "."));
            if (endIndex == -1 && sourceString.contains(String.valueOf(i + ".")))
                endIndex = sourceString.length();

            try {
                String questionWithAnswers = sourceString.substring(startIndex, endIndex);

                // The question text is everything before the first "A)".
                String question = questionWithAnswers.substring(0, questionWithAnswers.indexOf("A)"));

                // The +3 skips "A) " and the -1 drops the single character before "B)". For "A)
                // red B)", the result is "red".
                String answer1 = questionWithAnswers.substring(questionWithAnswers.indexOf("A)") + 3,
                        questionWithAnswers.indexOf("B)") - 1);

                String answer2 = questionWithAnswers.substring(questionWithAnswers.indexOf("B)") + 3,
                        questionWithAnswers.indexOf("C)") - 1);

                String answer3 = questionWithAnswers.substring(questionWithAnswers.indexOf("C)") + 3,
                        questionWithAnswers.indexOf("D)") - 1);

                // The last option runs to the end of the question's slice.
                String answer4 = questionWithAnswers.substring(questionWithAnswers.indexOf("D)") + 3);

                Question q = new Question(question,
                        new ArrayList<String>(Arrays.asList(answer1, answer2, answer3, answer4)),
                        rightAnswerIndex);

                questions.add(q);
            } catch (Exception e) {
                // A failure at any step logs the question number and moves on to the next one.
                RDALogger.error("Soru alınamadı , soru indexi : " + i);
            }
        }

        toJSON(questions);
    }

    /**
     * Each question becomes an object with question, rightAnswerIndex and a four-item answers
     * array, and all of them are logged as one JSON array string.
     */
    private static void toJSON(ArrayList<Question> questions) {
        JSONArray jsonArray = new JSONArray();
        for(int i = 0 ;i<questions.size();i++) {

            try {
                Question question = questions.get(i);

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("question", question.getQuestion());
                jsonObject.put("rightAnswerIndex", question.getRightAnswerIndex());

                JSONArray answersJsonArray = new JSONArray();
                // Exactly four answers are read. A question with fewer throws on get, and only
                // that question is dropped.
                answersJsonArray.put(question.getAnswers().get(0));
                answersJsonArray.put(question.getAnswers().get(1));
                answersJsonArray.put(question.getAnswers().get(2));
                answersJsonArray.put(question.getAnswers().get(3));

                jsonObject.put("answers", answersJsonArray);

                jsonArray.put(jsonObject);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String json = jsonArray.toString();

        // log output is split into pieces so long JSON is not truncated
        int chunkSize = 3700;

        // The loop runs length / 3700 + 1 times. For 8000 characters it logs 0–3700, 3700–7400 and
        // 7400–8000. For exactly 7400 characters the final piece is empty.
        for (int i = 0; i <= json.length() / chunkSize; i++) {
            int start = i * chunkSize;
            int end = (i + 1) * chunkSize;
            if (end > json.length()) {
                end = json.length();
            }
            RDALogger.info(json.substring(start, end));
        }
    }
}
