/*
 * Static helpers with no state. join and concat are the same operation, and start, builder and
 * newBuilder each return a fresh builder in the same way.
 */
package app.text;

/**
 * Joins the pieces of URLs, queries and display texts in order, as string concatenation does (a
 * null piece reads "null").
 */
public class PathJoiner {

    public static String join(String first, String second) {
        return first + second;
    }

    public static String join(String first, String second, String third) {
        return first + second + third;
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * A builder that starts with prefix, for callers that append further pieces.
     */
    public static StringBuilder newBuilder(String prefix) {
        // String.valueOf turns a null prefix into the text "null" instead of failing.
        return new StringBuilder(String.valueOf(prefix));
    }

    public static StringBuilder start(String prefix) {
        return newBuilder(prefix);
    }

    public static StringBuilder builder(String prefix) {
        return newBuilder(prefix);
    }

    /**
     * With no pieces the builder is empty, and null pieces are appended as "null".
     */
    public static StringBuilder joinToBuilder(String... pieces) {
        StringBuilder builder = new StringBuilder();
        for (String piece : pieces) {
            builder.append(piece);
        }
        return builder;
    }

    /**
     * Appends to the caller's builder, changing it, then returns its full text with whatever it
     * held before.
     */
    public static String appendAndBuild(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
