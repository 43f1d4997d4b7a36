package app.core.ui.event;

/**
 * EventBus message the base fragments subscribe to; receiving one rebinds their view model.
 */
public class EventMessage {
}
