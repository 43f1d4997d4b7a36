package cn.melvirio.afbase.mvvm;

import java.util.Map;

/**
 * The type parameter named Void hides java.lang.Void inside this class, so the Void events carry
 * whatever type argument the class is given.
 */
public final class UIChangeLiveData<Void> extends SingleLiveEvent<Void> {
    public SingleLiveEvent<Void> voidEvent;
    public SingleLiveEvent<Void> showLoadingEvent;
    public SingleLiveEvent<Void> hideLoadingEvent;

    public SingleLiveEvent<String> stringEvent;
    public SingleLiveEvent<CharSequence> charSequenceEvent;
    public SingleLiveEvent<Map<String, Object>> startActivityEvent;
    public SingleLiveEvent<Map<String, Object>> fragmentNameEvent;
    public SingleLiveEvent<Map<String, Object>> showDialogEvent;
    public SingleLiveEvent<Map<String, Object>> finishEvent;
    public SingleLiveEvent<Map<String, Object>> backEvent;
    public SingleLiveEvent<Map<String, Object>> closeEvent;
    public SingleLiveEvent<Map<String, Object>> refreshEvent;
    public SingleLiveEvent<Map<String, Object>> dismissEvent;

    /**
     * Returns the given event or a new one. Java passes the field by value, so callers must assign
     * the result back, as every getter does.
     */
    public final <T> SingleLiveEvent<T> getOrCreate(SingleLiveEvent<T> event) {
        if (event == null) {
            event = new SingleLiveEvent<>();
        }
        return event;
    }

    /**
     * Events are made on first access. Posters and observers share an instance only when both go
     * through these getters, not the raw fields.
     */
    public SingleLiveEvent<Void> getVoidEvent() {
        return voidEvent = getOrCreate(voidEvent);
    }

    public SingleLiveEvent<String> getStringEvent() {
        return stringEvent = getOrCreate(stringEvent);
    }

    public SingleLiveEvent<Void> getShowLoadingEvent() {
        return showLoadingEvent = getOrCreate(showLoadingEvent);
    }

    public SingleLiveEvent<Void> getHideLoadingEvent() {
        return hideLoadingEvent = getOrCreate(hideLoadingEvent);
    }

    /**
     * The screens observe the back press on the hide-loading event.
     */
    public SingleLiveEvent<Void> getBackPressedEvent() {
        return getHideLoadingEvent();
    }

    public SingleLiveEvent<Map<String, Object>> getCloseEvent() {
        return closeEvent = getOrCreate(closeEvent);
    }

    public SingleLiveEvent<Map<String, Object>> getRefreshEvent() {
        return refreshEvent = getOrCreate(refreshEvent);
    }

    public SingleLiveEvent<CharSequence> getCharSequenceEvent() {
        return charSequenceEvent = getOrCreate(charSequenceEvent);
    }

    public SingleLiveEvent<Map<String, Object>> getStartActivityEvent() {
        return startActivityEvent = getOrCreate(startActivityEvent);
    }

    public SingleLiveEvent<Map<String, Object>> getDismissEvent() {
        return dismissEvent = getOrCreate(dismissEvent);
    }

    public SingleLiveEvent<Map<String, Object>> getFragmentNameEvent() {
        return fragmentNameEvent = getOrCreate(fragmentNameEvent);
    }

    public SingleLiveEvent<Map<String, Object>> getShowDialogEvent() {
        return showDialogEvent = getOrCreate(showDialogEvent);
    }

    public SingleLiveEvent<Map<String, Object>> getFinishEvent() {
        return finishEvent = getOrCreate(finishEvent);
    }

    public SingleLiveEvent<Map<String, Object>> getBackEvent() {
        return backEvent = getOrCreate(backEvent);
    }
}
