/*
 * One access point to the default EventBus, so every registration and post uses the same instance.
 */
package events.bus.core;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus: the default EventBus, on which the view models register their screens.
 */
public class EventDispatcher {

    public static EventBus getDefault() {
        return EventBus.getDefault();
    }
}
