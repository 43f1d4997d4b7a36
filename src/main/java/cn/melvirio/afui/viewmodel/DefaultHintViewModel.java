/*
 * Backs the default hint dialog: it exposes its DefaultHintModel and turns button clicks into
 * dismissEvent values that the dialog fragment observes.
 */
package cn.melvirio.afui.viewmodel;

import app.action.Action;
import app.action.CommandHolder;

import android.app.Application;

import androidx.annotation.NonNull;

import cn.melvirio.afbase.mvvm.BaseViewModel;
import cn.melvirio.afbase.mvvm.SingleLiveEvent;
import cn.melvirio.afui.model.DefaultHintModel;

public class DefaultHintViewModel extends BaseViewModel<DefaultHintModel> {

    public SingleLiveEvent<Integer> dismissEvent = new SingleLiveEvent<>();

    public CommandHolder cancelCommand = new CommandHolder<>(new Action() {
        @Override
        public void call() {
            // Cancel posts 0 and confirm posts 1; the fragment dismisses on either and does not
            // read the value.
            dismissEvent.postValue(0);
        }
    });

    public CommandHolder confirmCommand = new CommandHolder<>(new Action() {
        @Override
        public void call() {
            dismissEvent.postValue(1);
        }
    });

    public DefaultHintViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Returns the base model; the fragment checks the result for null before using it.
     */
    public DefaultHintModel getHintModel() {
        return getModel();
    }
}
