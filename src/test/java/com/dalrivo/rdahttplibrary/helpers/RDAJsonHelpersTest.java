/*
 * Round-trips a list, a loosely written JSON string and an int array through RDAJsonHelpers.
 */
package com.dalrivo.rdahttplibrary.helpers;

import static org.junit.Assert.assertEquals;

import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class RDAJsonHelpersTest {

    @Test
    public void listsAndObjectsGoToJsonAndBack() {
        assertEquals("[\"a\",\"b\"]", RDAJsonHelpers.listToJson(new ArrayList<>(List.of("a", "b"))));
        // Single quotes and the unquoted b are both accepted, so parsing is lenient.
        ArrayList<String> lenient = RDAJsonHelpers.jsonToObject("['a', b]", new TypeToken<ArrayList<String>>() {}.getType());
        assertEquals(List.of("a", "b"), lenient);
        int[] numbers = RDAJsonHelpers.jsonToObject(RDAJsonHelpers.objectToJson(new int[]{1, 2}), int[].class);
        assertEquals(2, numbers[1]);
    }
}
