/*
 * Delivers a result to whatever started the hosting activity, then closes that activity.
 * RESULT_CODE and the optional INTENT are read from the map payload.
 */
package app.observer;

import android.content.Intent;

import androidx.lifecycle.Observer;

import cn.melvirio.afbase.fragment.AfDialogFragment;

import java.util.Map;

public class ResultFinishObserver implements Observer {
    public final AfDialogFragment fragment;

    public ResultFinishObserver(AfDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        Map<String, Object> map = (Map<String, Object>) o;
        // RESULT_CODE must be present, because unboxing null throws before the result is set.
        int resultCode = (int) map.get("RESULT_CODE");
        Intent data = (Intent) map.get("INTENT");
        fragment.getActivity().setResult(resultCode, data);
        fragment.getActivity().finish();
    }
}
