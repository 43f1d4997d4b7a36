/*
 * Static helpers used by the start screen's root check. exec runs a command and collects its
 * standard output lines. writeFile writes a string to a path, and readFile reads the text back.
 */
package ext.app.common.core.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Helpers of the start screen's root check: run a command, write and read back a file.
 */
public class RootCheck {

    public static final String TAG = "RootCheck";

    /**
     * The output lines of the command, or null when it can't run or exits with an error.
     */
    public static ArrayList<String> exec(String[] command) {
        Process process = null;
        try {
            // The array form runs the program directly without a shell; its first element is the
            // program and the rest are its arguments.
            process = Runtime.getRuntime().exec(command);
            ArrayList<String> lines = new ArrayList<>();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
            reader.close();
            // Output is read to the end before waiting; a nonzero exit discards it, so a command
            // that prints two lines and exits with 1 gives null.
            return process.waitFor() == 0 ? lines : null;
        } catch (Exception e) {
            return null;
        } finally {
            if (process != null) {
                // Runs on every path, including after an exception, so the process is always
                // destroyed.
                process.destroy();
            }
        }
    }

    public static boolean writeFile(String path, String content) {
        try (FileOutputStream out = new FileOutputStream(new File(path))) {
            // Uses the platform default charset and replaces any existing content; any exception,
            // including a null path or content, gives false.
            out.write(content.getBytes());
            out.flush();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The file's text, or null when it can't be read.
     */
    public static String readFile(String path) {
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // Line breaks are dropped, so a file holding "a" and "b" on two lines reads back
                // as "ab".
                builder.append(line);
            }
            return builder.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
