/*
 * Appends the tail of a string onto a builder and returns the builder's full text.
 */
package common.text.builder.util;

public class StringBuilderUtils {

    /**
     * Appends text from start to its end onto builder: ("20200315", 4, "2030") gives "20300315".
     */
    public static String appendSubstring(String text, int start, StringBuilder builder) {
        // The builder is changed in place; a start outside 0 to text.length() throws
        // StringIndexOutOfBoundsException.
        return builder.append(text.substring(start)).toString();
    }
}
