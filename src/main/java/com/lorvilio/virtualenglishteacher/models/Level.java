/*
 * Describes a study level as an id plus a string resource id for its name, and supplies the fixed
 * level lists for grammar, vocabulary and reading.
 */
package com.lorvilio.virtualenglishteacher.models;

import com.lorvilio.virtualenglishteacher.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

public class Level implements Serializable {

    /**
     * Numbered from 1 within each list, so the same id recurs across subjects; the id alone does
     * not tell which list a level came from.
     */
    private int id;
    /**
     * A string resource id, which must be resolved through a Context before it can be shown.
     */
    private int nameID;

    public Level(int id, int nameID) {
        this.id = id;
        this.nameID = nameID;
    }

    public static ArrayList<Level> getGrammarLevels() {
        // Copying Arrays.asList into a new ArrayList gives callers a resizable list, and a fresh
        // one on every call, so changes made by one caller don't reach others.
        ArrayList<Level> levels = new ArrayList<>(Arrays.asList(
                new Level(1, R.string.level_starter),
                new Level(2, R.string.level_beginner),
                new Level(3, R.string.level_pre_intermediate),
                new Level(4, R.string.level_intermediate)
        ));
        return levels;
    }

    public static ArrayList<Level> getVocabularyLevels() {
        ArrayList<Level> levels = new ArrayList<>(Arrays.asList(
                new Level(1, R.string.level_general_vocabulary),
                new Level(2, R.string.level_phrasal_verbs),
                new Level(3, R.string.level_upper_level_vocabulary)
        ));
        return levels;
    }

    public static ArrayList<Level> getReadingLevels() {
        ArrayList<Level> levels = new ArrayList<>(Arrays.asList(
                new Level(1, R.string.level_reading_comprehension),
                new Level(2, R.string.level_restate_questions)
        ));
        return levels;
    }

    public int getId() {
        return id;
    }

    public int getNameID() {
        return nameID;
    }
}
