/*
 * Holds one mutable int in its public index field.
 */
package app.data;

public class IndexHolder {

    public int index;

    public IndexHolder(int index, int code) {
        this.index = code;
    }

}
