/*
 * Checks the static JsonUtils helpers that validate a reply by its code field, pull out its entity
 * array and message, and write failures in the same envelope.
 */
package app.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The reply envelope as the application configures it: {"code":0|1,"msg":..,"entity":..}.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JsonUtilsTest {

    /**
     * The keys and codes are static and one test changes them, so every test starts from the
     * application's values.
     */
    @Before
    public void configureAsTheApplication() {
        JsonUtils.successCode = 0;
        JsonUtils.failCode = 1;
        JsonUtils.codeKey = "code";
        JsonUtils.msgKey = "msg";
        JsonUtils.entityKey = "entity";
    }

    @Test
    public void successCodeGivesTheEntityList() throws Exception {
        String reply = "{\"code\":0,\"msg\":\"ok\",\"entity\":[{\"id\":1},{\"id\":2}]}";
        assertTrue(JsonUtils.isValid(reply));
        // parseArray returns the entity of a valid reply as a JSONArray.
        JSONArray entity = JsonUtils.parseArray(reply);
        assertEquals(2, entity.length());
        assertEquals(2, entity.getJSONObject(1).getInt("id"));
    }

    @Test
    public void failureCodeOrMissingCodeIsNotAValidReply() {
        // A failure code, a missing code and a non-numeric code all fail validation.
        assertFalse(JsonUtils.isValid("{\"code\":1,\"msg\":\"无数据\",\"entity\":[]}"));
        assertFalse(JsonUtils.isValid("{\"msg\":\"ok\",\"entity\":[]}"));
        assertFalse(JsonUtils.isValid("{\"code\":\"x\",\"entity\":[]}"));
    }

    @Test
    public void messageIsReadUnderTheMessageKeyAndFailuresAreWrittenTheSameWay() {
        assertEquals("验证码错误", JsonUtils.parseMessage("{\"code\":1,\"msg\":\"验证码错误\"}"));
        // A message under any other key reads as an empty string.
        assertEquals("", JsonUtils.parseMessage("{\"code\":1,\"message\":\"other key\"}"));

        // formatError builds a failure reply around the text, which extractMessage gives back.
        String failure = JsonUtils.formatError("onError Exception");
        assertFalse(JsonUtils.isValid(failure));
        assertEquals("onError Exception", JsonUtils.extractMessage(failure));

        // Another envelope shape read through the same keys.
        JsonUtils.successCode = 200;
        JsonUtils.codeKey = "status";
        JsonUtils.msgKey = "message";
        assertTrue(JsonUtils.isValid("{\"status\":200}"));
        assertEquals("x", JsonUtils.parseMessage("{\"status\":500,\"message\":\"x\"}"));
    }

    @Test
    public void badJsonIsNeitherValidNorAList() {
        // HTML, empty and null input all count as invalid rather than throwing.
        assertFalse(JsonUtils.isValid("<html>502 Bad Gateway</html>"));
        assertFalse(JsonUtils.isValid(""));
        assertFalse(JsonUtils.isValid(null));
        assertNull(JsonUtils.parseArray("<html>502 Bad Gateway</html>"));
        // An object entity is not a list, so the result is null.
        assertNull(JsonUtils.parseArray("{\"code\":0,\"entity\":{\"id\":1}}"));
        // Text that is not JSON is shown as the message itself.
        assertEquals("timeout", JsonUtils.parseMessage("timeout"));
    }
}
