/*
 * Global prefix for Logger2 tags; an empty value means no prefix.
 */
package app.dalroto.util;

public class LogConstants {
    public static  String tag="";
}
