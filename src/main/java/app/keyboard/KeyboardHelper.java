/*
 * The constructor inflates the keyboard layout into keyboardParent, builds 200 ms slide animations
 * and listens for focus changes across rootView's tree. Each bind or add method turns off the
 * system input method for a field and installs a touch listener. showKeyboardFor focuses the field
 * and posts showKeyboardTask 50 ms later, while dismissKeyboard starts the hide animation and
 * hideKeyboard does the real hiding and puts contentView back. onKey edits the current field's
 * Editable directly. keyboardShown is static, so the last show or hide by any instance wins.
 */
package app.keyboard;

import android.content.Context;
import android.graphics.Point;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import com.zenraren.cms.hnsrst.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The secure in-app keyboard of the account screens. It is added to keyboardParent from a layout
 * holding a KeyboardView, serves the EditTexts registered with it instead of the system input
 * method, and lifts contentView so the focused field stays above the keyboard. Digit fields get
 * the digit layout, all others the letter layout; the mode key switches between the two.
 */
public class KeyboardHelper implements KeyboardView.OnKeyboardActionListener {

    /**
     * Whether a secure keyboard is open; shared by all helpers.
     */
    public static boolean keyboardShown;

    /**
     * Used to inflate the container and to build Keyboard layouts from XML.
     */
    public Context context;
    public final ViewGroup keyboardParent;
    public final View rootView;
    public final View contentView;
    public final KeyboardView keyboardView;
    /**
     * When set, contentView is moved up while the keyboard covers the focused field.
     */
    public final boolean scrollEnabled;

    /**
     * Tasks run on the main thread, and show and hide cancel each other's pending runs through
     * removeCallbacks on this handler.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Point downPoint = new Point();
    public final Point upPoint = new Point();
    /**
     * Filled with rootView's screen position each time showKeyboardFor runs.
     */
    public final int[] rootLocation = new int[2];
    /**
     * Pixel height of the display, read once at construction.
     */
    public int screenHeight;

    /**
     * Target of onKey and onText; while it is null, key presses are ignored.
     */
    public EditText currentEditText;
    public View focusedView;
    /**
     * Only its class bits are read, by getKeyboard.
     */
    public int inputType;

    /**
     * Fields served by this keyboard, by view id.
     */
    public final SparseArray<EditText> registeredEditTexts = new SparseArray<>();
    /**
     * Fields registered through addEditText or bindInputView, by view id.
     */
    public Map<Integer, EditText> editTextMap;
    /**
     * Fields registered through addInput, by view id.
     */
    public Map<Integer, EditText> focusEditMap;
    /**
     * The order in which the done key moves on to the next field.
     */
    public List<EditText> editTexts = new ArrayList<>();
    /**
     * Layouts by kind (input type class).
     */
    public Map<Integer, Keyboard> keyboardTypes = new java.util.HashMap<>();

    public KeyboardListener keyboardListener;
    public ViewTreeObserver viewTreeObserver;
    public ViewTreeObserver.OnGlobalFocusChangeListener focusChangeListener;

    public float translationY;
    /**
     * How far contentView was moved; hideKeyboard moves it back by the negative of this value and
     * resets it to 0.
     */
    public float scrollOffset;
    /**
     * Cleared by the non-scrolling showDelayTask.
     */
    public boolean isAnimating;
    /**
     * While true, dismissKeyboard won't restart the hide animation; showKeyboardFor and
     * hideKeyboard clear it.
     */
    public boolean hidePending;
    /**
     * Flipped by the shift key and applied to the cached letter layout.
     */
    public boolean upperCase;

    /**
     * Offsets are relative to the keyboard's own height: show slides from one full height below (Y
     * 1 to 0), and hide slides the other way (Y 0 to 1).
     */
    public final Animation showAnimation;
    public final Animation hideAnimation;

    /**
     * Posted 50 ms late by showKeyboardFor and cancelled by dismissKeyboard.
     */
    public final Runnable showKeyboardTask = new KeyboardShowTask(this);
    /**
     * showKeyboardFor removes any pending run of this, so a queued hide can't close a keyboard
     * that was just opened.
     */
    public final Runnable hideKeyboardTask = new Runnable() {
        @Override
        public void run() {
            dismissKeyboard();
        }
    };
    /**
     * Hides for good if the hide animation did not end on its own.
     */
    public final Runnable hideDelayTask = new Runnable() {
        @Override
        public void run() {
            if (hidePending) {
                hideKeyboard();
            }
        }
    };
    /**
     * Runs once the show animation has started: lifts the content above the keyboard when
     * scrollEnabled.
     */
    public Runnable showDelayTask;

    public KeyboardHelper(Context context, ViewGroup keyboardParent, int layoutRes, int keyboardViewId,
                          View rootView, View contentView, boolean scrollEnabled) {
        this.context = context;
        this.keyboardParent = keyboardParent;
        this.rootView = rootView;
        this.contentView = contentView;
        this.scrollEnabled = scrollEnabled;
        // Without scrolling, the task only marks the animation as finished; contentView is never
        // moved.
        showDelayTask = scrollEnabled ? new ScrollIntoViewTask(this) : new Runnable() {
            @Override
            public void run() {
                isAnimating = false;
            }
        };
        // Inflated against the parent for its layout params but not attached, then added
        // explicitly on the next line.
        View container = LayoutInflater.from(context).inflate(layoutRes, keyboardParent, false);
        keyboardParent.addView(container);
        keyboardView = container.findViewById(keyboardViewId);
        keyboardView.setEnabled(true);
        // Turns off the magnified key popup shown while a key is pressed.
        keyboardView.setPreviewEnabled(false);
        // Routes onKey, onText and the other key callbacks to this instance.
        keyboardView.setOnKeyboardActionListener(this);
        keyboardView.setOnClickListener(new ClickDelayListener(this));
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenHeight = metrics.heightPixels;

        showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        showAnimation.setDuration(200);
        showAnimation.setAnimationListener(new ShowAnimationListener(this));
        hideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        hideAnimation.setDuration(200);
        hideAnimation.setAnimationListener(new HideAnimationListener(this));

        focusChangeListener = new FocusChangeListener(this);
        viewTreeObserver = rootView.getViewTreeObserver();
        // Any focus change under rootView now reaches FocusChangeListener.
        viewTreeObserver.addOnGlobalFocusChangeListener(focusChangeListener);
    }

    // ---- registration ----

    public void bindEditText(EditText editText) {
        // Keyed by view id, so a second field with the same id, or any field without an id
        // (NO_ID), replaces the earlier one.
        registeredEditTexts.put(editText.getId(), editText);
        // Stops the system keyboard from opening on focus; removeInput turns this back on.
        editText.setShowSoftInputOnFocus(false);
        editText.setOnTouchListener(new EditTextTouchListener(this));
    }

    public void addEditText(EditText editText) {
        bindEditText(editText);
        if (editTextMap == null) {
            // Created lazily with capacity 16 on the first addEditText.
            editTextMap = new java.util.HashMap<>(16);
        }
        editTextMap.put(editText.getId(), editText);
    }

    public void bindInputView(EditText editText) {
        addEditText(editText);
    }

    public void addInput(EditText editText) {
        bindEditText(editText);
        if (focusEditMap == null) {
            focusEditMap = new java.util.HashMap<>(16);
        }
        // Kept apart from editTextMap, and only this map is cleared again by removeInput.
        focusEditMap.put(editText.getId(), editText);
    }

    /**
     * The field goes back to the system input method.
     */
    public void removeInput(EditText editText) {
        // editTextMap and the editTexts order are left as they are.
        registeredEditTexts.remove(editText.getId());
        if (focusEditMap != null) {
            focusEditMap.remove(editText.getId());
        }
        editText.setOnTouchListener(null);
        editText.setShowSoftInputOnFocus(true);
    }

    public void addFocusEdit(EditText editText) {
        if (editTexts == null) {
            editTexts = new ArrayList<>();
        }
        // Call order sets the done-key order; duplicates are allowed, and indexOf finds the first
        // occurrence.
        editTexts.add(editText);
    }

    // ---- layouts ----

    public Keyboard getDefaultKeyboard() {
        return keyboardFor(InputType.TYPE_CLASS_TEXT);
    }

    /**
     * The layout the current field asks for through its input type.
     */
    public Keyboard getKeyboard() {
        // Keeps only the class bits, so TYPE_CLASS_NUMBER | TYPE_NUMBER_FLAG_DECIMAL maps to the
        // digit layout.
        return keyboardFor(inputType & InputType.TYPE_MASK_CLASS);
    }

    private Keyboard keyboardFor(int typeClass) {
        // Number and phone share the digit layout; text, datetime and every other class get the
        // letter layout.
        boolean digits = typeClass == InputType.TYPE_CLASS_NUMBER || typeClass == InputType.TYPE_CLASS_PHONE;
        int kind = digits ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT;
        if (keyboardTypes == null) {
            keyboardTypes = new java.util.HashMap<>();
        }
        // One cached Keyboard per kind, so there are at most two, and shift changes persist on the
        // shared letter layout.
        Keyboard keyboard = keyboardTypes.get(kind);
        if (keyboard == null) {
            keyboard = new Keyboard(context, digits ? R.xml.keyboard_number : R.xml.keyboard_letter);
            keyboardTypes.put(kind, keyboard);
        }
        return keyboard;
    }

    public void setKeyboard(Keyboard keyboard) {
        keyboardView.setKeyboard(keyboard);
    }

    // ---- showing and hiding ----

    public boolean isKeyboardShowing() {
        // Checks visibility only, so a keyboard in the middle of its hide animation still counts
        // as showing.
        return keyboardView.getVisibility() == View.VISIBLE;
    }

    /**
     * Whether the keyboard is open; with dismiss set it is also closed.
     */
    public boolean isShowing(boolean dismiss) {
        boolean showing = isKeyboardShowing();
        if (showing && dismiss) {
            dismissKeyboard();
        }
        return showing;
    }

    public boolean dismissIfShowing(boolean dismiss) {
        return isShowing(dismiss);
    }

    /**
     * Opens the keyboard for field, with the layout its input type asks for.
     */
    public void showKeyboardFor(EditText editText) {
        rootView.getLocationOnScreen(rootLocation);
        // Focus is posted rather than requested here, so it runs after the current event has been
        // handled.
        handler.post(new FocusEditTextTask(this, editText));
        focusedView = editText;
        hidePending = false;
        handler.removeCallbacks(hideKeyboardTask);
        handler.removeCallbacks(showKeyboardTask);
        // Cancels any earlier pending show first, so quick focus changes give a single show 50 ms
        // after the last one.
        handler.postDelayed(showKeyboardTask, 50L);
        // Set at once, although the keyboard view appears only when showKeyboardTask runs.
        keyboardShown = true;
        if (keyboardListener != null) {
            keyboardListener.onKeyboardChanged(true);
        }
    }

    /**
     * Starts the hide animation; hideKeyboard finishes it.
     */
    public void dismissKeyboard() {
        handler.removeCallbacks(showKeyboardTask);
        // Does nothing when the keyboard is already hidden or a hide is pending, apart from
        // cancelling a pending show.
        if (isKeyboardShowing() && !hidePending) {
            // Stops a running show animation so the hide starts from the current frame.
            keyboardView.clearAnimation();
            keyboardView.startAnimation(hideAnimation);
        }
    }

    public void hide() {
        dismissKeyboard();
    }

    /**
     * Hides at once and puts the lifted content back.
     */
    public void hideKeyboard() {
        hidePending = false;
        keyboardView.clearAnimation();
        keyboardView.setVisibility(View.GONE);
        if (scrollOffset != 0) {
            // Animates contentView back over 300 ms; for example, a lift recorded as -240 moves it
            // by +240.
            contentView.animate().translationYBy(-scrollOffset).setDuration(300).start();
        }
        scrollOffset = 0;
        translationY = 0;
        keyboardShown = false;
        if (keyboardListener != null) {
            keyboardListener.onKeyboardChanged(false);
        }
    }

    // ---- keys ----

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        // Without a current field there is nothing to edit.
        if (currentEditText == null) {
            return;
        }
        Editable text = currentEditText.getText();
        int start = currentEditText.getSelectionStart();
        int end = currentEditText.getSelectionEnd();
        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            // min and max are used because the selection can run backwards; with the cursor at 0,
            // delete does nothing.
            if (start != end) {
                text.delete(Math.min(start, end), Math.max(start, end));
            } else if (start > 0) {
                text.delete(start - 1, start);
            }
        } else if (primaryCode == Keyboard.KEYCODE_SHIFT) {
            // Only single-letter labels and their first code change, e.g. "a" becomes "A" with
            // code 65; invalidateAllKeys redraws them.
            upperCase = !upperCase;
            Keyboard keyboard = keyboardView.getKeyboard();
            for (Keyboard.Key key : keyboard.getKeys()) {
                if (key.label != null && key.label.length() == 1 && Character.isLetter(key.label.charAt(0))) {
                    key.label = upperCase ? key.label.toString().toUpperCase() : key.label.toString().toLowerCase();
                    key.codes[0] = key.label.charAt(0);
                }
            }
            keyboardView.invalidateAllKeys();
        } else if (primaryCode == Keyboard.KEYCODE_MODE_CHANGE) {
            Keyboard digits = keyboardFor(InputType.TYPE_CLASS_NUMBER);
            // Toggles the layout: from the digit layout it goes to letters, and from any other
            // layout it goes to digits.
            setKeyboard(keyboardView.getKeyboard() == digits ? keyboardFor(InputType.TYPE_CLASS_TEXT) : digits);
        } else if (primaryCode == Keyboard.KEYCODE_DONE || primaryCode == Keyboard.KEYCODE_CANCEL) {
            // Done and cancel both act as "next field".
            moveToNextField();
        } else {
            if (start != end) {
                // The code becomes one char that replaces the selection or is inserted at the
                // cursor; getSelectionStart is -1 without a cursor, so Math.max inserts at 0.
                text.replace(Math.min(start, end), Math.max(start, end), String.valueOf((char) primaryCode));
            } else {
                text.insert(Math.max(start, 0), String.valueOf((char) primaryCode));
            }
        }
    }

    /**
     * The done key focuses the next field of editTexts, or closes the keyboard after the last.
     */
    private void moveToNextField() {
        // A field that isn't in editTexts gives -1, which closes the keyboard just as the last
        // field does.
        int index = editTexts == null ? -1 : editTexts.indexOf(currentEditText);
        if (index >= 0 && index + 1 < editTexts.size()) {
            editTexts.get(index + 1).requestFocus();
        } else {
            dismissKeyboard();
        }
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
        if (currentEditText != null) {
            // Inserts at the cursor without replacing a selection, unlike character keys in onKey.
            currentEditText.getText().insert(Math.max(currentEditText.getSelectionStart(), 0), text);
        }
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }

    /**
     * Told when the keyboard opens or closes.
     */
    public interface KeyboardListener {
        void onKeyboardChanged(boolean shown);
    }
}
