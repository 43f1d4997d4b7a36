/*
 * LiveData observer that sets the activity's result from a Map payload and then finishes the
 * activity, so the result is delivered to the caller.
 */
package app.activity.observer;

import android.content.Intent;

import androidx.lifecycle.Observer;

import cn.melvirio.afbase.activity.AfActivity;

import java.util.Map;

public class ResultObserver implements Observer {
    public final AfActivity activity;

    public ResultObserver(AfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        Map map = (Map)value;
        // The cast unboxes an Integer, so a missing RESULT_CODE entry throws NullPointerException.
        int RESULT_CODE = ((int) map.get("RESULT_CODE"));
        Intent INTENT = ((Intent) map.get("INTENT"));
        activity.setResult(RESULT_CODE, INTENT);
        activity.finish();
    }
}
