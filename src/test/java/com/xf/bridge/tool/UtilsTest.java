/*
 * Checks Utils' MD5 hex digest, its UTF-8 check and its stream-to-bytes copy, then PlatformTool's
 * lookup of one JSON field, and that UserAgent gives WebView's default agent for the host's
 * context.
 */
package com.xf.bridge.tool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.webkit.WebSettings;

import com.xf.AppHost;

import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void md5AndEncodingsAndStreams() throws Exception {
        assertEquals("5d41402abc4b2a76b9719d911017c592", Utils.md5("hello"));
        // An empty input is expected to give an empty string rather than a digest.
        assertEquals("", Utils.md5(""));
        String text = "游戏里的聊天内容";
        assertTrue(Utils.isUTF8("plain".getBytes(StandardCharsets.US_ASCII)));
        assertTrue(Utils.isUTF8(text.getBytes(StandardCharsets.UTF_8)));
        // The same characters in GBK are expected to fail the UTF-8 check.
        assertFalse(Utils.isUTF8(text.getBytes(Charset.forName("GBK"))));
        // The negative byte checks that values above 0x7F come through the copy unchanged.
        byte[] bytes = {1, -2, 3};
        assertArrayEquals(bytes, Utils.InputStreamToByte(new ByteArrayInputStream(bytes)));
    }

    @Test
    public void jsonValueAndUserAgent() {
        assertEquals("1", PlatformTool.GetJsonValue("{\"k\":1}", "k"));
        // A missing key is expected to give an empty string, not null or an exception.
        assertEquals("", PlatformTool.GetJsonValue("{\"k\":1}", "none"));
        AppHost.start();
        assertEquals(WebSettings.getDefaultUserAgent(ActivityTool.getContext()), UserAgent.getUserAgent());
    }
}
