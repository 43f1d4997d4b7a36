/*
 * Global focus listener that keeps the custom keyboard in step with focus. When the newly focused
 * view is an EditText whose id is found in registeredEditTexts, the keyboard is shown for it. In
 * every other case it is dismissed. Registration is looked up by view id, so fields that share an
 * id are treated alike.
 */
package app.keyboard;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class FocusChangeListener implements ViewTreeObserver.OnGlobalFocusChangeListener {
    public final KeyboardHelper host;
    public FocusChangeListener(KeyboardHelper host) { this.host = host; }
    @Override public final void onGlobalFocusChanged(View oldFocus, View newFocus){
        KeyboardHelper h = host;
        if(oldFocus instanceof EditText){
            EditText oldEdit = (EditText) oldFocus;
            // The branches below differ only in whether the system keyboard gets hidden. The
            // show-or-dismiss choice depends on newFocus alone.
            if(h.registeredEditTexts.get(oldEdit.getId()) != null){
                if(newFocus instanceof EditText){
                    EditText newEdit = (EditText) newFocus;
                    if(h.registeredEditTexts.get(newEdit.getId()) != null){
                        h.showKeyboardFor(newEdit);
                    }else{
                        h.dismissKeyboard();
                    }
                }else{
                    h.dismissKeyboard();
                }
            }else{
                // The system keyboard is hidden first only when focus moves from an unregistered
                // EditText to another EditText, using the old view's window token.
                if(newFocus instanceof EditText){
                    //切换焦点，先隐藏系统键盘
                    InputMethodManager imm = (InputMethodManager) oldFocus.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(oldFocus.getWindowToken(), 0);
                    EditText newEdit = (EditText) newFocus;
                    if(h.registeredEditTexts.get(newEdit.getId()) != null){
                        h.showKeyboardFor(newEdit);
                    }else{
                        h.dismissKeyboard();
                    }
                }else{
                    h.dismissKeyboard();
                }
            }
        }else{
            if(newFocus instanceof EditText){
                EditText newEdit = (EditText) newFocus;
                if(h.registeredEditTexts.get(newEdit.getId()) != null){
                    h.showKeyboardFor(newEdit);
                }else{
                    h.dismissKeyboard();
                }
            }else{
                h.dismissKeyboard();
            }
        }
    }
}
