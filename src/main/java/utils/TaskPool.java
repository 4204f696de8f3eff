/*
 * Hands out one process-wide single-thread executor, so every submitted task runs alone and in
 * submission order.
 */
package utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** One background thread for the reporter's storage work, run in order. */
public final class TaskPool {
    private static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor();

    private TaskPool() {
    }

    public static ExecutorService background() {
        return BACKGROUND;
    }
}
