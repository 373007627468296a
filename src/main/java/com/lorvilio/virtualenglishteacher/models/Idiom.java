/*
 * Holds one idiom with its day number and its English and Turkish definitions. Storage calls go to
 * IdiomTable: an insert of a single instance, plus static methods to clear the table and to read
 * all stored idioms.
 */
package com.lorvilio.virtualenglishteacher.models;

import android.content.Context;

import com.lorvilio.virtualenglishteacher.be.IdiomTable;

import java.io.Serializable;
import java.util.ArrayList;

public class Idiom implements Serializable {

    private long dayNo;
    private String idiom;
    private String englishDefinition;
    private String turkishDefinition;

    public long getDayNo() {
        return dayNo;
    }

    public void setDayNo(long dayNo) {
        this.dayNo = dayNo;
    }

    public String getIdiom() {
        return idiom;
    }

    public void setIdiom(String idiom) {
        this.idiom = idiom;
    }

    public String getEnglishDefinition() {
        return englishDefinition;
    }

    public void setEnglishDefinition(String englishDefinition) {
        this.englishDefinition = englishDefinition;
    }

    public String getTurkishDefinition() {
        return turkishDefinition;
    }

    public void setTurkishDefinition(String turkishDefinition) {
        this.turkishDefinition = turkishDefinition;
    }

    @Override
    public String toString() {
        return "Idiom{" +
                "dayNo=" + dayNo +
                ", idiom='" + idiom + '\'' +
                ", englishDefinition='" + englishDefinition + '\'' +
                ", turkishDefinition='" + turkishDefinition + '\'' +
                '}';
    }

    /**
     * Inserts only this one idiom and returns the result of IdiomTable.insert unchanged.
     */
    public long saveIdiomsToDB(Context context) {
        return IdiomTable.insert(context, this);
    }

    /**
     * Static and not tied to any instance; it passes the call straight to IdiomTable.clearTable.
     */
    public static void clearIdiomsFromDB(Context context) {
        IdiomTable.clearTable(context);
    }

    /**
     * Static; returns the list from IdiomTable.getAllIdioms as it is.
     */
    public static ArrayList<Idiom> getAllIdiomsFromDB(Context context) {
        return IdiomTable.getAllIdioms(context);
    }

}
