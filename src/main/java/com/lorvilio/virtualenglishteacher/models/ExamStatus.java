/*
 * Three exam states, each with a fixed numeric id that is separate from its ordinal.
 */
package com.lorvilio.virtualenglishteacher.models;

import java.io.Serializable;

public enum ExamStatus implements Serializable {
    COMPLETED(1),
    NOT_COMPLETED(2),
    NEW(3);

    private int id;

    ExamStatus(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
