/*
 * Pairs an int code with an optional label; the one-argument constructor leaves the label null.
 */
package app.data;

public class OptionItem {

    public int code;

    public String label;

    public OptionItem(int code) {
        this.code = code;
    }

    public OptionItem(int code, String label) {
        this.code = code;
        this.label = label;
    }

}
