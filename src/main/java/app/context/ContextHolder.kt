package app.context

import android.content.Context
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Holds one Context and tells listeners when one is attached.
 */
class ContextHolder {

    /**
     * A copy-on-write set lets listeners be added while attachContext is iterating, and drops
     * duplicates.
     */
    private val listeners: MutableSet<ContextListener> = CopyOnWriteArraySet()
    @Volatile
    private var context: Context? = null

    /**
     * 添加监听器，如果当前 Context 已存在，会立刻回调
     */
    fun addListener(listener: ContextListener) {
        listeners.add(listener)
        val current = context
        if (current != null) {
            // A late listener gets the current Context at once, after it is stored.
            listener.onContextAttached(current)
        }
    }

    /**
     * 清理 Context
     */
    fun clearContext() {
        // Listeners are not told; new listeners get no callback until the next attach.
        context = null
    }

    /**
     * 设置 Context，并通知所有监听器
     */
    fun attachContext(context: Context) {
        this.context = context
        listeners.forEach {
            it.onContextAttached(context)
        }
    }
}
