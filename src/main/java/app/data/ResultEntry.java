/*
 * Public holder for a result's int code, message and data string, all set at construction.
 */
package app.data;

public class ResultEntry {

    public int code;

    public String message;

    public String data;

    public ResultEntry(int code, String message, String data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

}
