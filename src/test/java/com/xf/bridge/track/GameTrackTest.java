/*
 * Sends game events through LuaMessage.GameTrack and parses what it logs under the GameTrack tag.
 * Each accepted event is expected to keep its name and properties, and to gain a time and the same
 * distinct id that GetSsDistinctId returns. A nameless or unparsable event is logged as dropped
 * instead.
 */
package com.xf.bridge.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.xf.AppHost;
import com.xf.bridge.message.LuaMessage;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameTrackTest {

    @Test
    public void eventsAreLoggedWithTheDistinctId() throws Exception {
        AppHost.start();
        LuaMessage.GameTrack("{\"eventName\":\"login\",\"properties\":{\"level\":3}}");
        LuaMessage.GameTrack("{\"eventName\":\"pay\",\"properties\":{\"money\":6}}");
        // The id is read after both events, so it must stay the same across calls to match both
        // entries.
        String distinctId = LuaMessage.GetSsDistinctId();
        List<String> logs = AppHost.logs("GameTrack");
        JSONObject login = new JSONObject(logs.get(0));
        JSONObject pay = new JSONObject(logs.get(1));
        assertEquals("login", login.getString("eventName"));
        assertEquals(3, login.getJSONObject("properties").getInt("level"));
        assertEquals("pay", pay.getString("eventName"));
        assertEquals(6, pay.getJSONObject("properties").getInt("money"));
        assertEquals(distinctId, login.getString("distinctId"));
        assertEquals(distinctId, pay.getString("distinctId"));
        assertTrue(pay.getLong("time") > 0);
    }

    @Test
    public void eventsWithoutANameOrMalformedAreDropped() {
        AppHost.start();
        LuaMessage.GameTrack("{\"properties\":{\"level\":3}}");
        // Truncated JSON, the malformed case.
        LuaMessage.GameTrack("{\"eventName\":");
        List<String> logs = AppHost.logs("GameTrack");
        // Exactly two lines means neither event was also logged as accepted.
        assertEquals(2, logs.size());
        assertTrue(logs.get(0).startsWith("event without a name dropped"));
        assertTrue(logs.get(1).startsWith("malformed event dropped"));
    }
}
