/*
 * Logs every lifecycle event of whatever owner it is attached to, using the reflective annotation
 * callback that passes both the owner and the event.
 */
package com.example.permission.proxy

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.permission.sdk.config.ProxyConstants
import app.permission.special.Log2

class ProxyFragmentLifecycleObserver : LifecycleObserver {
    /**
     * ON_ANY makes the lifecycle dispatcher call this method once for each event, so the method
     * must filter on the event argument itself, as the check below does.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        Log2.log("ProxyFragmentAgent", "onStatChanged: source = $source, event = $event, agent = null")

        if (event == Lifecycle.Event.ON_RESUME) {
            ProxyConstants.VALUE
            // ON_RESUME 时抛出空指针异常
            throw NullPointerException()
        }
    }

}
