/*
 * Shows a bottom sheet with one wheel of strings and returns the chosen index and text to a
 * DialogResultCallback. buildDialog must run before setData, which fills the wheel, resets the
 * choice to the first item and shows the dialog. onChanged tracks the wheel position in
 * selectedIndex, and onClick reports it on confirm.
 */
package app.ui.dialog;

import app.dialog.BaseDialog;
import app.ui.wheel.ArrayWheelAdapter;
import app.ui.wheel.OnWheelChangedListener;
import app.util.FastClickUtil;

import app.listener.DialogResultCallback;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.melvirio.afui.R;
import cn.melvirio.afui.widget.wheel.WheelView;

import java.util.List;

public class StringWheelDialog extends BaseDialog implements OnWheelChangedListener {

    public WheelView wheelView;

    public TextView titleView;
    public TextView cancelView;
    public TextView confirmView;

    public List<String> items;
    public ArrayWheelAdapter<String> adapter;

    /**
     * Index into items; setData sets it to 0 and each wheel change overwrites it.
     */
    public int selectedIndex;

    public int dialogType;

    public StringWheelDialog(Context context, DialogResultCallback presenter, int dialogType) {
        super(context, presenter);
        this.dialogType = dialogType;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        selectedIndex = newValue;
    }

    @Override
    public Dialog buildDialog(Context context) {
        View dialogView = View.inflate(context, R.layout.dialog_string_wheel, null);

        titleView = dialogView.findViewById(R.id.tv_dialog_title);
        cancelView = dialogView.findViewById(R.id.tv_dialog_cancel);
        cancelView.setOnClickListener(this);
        confirmView = dialogView.findViewById(R.id.tv_dialog_confirm);
        confirmView.setOnClickListener(this);

        wheelView = (WheelView) dialogView.findViewById(R.id.mWheelView);

        wheelView.changingListeners.add(this);

        return createAnimatedDialog(dialogView, context, Gravity.BOTTOM, android.R.style.Animation_InputMethod);
    }

    public void setData(String title, List<String> items) {
        titleView.setText(title);
        selectedIndex = 0;

        // The caller's list is kept by reference, and onClick reads the chosen text from it.
        this.items = items;

        // An empty adapter goes in first so a null or empty list leaves no entries from an earlier
        // call on the wheel.
        wheelView.setAdapter(new ArrayWheelAdapter<>(context, new String[0]));
        if (items != null && items.size() > 0) {
            String[] itemArray = new String[items.size()];
            items.toArray(itemArray);
            adapter = new ArrayWheelAdapter<>(context, itemArray);
            wheelView.setAdapter(adapter);
            selectedIndex = 0;
        }

        showDialog();
    }

    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastClick()) {
            return;
        }

        if (v.getId() == R.id.tv_dialog_confirm) {
            // Confirm reports only when there is at least one item, passing dialogType, the index
            // and its text; every click past the fast-click check then dismisses.
            if (items != null && items.size() > 0) {
                if (presenter != null) {
                    presenter.onResult(dialogType, selectedIndex, items.get(selectedIndex));
                }
            }
        }

        dismissDialog();
    }
}
