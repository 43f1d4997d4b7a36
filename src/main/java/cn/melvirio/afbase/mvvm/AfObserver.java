/*
 * LiveData observer that forwards each new value, tagged with a fixed binding variable id, to a
 * LiveDataListener.
 */
package cn.melvirio.afbase.mvvm;

import app.core.ui.callback.LiveDataListener;

import androidx.lifecycle.Observer;

public class AfObserver implements Observer<Object> {
    public LiveDataListener listener;
    public int variableId;

    public AfObserver(int variableId, LiveDataListener listener) {
        this.variableId = variableId;
        this.listener = listener;
    }

    @Override
    public void onChanged(Object object) {
        // A null listener drops the value.
        if (listener != null) listener.onLiveDataChanged(variableId, object);
    }
}
