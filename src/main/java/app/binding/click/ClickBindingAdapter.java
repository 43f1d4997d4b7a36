/*
 * Data-binding adapters that attach click listeners to views. They either run a CommandHolder's
 * Action or pass a bound value to its Consumer, and can drop clicks that FastClickUtil reports as
 * too fast.
 */
package app.binding.click;

import app.action.CommandHolder;
import app.util.FastClickUtil;

import android.view.View;

import androidx.databinding.BindingAdapter;

public class ClickBindingAdapter {
    
    /**
     * With requireAll false the adapter applies even when only some attributes are set; an unset
     * isThrottleFirst arrives as false and an unset command as null, hence the null checks.
     */
    @BindingAdapter(value = {"onClickCommand", "isThrottleFirst"}, requireAll = false)
    public static void bindOnClick(View view, final CommandHolder command, final boolean throttleFirst) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When throttling, a click runs the action only if isFastClick returns false;
                // without throttling every click runs it.
                if (throttleFirst) {
                    if (!FastClickUtil.isFastClick()) {
                        if (command != null && command.action != null) command.action.call();
                    }
                } else {
                    if (command != null && command.action != null) command.action.call();
                }
            }
        });
    }


    /**
     * Value variant: a click hands the bound onClickValue to the holder, whose accept does nothing
     * unless the holder was built with a Consumer.
     */
    @BindingAdapter(value = {"onClickCommandValue", "isThrottleFirst", "onClickValue"}, requireAll = false)
    public static <T> void bindOnClickValue(View view, final CommandHolder<T> command,
                                            final boolean throttleFirst, final T value) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (throttleFirst) {
                    if (!FastClickUtil.isFastClick()) {
                        if (command != null) command.accept(value);
                    }
                } else {
                    if (command != null) command.accept(value);
                }
            }
        });
    }

}
