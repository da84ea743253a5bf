/*
 * Creates threads that all share one name and one daemon setting, each running the runnable passed
 * to newThread.
 */
package app.threading

import java.util.concurrent.ThreadFactory

class NamedThreadFactory(
    val threadName: String,
    val daemon: Boolean,
) : ThreadFactory {
    override fun newThread(r: Runnable?): Thread =
        Thread(r, threadName).apply {
            isDaemon = daemon
        }
}
