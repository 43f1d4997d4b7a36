/*
 * Every reader first calls toObject, which gives null for empty or non-object text, then looks up
 * the keys named by the static configuration fields. The fields are global and mutable, so they
 * must be set before any parsing. The alias methods only delegate, and formatError builds an
 * envelope that isValid rejects.
 */
package app.json;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.ParameterizedTypeImpl;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the backend's reply envelope. The application sets its shape at start-up: the code
 * under codeKey equals successCode on success and failCode on failure, the message is under
 * msgKey and the payload under entityKey.
 */
public class JsonUtils {

    /**
     * Defaults used until the application sets its own envelope shape.
     */
    public static int successCode = 0;
    public static int failCode = 1;
    public static String codeKey = "code";
    public static String msgKey = "msg";
    public static String entityKey = "entity";

    private static JSONObject toObject(String json) {
        // Null and "" both give null, so callers treat them like unparsable text.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * True for an envelope whose code is successCode; false for a failure code, a missing code or
     * text that is not a JSON object.
     */
    public static boolean isValid(String json) {
        JSONObject object = toObject(json);
        // The has check is needed because optInt falls back to failCode when the key is missing.
        // {"code":0} gives true, {"code":"0"} also gives true because org.json coerces numeric
        // strings, and {} gives false.
        return object != null && object.has(codeKey) && object.optInt(codeKey, failCode) == successCode;
    }

    public static boolean isValidJson(String json) {
        return isValid(json);
    }

    /**
     * The entity array of the envelope, or null when there is none.
     */
    public static JSONArray parseArray(String json) {
        JSONObject object = toObject(json);
        // optJSONArray is also null when entity exists but is an object or scalar rather than an
        // array.
        return object == null ? null : object.optJSONArray(entityKey);
    }

    public static JSONArray getJsonArray(String json) {
        return parseArray(json);
    }

    /**
     * The entity array read as a list of the given item type, or null when there is none.
     */
    public static <T> List<T> parseList(String json, Type itemType) {
        JSONArray array = parseArray(json);
        if (array == null) {
            return null;
        }
        // The org.json array is reserialized and read back by fastjson as List<itemType>; for
        // example, itemType Foo.class yields a List<Foo>.
        return JSON.parseObject(array.toString(), new ParameterizedTypeImpl(new Type[]{itemType}, null, List.class));
    }

    /**
     * The message of an envelope ("" when it has none); text that is not a JSON object is itself
     * the message.
     */
    public static String parseMessage(String json) {
        JSONObject object = toObject(json);
        if (object == null) {
            // Text that isn't a JSON object, such as a plain server error string, is returned
            // unchanged; null input returns null.
            return json;
        }
        // A missing msg key gives "" rather than null.
        return object.optString(msgKey, "");
    }

    public static String extractMessage(String json) {
        return parseMessage(json);
    }

    /**
     * A failure envelope carrying message, as the models post it when a request fails.
     */
    public static String formatError(String message) {
        JSONObject object = new JSONObject();
        try {
            // With the default keys the result looks like {"code":1,"msg":"timeout"}; a null
            // message makes org.json drop the msg key.
            object.put(codeKey, failCode);
            object.put(msgKey, message);
        } catch (JSONException e) {
            // put only fails for a null key or a non-finite number, neither of which occurs here
        }
        return object.toString();
    }
}
