/*
 * Touch handler that routes EditText input to the custom keyboard. On every touch it records the
 * field as current on the shared KeyboardHelper and suppresses the system soft keyboard. On a tap
 * it asks the helper to show the custom keyboard. Down and up points live in the helper's
 * downPoint and upPoint fields, so an ACTION_DOWN must come before the ACTION_UP for the tap test
 * to mean anything. The method always returns false, so the EditText still runs its own touch
 * handling for focus and cursor.
 */
package app.keyboard;

import android.content.Context;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class EditTextTouchListener implements View.OnTouchListener {
    public final KeyboardHelper host;
    public EditTextTouchListener(KeyboardHelper host) { this.host = host; }
    @Override public final boolean onTouch(View v, MotionEvent event){
        KeyboardHelper h = host;
        {
            /**  点击EditText的事件处理  */
            if(v instanceof EditText){
                EditText et = (EditText) v;
                h.currentEditText = et;

                InputMethodManager imm = (InputMethodManager) h.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if(imm != null){
                    if(imm.isActive()){
                        // Closes the system keyboard if the input method reports itself active,
                        // before the custom keyboard takes its place.
                        imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
                    }
                    try{
                        // setShowSoftInputOnFocus is looked up by reflection. If it is absent,
                        // TYPE_NULL is set instead, which also keeps the system keyboard away but
                        // replaces the field's input type.
                        Method setShowSoftInputOnFocus = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
                        setShowSoftInputOnFocus.setAccessible(true);
                        //设置 false 禁用系统软键盘
                        setShowSoftInputOnFocus.invoke(et, false);
                    }catch(NoSuchMethodException ex){
                        et.setInputType(InputType.TYPE_NULL);
                        ex.printStackTrace();
                    }catch(IllegalAccessException | InvocationTargetException | IllegalArgumentException exception){
                        exception.printStackTrace();
                    }
                }

                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    h.downPoint.x = (int) event.getRawX();
                    h.downPoint.y = (int) event.getRawY();
                }else if(event.getAction() == MotionEvent.ACTION_UP){
                    boolean shouldShow = false;
                    h.upPoint.x = (int) event.getRawX();
                    h.upPoint.y = (int) event.getRawY();
                    // A tap is a down/up pair less than 10 px apart on both axes. For example,
                    // down (100,200) and up (105,208) counts as a tap, while up (112,200) does
                    // not.
                    if(Math.abs(h.downPoint.x - h.upPoint.x) < 10 && Math.abs(h.downPoint.y - h.upPoint.y) < 10){
                        //点击区域
                        int[] location = new int[2];
                        et.getLocationOnScreen(location);
                        int width = et.getWidth();
                        int height = et.getHeight();
                        // The midpoint of down and up is compared with the field's right and
                        // bottom edges. With location (0,300), width 400 and height 80, a midpoint
                        // at (102,204) passes because 400 >= 102 and 380 >= 204.
                        int x = (h.downPoint.x + h.upPoint.x) / 2;
                        int y = (h.downPoint.y + h.upPoint.y) / 2;
                        if(location[0] + width >= x && location[1] + height >= y){
                            shouldShow = true;
                        }
                    }

                    if(shouldShow && et.hasFocus()){
                        // currentEditText was set to et above, so this returns whenever the
                        // keyboard is already showing, without refreshing it and without resetting
                        // the points below.
                        if(h.currentEditText == et && h.isKeyboardShowing()){
                            //键盘已显示时不再刷新键盘
                            return false;
                        }
                        h.showKeyboardFor(et);
                    }

                    // Clears both points so the next gesture starts from zero.
                    h.downPoint.x = 0;
                    h.downPoint.y = 0;
                    h.upPoint.x = 0;
                    h.upPoint.y = 0;
                }
            }
        }
        return false;
    }
}
