/*
 * Checks JsonUtils under Robolectric. The first test covers the fallbacks its parsers and getters
 * return instead of throwing. The second covers Gson mapping of a plain class and of a generic
 * list.
 */
package com.altemex.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonUtilsTest {

    public static class Role {
        String name;
        int level;
    }

    @Test
    public void gettersFallBackOnNullWrongTypesMissingKeysAndNullText() throws Exception {
        // Fixture: "s" holds the text null, "e" is empty, "n" is non-numeric text, "a" mixes an
        // object with a number, and "b" is a boolean.
        JSONObject obj = new JSONObject("{\"s\":\"null\",\"e\":\"\",\"n\":\"x\",\"a\":[{\"k\":1},2],\"b\":true}");
        assertEquals(0, JsonUtils.parseJsonArray(null).length());
        // A lone object is wrapped into a one-element array, while the scalar 7 yields an empty
        // array.
        assertEquals(1, JsonUtils.parseJsonArray("{\"k\":1}").length());
        assertEquals(0, JsonUtils.parseJsonArray("7").length());
        // Both an array and malformed text give an empty object, not null.
        assertEquals(0, JsonUtils.parseJsonObject("[1]").length());
        assertEquals(0, JsonUtils.parseJsonObject("{bad").length());
        JSONArray arr = JsonUtils.getJSONArray(obj, "a");
        assertEquals(1, JsonUtils.getJSONObjectAt(arr, 0).getInt("k"));
        // A non-object element and an out-of-range index both give null.
        assertNull(JsonUtils.getJSONObjectAt(arr, 1));
        assertNull(JsonUtils.getJSONObjectAt(arr, 2));
        assertNull(JsonUtils.getJSONArray(obj, "b"));
        assertNull(JsonUtils.getJSONObject(null, "a"));
        assertEquals("", JsonUtils.getString(obj, "none"));
        // getStringOr treats the text null and the empty string as absent and returns the default.
        assertEquals("d", JsonUtils.getStringOr(obj, "s", "d"));
        assertEquals("d", JsonUtils.getStringOr(obj, "e", "d"));
        assertEquals("x", JsonUtils.getStringOr(obj, "n", "d"));
        assertEquals(5, JsonUtils.getInt(obj, "n", 5));
        assertEquals(1.5, JsonUtils.getDouble(obj, "none", 1.5), 0);
        assertFalse(JsonUtils.getBoolean(obj, "n", false));
        // An empty value leaves the existing "x" in place, as checked two lines down.
        JsonUtils.putString(obj, "n", "");
        JsonUtils.putValue(obj, "v", 3);
        assertEquals("x", obj.getString("n"));
        assertEquals(3, obj.getInt("v"));
    }

    @Test
    public void mappingRoundTripsObjectsAndGenericLists() {
        Role role = new Role();
        role.name = "hero";
        role.level = 3;
        String json = JsonUtils.toJsonString(role);
        // Role needs only fields and an implicit no-arg constructor for this round trip.
        Role back = (Role) JsonUtils.parseAs(json, Role.class);
        assertEquals("hero", back.name);
        assertEquals(3, back.level);
        @SuppressWarnings("unchecked")
        List<Role> roles = (List<Role>) JsonUtils.parseAsType("[" + json + "," + json + "]", new TypeToken<List<Role>>() {}.getType());
        assertEquals(2, roles.size());
        assertEquals(3, roles.get(1).level);
        // A type mismatch (text for an int field) gives null rather than an exception.
        assertNull(JsonUtils.parseAs("{\"level\":\"high\"}", Role.class));
    }
}
