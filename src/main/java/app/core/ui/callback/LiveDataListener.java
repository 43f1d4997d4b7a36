/*
 * A single method; implementers switch on variableId to route each value.
 */
package app.core.ui.callback;

/**
 * Receives the values an AfObserver forwards, tagged with the id the observer was made with.
 */
public interface LiveDataListener {

    void onLiveDataChanged(int variableId, Object object);
}
