/*
 * Schedules one transport event. It looks up the backend named by the transport context, lets that
 * backend decorate the event, and hands the decorated event to the scheduler's guard inside a
 * critical section. The outcome goes to the callback: null on success, or the exception on
 * failure.
 */
package app.tasks;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.backends.TransportBackend;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;

import java.util.logging.Logger;

public final class EventSchedulingTask implements Runnable {
    public final DefaultScheduler scheduler;
    public final TransportContext transportContext;
    public final TransportScheduleCallback callback;
    public final EventInternal event;

    public EventSchedulingTask(DefaultScheduler scheduler, TransportContext transportContext, TransportScheduleCallback callback, EventInternal event){
        this.scheduler = scheduler;
        this.transportContext = transportContext;
        this.callback = callback;
        this.event = event;
    }

    @Override
    public final void run() {
        DefaultScheduler scheduler = this.scheduler;
        TransportContext transportContext = this.transportContext;
        TransportScheduleCallback callback = this.callback;
        EventInternal event = this.event;
        Logger logger = DefaultScheduler.LOGGER;

        try {
            TransportBackend transport = scheduler.backendRegistry.get(transportContext.getBackendName());
            // An unregistered backend is reported to the callback as an IllegalArgumentException
            // without throwing, so the catch below does not run for this case.
            if (transport == null) {
                String message = "Transport backend '" + transportContext.getBackendName() + "' is not registered";
                logger.warning(message);
                callback.onSchedule(new IllegalArgumentException(message));
                return;
            }

            EventInternal modified = transport.decorate(event);
            // The decorated event, not the original, goes into the critical section.
            scheduler.guard.runCriticalSection(new ChainedCallback(scheduler, transportContext, modified, 0));
            callback.onSchedule(null);
            return;
        } catch (Exception exception) {
            logger.warning("Error scheduling event " + exception.getMessage());
            callback.onSchedule(exception);
            return;
        }
    }
}
