package com.lorvilio.virtualenglishteacher.models;

import java.io.Serializable;

/**
 * A test category: a subject type with an optional level. The level is null until one is chosen.
 */
public class TestTypeItem implements Serializable {

    private SubjectType subjectType;
    private Level level;

    public TestTypeItem(SubjectType subjectType) {
        this.subjectType = subjectType;
    }

    public SubjectType getSubjectType() {
        return subjectType;
    }

    public Level getLevel() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    /**
     * Category id: subject type id times ten plus level id, e.g. Grammar (1) / Starter (1) is 11
     * and Reading (3) / Restate questions (2) is 32. Without a level the level part is 0.
     */
    public long getId() {
        return subjectType.getId() * 10L + (level == null ? 0 : level.getId());
    }
}
