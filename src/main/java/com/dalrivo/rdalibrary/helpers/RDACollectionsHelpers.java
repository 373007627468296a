package com.dalrivo.rdalibrary.helpers;

import java.util.Map;

/**
 * Helpers for list controlling
 */

final public class RDACollectionsHelpers<W> {

    private RDACollectionsHelpers() {

    }

    /**
     * isEmpty controller of Map
     *
     * @return
     */
    public static boolean isEmpty(Map<Object, Object> object) { //NOPMD
        boolean result = false;
        // A null map counts as empty, so callers need no separate null check.
        if (object == null || object.isEmpty()) {
            result = true;
        }
        return result;
    }

}
