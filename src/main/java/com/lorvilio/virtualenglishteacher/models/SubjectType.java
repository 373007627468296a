/*
 * Three subject types, each carrying a string resource id for its display name and a fixed numeric
 * id.
 */
package com.lorvilio.virtualenglishteacher.models;

import com.lorvilio.virtualenglishteacher.R;

import java.io.Serializable;

public enum SubjectType implements Serializable {

    GRAMMAR(R.string.subjec_type_grammar, 1),
    VOCABULARY(R.string.subject_type_vocabulary, 2),
    READING(R.string.subject_type_reading, 3);

    private int nameID;
    private int id;

    SubjectType(int nameResourceId, int id) {
        this.nameID = nameResourceId;
        this.id = id;
    }

    public int getNameID() {
        return nameID;
    }

    public int getId() {
        return id;
    }
}
