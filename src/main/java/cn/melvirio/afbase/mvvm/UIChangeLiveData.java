/*
 * A set of single-delivery events, created on demand, through which a view model asks its fragment
 * for UI actions: loading, refresh, navigation, permissions, results, finish and back press.
 * BaseViewModel keeps one instance, and both fragment base classes observe each event through
 * these getters, so posting and observing meet on the same object. The three signal events carry
 * the class's type parameter Void, refresh carries a String, loading carries a CharSequence and
 * the rest carry a map of named values.
 */
package cn.melvirio.afbase.mvvm;

import java.util.Map;

public final class UIChangeLiveData<Void> extends SingleLiveEvent<Void> {
    public SingleLiveEvent<Void> hideLoadingEvent;
    public SingleLiveEvent<Void> finishEvent;
    public SingleLiveEvent<Void> backPressedEvent;

    public SingleLiveEvent<String> refreshEvent;
    public SingleLiveEvent<CharSequence> showLoadingEvent;
    public SingleLiveEvent<Map<String, Object>> startActivityEvent;
    public SingleLiveEvent<Map<String, Object>> fragmentNameEvent;
    public SingleLiveEvent<Map<String, Object>> fragmentNameForResultEvent;
    public SingleLiveEvent<Map<String, Object>> activityPathEvent;
    public SingleLiveEvent<Map<String, Object>> activityPathForResultEvent;
    public SingleLiveEvent<Map<String, Object>> permissionsEvent;
    public SingleLiveEvent<Map<String, Object>> resultEvent;
    public SingleLiveEvent<Map<String, Object>> startActivityForResultEvent;

    /**
     * Returns the given event, or a new one when it is null. It cannot write the caller's field,
     * so each getter assigns the result back.
     */
    public final <T> SingleLiveEvent<T> getOrCreate(SingleLiveEvent<T> event) {
        if (event == null) {
            event = new SingleLiveEvent<>();
        }
        return event;
    }

    public SingleLiveEvent<Void> getHideLoadingEvent() {
        // Assigning back means the first call creates the event and later calls return that same
        // object; without it, a poster and an observer would each get a different event.
        return hideLoadingEvent = getOrCreate(hideLoadingEvent);
    }

    public SingleLiveEvent<String> getRefreshEvent() {
        return refreshEvent = getOrCreate(refreshEvent);
    }

    public SingleLiveEvent<Void> getFinishEvent() {
        return finishEvent = getOrCreate(finishEvent);
    }

    public SingleLiveEvent<Void> getBackPressedEvent() {
        return backPressedEvent = getOrCreate(backPressedEvent);
    }

    public SingleLiveEvent<Map<String, Object>> getPermissionsEvent() {
        return permissionsEvent = getOrCreate(permissionsEvent);
    }

    public SingleLiveEvent<Map<String, Object>> getResultEvent() {
        return resultEvent = getOrCreate(resultEvent);
    }

    public SingleLiveEvent<CharSequence> getShowLoadingEvent() {
        return showLoadingEvent = getOrCreate(showLoadingEvent);
    }

    public SingleLiveEvent<Map<String, Object>> getStartActivityEvent() {
        return startActivityEvent = getOrCreate(startActivityEvent);
    }

    public SingleLiveEvent<Map<String, Object>> getStartActivityForResultEvent() {
        return startActivityForResultEvent = getOrCreate(startActivityForResultEvent);
    }

    public SingleLiveEvent<Map<String, Object>> getFragmentNameEvent() {
        return fragmentNameEvent = getOrCreate(fragmentNameEvent);
    }

    public SingleLiveEvent<Map<String, Object>> getFragmentNameForResultEvent() {
        return fragmentNameForResultEvent = getOrCreate(fragmentNameForResultEvent);
    }

    public SingleLiveEvent<Map<String, Object>> getActivityPathEvent() {
        return activityPathEvent = getOrCreate(activityPathEvent);
    }

    public SingleLiveEvent<Map<String, Object>> getActivityPathForResultEvent() {
        return activityPathForResultEvent = getOrCreate(activityPathForResultEvent);
    }
}
