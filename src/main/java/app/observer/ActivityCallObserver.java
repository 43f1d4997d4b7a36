/*
 * Forwards any change to the hosting activity's onActivityCall and ignores the value. A host that
 * is not an AfActivity, or a detached fragment, makes the call throw; the exception is printed and
 * swallowed.
 */
package app.observer;

import androidx.lifecycle.Observer;

import cn.melvirio.afbase.activity.AfActivity;
import cn.melvirio.afbase.fragment.AfDialogFragment;

import java.util.Objects;

public class ActivityCallObserver implements Observer {
    public final AfDialogFragment fragment;

    public ActivityCallObserver(AfDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        Objects.requireNonNull(fragment);
        try {
            ((AfActivity) fragment.getActivity()).onActivityCall();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
