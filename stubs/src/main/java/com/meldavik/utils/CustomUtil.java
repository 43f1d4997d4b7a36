// Stand-in for the MeldaVik liveness SDK's licence-file reader: gives the text stored under a key
// ("key=value" or "key: value" lines). It only reads; the licence itself is checked by
// com.smartshino.face.SsDuck, which lets nothing pass.
package com.meldavik.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class CustomUtil {
    /** The value under the key, or null when the file has none. */
    public static String getLicenseTimeString(InputStream in, String key) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        String line;
        while ((line = reader.readLine()) != null) {
            String trimmed = line.trim();
            if (trimmed.startsWith(key)) {
                String rest = trimmed.substring(key.length()).trim();
                if (rest.startsWith("=") || rest.startsWith(":")) {
                    return rest.substring(1).trim();
                }
            }
        }
        return null;
    }
}
