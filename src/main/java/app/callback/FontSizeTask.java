/*
 * Applies a chosen font size once the restart dialog is confirmed. It stores the size, launches
 * StartActivity, and finishes the current activity without a transition.
 */
package app.callback;

import android.content.Intent;

import app.cache.ACache;
import app.support.SharedPrefs2;

import com.zenraren.cms.hnsrst.StartActivity;
import com.zenraren.cms.hnsrst.fragment.UserInfoFragment;

import app.widget.dialog.OnConfirmListener;

public class FontSizeTask extends OnConfirmListener {

    public final UserInfoFragment fragment;

    public FontSizeTask(UserInfoFragment fragment, int size) {
        this.fragment = fragment;
        this.size = size;
    }

    public final int size;

    @Override
    public void onConfirm() {
        // The size goes to both preferences and ACache under "font_size", so either store
        // gives the new value.
        SharedPrefs2.putPreference(fragment.activity, "font_size", this.size);
        ACache.getInstance(fragment.activity).put("font_size", String.valueOf(this.size));
        // StartActivity is launched before the current activity finishes;
        // overridePendingTransition(0, 0) then suppresses the closing animation.
        fragment.startActivity(new Intent(fragment.activity, StartActivity.class));
        fragment.getActivity().finish();
        fragment.getActivity().overridePendingTransition(0, 0);
    }

}
