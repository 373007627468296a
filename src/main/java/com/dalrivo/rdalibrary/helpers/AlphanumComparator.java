/*
 * Orders strings so that embedded numbers compare by numeric value: getChunk splits each string
 * into runs of digits and non-digits, and compare walks both strings chunk by chunk. Non-string
 * arguments compare as equal. One shared instance comes from getInstance.
 */
package com.dalrivo.rdalibrary.helpers;

import java.util.Comparator;

public class AlphanumComparator implements Comparator {

    private static AlphanumComparator alphanumComparator;

    private AlphanumComparator() {
    }

    public static AlphanumComparator getInstance() {
        if (alphanumComparator == null) {
            alphanumComparator = new AlphanumComparator();
        }
        return alphanumComparator;
    }

    private final boolean isDigit(char ch) {
        return ch >= '0' && ch <= '9';
    }

    /**
     * Length of string is passed in for improved efficiency (only need to calculate it once)
     *
     * @param text
     * @param len
     * @param curPos
     * @return
     */
    private final String getChunk(String text, int len, int curPos) {
        // Returns the longest run starting at curPos whose characters are all digits, or all
        // non-digits, like the first one; "ab12c" gives "ab" from 0 and "12" from 2. curPos must
        // be below len.
        StringBuilder stringBuilder = new StringBuilder();
        char ch = text.charAt(curPos);

        stringBuilder.append(ch);
        curPos++;
        if (isDigit(ch)) {
            while (curPos < len) {
                ch = text.charAt(curPos);
                if (!isDigit(ch)) {
                    break;
                }
                stringBuilder.append(ch);
                curPos++;
            }
        } else {
            while (curPos < len) {
                ch = text.charAt(curPos);
                if (isDigit(ch)) {
                    break;
                }
                stringBuilder.append(ch);
                curPos++;
            }
        }
        return stringBuilder.toString();
    }

    @Override
    public int compare(Object o1, Object o2) {
        if (!(o1 instanceof String) || !(o2 instanceof String)) {
            return 0;
        }

        String text1 = (String) o1;
        String text2 = (String) o2;

        int text1Len = text1.length();
        int text2Len = text2.length();

        int currentPosText1 = 0;
        int currentPosText2 = 0;

        while (currentPosText1 < text1Len && currentPosText2 < text2Len) {
            String text1ChunkTemp = getChunk(text1, text1Len, currentPosText1);
            // Advancing by the chunk length keeps each position on a chunk boundary for the next
            // pass.
            currentPosText1 += text1ChunkTemp.length();

            String text2ChunkTemp = getChunk(text2, text2Len, currentPosText2);
            currentPosText2 += text2ChunkTemp.length();

            int compareChunkResult;
            // Both are numbers
            if (isDigit(text1ChunkTemp.charAt(0)) && isDigit(text2ChunkTemp.charAt(0))) {
                // Simple chunk comparison by length.
                int text1ChunkLen = text1ChunkTemp.length();
                // A longer digit run is a larger number, so "file2" sorts before "file10"; leading
                // zeros count toward the length, so "01" sorts after "1".
                compareChunkResult = text1ChunkLen - text2ChunkTemp.length();
                // If equal, the first different number counts
                if (compareChunkResult == 0) {
                    for (int i = 0; i < text1ChunkLen; i++) {
                        compareChunkResult = text1ChunkTemp.charAt(i) - text2ChunkTemp.charAt(i);
                        if (compareChunkResult != 0) {
                            return compareChunkResult;
                        }
                    }
                }
            } else {
                // Text chunks, or a text chunk against a digit chunk, compare by char code, so
                // case matters and a digit chunk sorts before a letter chunk.
                compareChunkResult = text1ChunkTemp.compareTo(text2ChunkTemp);
            }

            if (compareChunkResult != 0) {
                return compareChunkResult;
            }
        }

        // Every compared chunk matched, so the shorter string sorts first; "a1" comes before
        // "a1b".
        return text1Len - text2Len;
    }
}
