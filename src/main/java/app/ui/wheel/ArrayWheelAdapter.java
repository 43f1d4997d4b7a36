/*
 * Keeps the array as given, not copied; the text of an item is its element's toString.
 */
package app.ui.wheel;

import android.content.Context;

/**
 * 数组滚轮数据
 */
public class ArrayWheelAdapter<T> {

    public final Context context;
    public final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.context = context;
        this.items = items;
    }

    public int getItemsCount() {
        return items.length;
    }

    /**
     * Out-of-range indexes give null.
     */
    public CharSequence getItemText(int index) {
        // A null element also gives null. Example: for items {"a", null}, index 0 gives "a", and
        // indexes 1 and 2 give null.
        if (index < 0 || index >= items.length || items[index] == null) {
            return null;
        }
        return items[index].toString();
    }
}
