/*
 * Builds a query string from a map as key=value pairs joined by '&', with keys in ascending String
 * order. Values come from toString() and can be URL-encoded in UTF-8. Keys are never encoded.
 */
package app.util.crypto;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class QueryBuilder {

    /**
     * 生成查询字符串
     *
     * @param params      参数
     * @param isUrlEncode true:url编码 false:无编码
     * @return 查询字符串
     */
    public static String buildQuery(Map<String, Object> params, boolean isUrlEncode) {
        // 对参数名称按ASCII码升序排序，值不排序
        List<String> keys = new ArrayList<>(params.keySet());
        // String.compareTo orders by char code, so uppercase sorts before lowercase: {b=2, A=1,
        // a=3} becomes A=1&a=3&b=2.
        Collections.sort(keys);
        StringBuilder vBuf = new StringBuilder();
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            // A null value throws NullPointerException here. An empty map returns an empty string.
            String value = params.get(key).toString();
            vBuf.append(key);
            vBuf.append("=");
            if (isUrlEncode) {
                try {
                    // URLEncoder turns a space into '+', so "a b" becomes a+b.
                    value = URLEncoder.encode(value, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            vBuf.append(value);
            // 当不是最后一个时，按与拼接字符串
            if (i != keys.size() - 1) {
                // The '&' is skipped after the last pair, so the string never ends with a
                // separator.
                vBuf.append("&");
            }
        }
        return vBuf.toString();
    }
}
