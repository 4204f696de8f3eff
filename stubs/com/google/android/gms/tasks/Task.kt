// Stand-in for Google Play services' Task (com.google.android.gms.tasks), which is not served
// without the rest of Play services. A task here is already finished when it is handed out;
// listeners run on the main thread, as with the real one.
package com.google.android.gms.tasks

import android.app.Activity
import android.os.Handler
import android.os.Looper

class Task<T> internal constructor(private val value: T?, private val error: Exception?) {
    val isComplete: Boolean get() = true
    val isSuccessful: Boolean get() = error == null
    /**
     * A failed task throws a plain RuntimeException here; Play services throws
     * RuntimeExecutionException, its subclass.
     */
    val result: T? get() = error?.let { throw RuntimeException(it) } ?: value
    val exception: Exception? get() = error

    fun addOnCompleteListener(activity: Activity, listener: OnCompleteListener<T>): Task<T> {
        Handler(Looper.getMainLooper()).post { if (!activity.isDestroyed) listener.onComplete(this) }
        return this
    }

    fun addOnCompleteListener(listener: OnCompleteListener<T>): Task<T> {
        Handler(Looper.getMainLooper()).post { listener.onComplete(this) }
        return this
    }

    companion object {
        fun <T> done(value: T): Task<T> = Task(value, null)
        fun <T> failed(error: Exception): Task<T> = Task(null, error)
    }
}

fun interface OnCompleteListener<T> {
    fun onComplete(task: Task<T>)
}
