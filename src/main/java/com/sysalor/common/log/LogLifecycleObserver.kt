/*
 * Once added to a Lifecycle, logs the name of each of the six lifecycle events through Logger.
 * Subclasses can override any method and keep the log line by calling super.
 */
package com.sysalor.common.log

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import log.Logger

open class LogLifecycleObserver : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        // The interface's default methods are empty, so logging is the only effect of each
        // callback.
        super.onCreate(owner)
        Logger.log("onCreate()")
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        Logger.log("onStart()")
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        Logger.log("onResume()")
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        Logger.log("onPause()")
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        Logger.log("onStop()")
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        Logger.log("onDestroy()")
    }
}
