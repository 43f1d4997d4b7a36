/*
 * Static helpers for the app: resetting preferences, reading the stored user session, queuing
 * image compression, masking strings, parsing JSON rows, deriving a device ID, checking passwords,
 * encoding files as Base64 and querying packages. The user getters read SharedPrefs2 keys
 * "user_id", "user_phone", "user_token", "user_token_sno" and "is_login", falling back to an empty
 * string or false, and the alias methods near the end return those same values. Apart from
 * passwordPattern, the class holds no state of its own.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import app.base.BaseApplication;
import app.json.JsonUtils;
import app.support.FileCallback2;
import app.support.SharedPrefs2;
import app.toast.ToastUtils;

import com.alibaba.fastjson.JSON;

import i.a.a.b_2;
import i.a.a.c_2;
import i.a.a.d_2;
import i.a.a.e_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppUtils extends JsonUtils {

    /**
     * Accepts 8 to 16 ASCII letters and digits with at least one of each, so "abc12345" passes
     * while "abcdefgh" and "abc 1234" fail.
     */
    public static Pattern passwordPattern = Pattern.compile("^(?=.*[A-Za-z])(?=.*[0-9])[A-Za-z0-9]{8,16}$");//正则表达式验证

    static {
        Pattern.compile("<img[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>");
    }

    /**
     * 清空SharedPreferences，保留字号和收藏列表
     */
    public static void clearPreferencesKeepSettings(Context context) {
        // The font size (default 100) and the favorites are read before the clear, because the
        // clear would erase them.
        int fontSize = (int) SharedPrefs2.getPreference(context, "font_size", 100);
        String favoriteListString = (String) SharedPrefs2.getPreference(context, "favorite_list", "");

        SharedPreferences sharedPreferences = SharedPrefs2.getPrefs(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();

        // 优先用 apply()，不可用时退回 commit()
        boolean result = false;
        try {
            // apply() is called through a reflected Method; when that Method is null or invoke
            // throws, result stays false and the synchronous commit() below writes the clear
            // instead.
            Method method = SharedPrefs2.ApplyMethodHolder.applyMethod;
            if (method != null) {
                method.invoke(editor);
                result = true;
            }
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
        } catch (InvocationTargetException e) {
        }
        if (!result) {
            editor.commit();
        }

        // Writing back after the clear restores only these two keys, so every other key in this
        // preferences file stays cleared.
        SharedPrefs2.putPreference(context, "font_size", fontSize);
        SharedPrefs2.putPreference(context, "favorite_list", favoriteListString);
    }

    /**
     * 压缩图片处理
     */
    public static void compressImage(Context context, String path, app.support.FileCallback2 optionsCompressCallback) {
        // The method returns without calling the callback when the path is empty, the file is
        // missing, or the context or parent directory is unavailable.
        if (TextUtils.isEmpty(path))
            return;
        File file = new File(path);
        if (!file.exists())
            return;
        String saveDir = file.getParent();
        if (context == null || TextUtils.isEmpty(path) || TextUtils.isEmpty(saveDir)) {
            return;
        }
        e_2.a_2 builder = new e_2.a_2(context);
        builder.b = saveDir;
        // 压缩大小阈值
        builder.c = 200;
        // 要压缩的图片
        builder.e.add(new d_2(builder, path));
        builder.d = optionsCompressCallback;
        e_2 lm = new e_2(builder, null);
        Context context1 = builder.a;
        List<b_2> files = lm.d;
        if (files == null || files.size() == 0 && lm.c != null) {
            lm.c.a(new NullPointerException("image file cannot be null"));
        }
        // Each queued entry goes to AsyncTask.SERIAL_EXECUTOR, which runs tasks one at a time in
        // the order they were submitted, and is removed from the list as it is queued, so the list
        // is empty when the loop ends.
        Iterator<b_2> iterator = lm.d.iterator();
        while (iterator.hasNext()) {
            final b_2 path1 = iterator.next();
            AsyncTask.SERIAL_EXECUTOR.execute(new c_2(lm, context1, path1));
            iterator.remove();
        }
    }

    /**
     * 根据需求截取替换字符串，中间替换成*
     *
     * @param front  保留前端字符串的长度
     * @param behind 保留后端字符串的长度
     */
    public static String maskString(String beforeString, int front, int behind) {
        if (TextUtils.isEmpty(beforeString)) {//如果为空
            return beforeString;
        } else {//如果不为空
            int length = beforeString.length();

            // A two-character string keeps only its first character, so "ab" gives "a*" whatever
            // front and behind are.
            if (length == 2) {//如果只有两个字符
                char charAt = beforeString.charAt(0);
                return charAt + "*";
            } else {
                // When the kept parts would cover the whole string, both lengths are halved and
                // the call is retried until a gap remains; "abc" with 2 and 2 retries with 1 and 1
                // and gives "a*c", and "a" ends at 0 and 0 as "*".
                if (front + behind >= length) {//如果保留的前后长度不小于总长度

                    return maskString(beforeString, front / 2, behind / 2);
                } else {

                    String stringStart = beforeString.substring(0, front);//得到前部分截取的字符
                    String stringEnd = beforeString.substring(length - behind);//得到后部分截取的字符

                    String starString = "";//定义中间*的长度
                    // One star is added for each hidden character, so "13812345678" with front 3
                    // and behind 4 gives "138****5678".
                    for (int i = 0; i < length - front - behind; i++) {
                        starString = starString + "*";
                    }

                    String resultString = stringStart + starString + stringEnd;

                    return resultString;

                }
            }
        }
    }

    /**
     * 把json中rows数组解析为列表
     */
    public static <T> List<T> parseRows(String json, Class<T> rowsClass) {
        // The list starts empty, so an empty json string, a missing or non-array "rows" field, or
        // a parse error all return an empty list.
        List<T> list = new ArrayList<>();
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONArray jArray = new JSONObject(json).getJSONArray("rows");
                if (jArray != null && jArray.length() > 0) {
                    // The org.json array is turned back into text so that fastjson can map each
                    // row onto rowsClass.
                    list = JSON.parseArray(jArray.toString(), rowsClass);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    public static SharedPreferences getAppPreferences(Context context) {
        // MODE_PRIVATE limits this fixed-name preferences file to the app's own user ID.
        return context.getSharedPreferences("zenraren", Context.MODE_PRIVATE);
    }

    /**
     * 由设备信息生成设备标识（UUID）
     */
    public static String getDeviceId() {
        // The builder starts with "35" and adds one digit for each of 13 Build fields, that
        // field's length mod 10, giving 15 characters; a BRAND of "google" (length 6) adds the
        // digit 6. The string's hashCode becomes the high half of the UUID.
        StringBuilder databuf = new StringBuilder("35");
        databuf.append(Build.BOARD.length() % 10)
                .append(Build.BRAND.length() % 10)
                .append(Build.CPU_ABI.length() % 10)
                .append(Build.DEVICE.length() % 10)
                .append(Build.DISPLAY.length() % 10)
                .append(Build.HOST.length() % 10)
                .append(Build.ID.length() % 10)
                .append(Build.MANUFACTURER.length() % 10)
                .append(Build.MODEL.length() % 10)
                .append(Build.PRODUCT.length() % 10)
                .append(Build.TAGS.length() % 10)
                .append(Build.TYPE.length() % 10)
                .append(Build.USER.length() % 10);

        String serialId = "";
        UUID deviceUuid;
        try {
            // SERIAL is read through reflection and its hashCode becomes the low half, so the ID
            // stays the same across calls as long as these values do not change.
            serialId = Build.class.getField("SERIAL").get(null).toString();
            deviceUuid = new UUID(databuf.toString().hashCode(), serialId.hashCode());
        } catch (Exception e) {
            // If reading SERIAL throws, a fixed low half is used, so the ID then depends only on
            // the Build digits.
            deviceUuid = new UUID(databuf.toString().hashCode(), -905839116);
        }

        return deviceUuid.toString();
    }

    /**
     * 获取用户ID
     */
    public static String getUserId() {
        // Returns "" when no user ID is stored, just as the phone, token and token-sno getters do
        // for their keys.
        return (String) SharedPrefs2.getPreference(BaseApplication.appContext, "user_id", "");
    }

    /**
     * 获取用户手机号
     */
    public static String getUserPhone() {
        return (String) SharedPrefs2.getPreference(BaseApplication.appContext, "user_phone", "");
    }

    /**
     * 获取用户token
     */
    public static String getUserToken() {
        return (String) SharedPrefs2.getPreference(BaseApplication.appContext, "user_token", "");
    }

    public static String getUserTokenSno() {
        return (String) SharedPrefs2.getPreference(BaseApplication.appContext, "user_token_sno", "");
    }

    public static boolean isLoggedIn() {
        // With a default of Boolean.FALSE, the unboxing cast gets false rather than null when no
        // login has been stored.
        return (Boolean) SharedPrefs2.getPreference(BaseApplication.appContext, "is_login", Boolean.FALSE);
    }

    /**
     * 密码格式验证
     */
    public static boolean checkPassword(String password, boolean isNewPassword) {

        // password must not be null, because Pattern.matcher throws NullPointerException on it; a
        // value that fails the pattern shows a toast, worded according to isNewPassword, and the
        // method returns false.
        if (!passwordPattern.matcher(password).matches()) {
            ToastUtils.show(isNewPassword ? "新密码输入不合法，请重新输入" : "密码输入不合法，请重新输入", false);
            return false;
        }

        return true;
    }

    /**
     * Reads the whole file and Base64-encodes it without line breaks (NO_WRAP); an empty path or
     * any read error returns "".
     */
    public static String fileToBase64(String filePath) {
        if (TextUtils.isEmpty(filePath))
            return "";

        String base64 = "";
        InputStream in = null;
        try {
            in = new FileInputStream(filePath);
            byte[] bytes = new byte[in.available()];
            in.read(bytes);
            base64 = Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally, whether or not the read succeeded.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return base64;
    }

    /**
     * The login token as the account endpoints take it in the Authorization header.
     */
    public static String getAuthorization() {
        return getUserToken();
    }

    /**
     * The user's ID card number, stored under "user_id" at login.
     */
    public static String getIdNumber() {
        return getUserId();
    }

    /**
     * Returns the same value as getIdNumber and getUserId.
     */
    public static String getCard() {
        return getUserId();
    }

    public static String getMobile() {
        return getUserPhone();
    }

    /**
     * The ID is not stored, so getDeviceId recomputes it on each call.
     */
    public static String getMobileId() {
        return getDeviceId();
    }

    /**
     * 0 when the package information cannot be read.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * "" when the package information cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Returns true when the package manager can find packageName, and false when it throws
     * NameNotFoundException.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

}
