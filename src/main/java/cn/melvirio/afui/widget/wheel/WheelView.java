/*
 * Shows an adapter's texts as a vertical wheel and picks the current one by dragging. onTouchEvent
 * adds the finger's movement to scrollOffset, onDraw shifts every row by it, and on release the
 * offset is rounded to whole rows and handed to setCurrentItem, which zeroes it and notifies the
 * changing listeners.
 */
package cn.melvirio.afui.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import app.ui.wheel.ArrayWheelAdapter;
import app.ui.wheel.OnWheelChangedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker wheel: shows the adapter's items around the current one, which is drawn in
 * the middle with the label after it. Dragging scrolls the items; on release the nearest item
 * becomes current and the changing listeners are told.
 */
public class WheelView extends View {

    /**
     * Gives the measured height of five rows. onDraw paints 5 / 2 + 1 = 3 rows on each side of the
     * middle, so a row that slides in during a drag is already drawn.
     */
    public static final int VISIBLE_ITEMS = 5;

    /**
     * setCurrentItem walks a copy of this list, so a listener may add or remove listeners while it
     * is being called.
     */
    public final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    public ArrayWheelAdapter<?> adapter;
    public int currentItem;
    public String label;

    public final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 2.2 times the 16sp text size; for example, 16sp at 32px gives (int) 70.4 = 70. This value
     * spaces the rows, places the two lines around the middle row and is the unit a drag is
     * rounded to.
     */
    public final int itemHeight;
    //pixels dragged since the touch began, positive downwards
    public float scrollOffset;
    /**
     * Y of the previous touch event, so each ACTION_MOVE adds only the distance moved since the
     * last one.
     */
    public float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        itemHeight = (int) (textSize * 2.2f);
        itemPaint.setTextSize(textSize);
        itemPaint.setColor(Color.GRAY);
        itemPaint.setTextAlign(Paint.Align.CENTER);
        currentPaint.setTextSize(textSize * 1.1f);
        currentPaint.setColor(Color.BLACK);
        currentPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(2);
    }

    public void setAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        // Resets to the first item directly rather than through setCurrentItem, so the listeners
        // are not told.
        currentItem = 0;
        scrollOffset = 0;
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Out-of-range indexes are ignored; a change is reported to the changing listeners.
     */
    public void setCurrentItem(int index) {
        if (index < 0 || index >= getItemsCount()) return;
        int old = currentItem;
        currentItem = index;
        scrollOffset = 0;
        invalidate();
        if (old != index) {
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, index);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for five rows of height; an exact or smaller limit from the parent wins.
        int height = resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        int count = getItemsCount();
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= count) continue;
            CharSequence text = adapter.getItemText(index);
            if (text == null) continue;
            float y = centerY + i * itemHeight + scrollOffset;
            // While the wheel is dragged, the middle row uses the grey item paint too, so no row
            // looks selected until it settles.
            Paint paint = i == 0 && scrollOffset == 0 ? currentPaint : itemPaint;
            // ascent is negative and descent positive, so subtracting their average puts the
            // text's visual centre on the row centre y.
            float baseline = y - (paint.descent() + paint.ascent()) / 2;
            String shown = i == 0 && label != null ? text + label : text.toString();
            canvas.drawText(shown, centerX, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on ACTION_DOWN when there are no items means no further events of that
        // gesture arrive.
        if (getItemsCount() == 0) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollOffset += event.getY() - lastY;
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Dragging down shows earlier items, hence currentItem - steps. With itemHeight 70
                // and currentItem 4, a 100px drag down rounds 1.43 to 1, so the target is 3. A
                // 30px drag up rounds -0.43 to 0, so nothing changes. The result is clamped to
                // 0..count-1.
                int steps = Math.round(scrollOffset / itemHeight);
                int target = Math.max(0, Math.min(getItemsCount() - 1, currentItem - steps));
                scrollOffset = 0;
                setCurrentItem(target);
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
