/*
 * Holds fourteen unrelated Runnable bodies: the type picks one, and first and second carry its two
 * arguments, cast to what that body needs. Bodies 0, 1, 2, 4 and 5 do their work inline: a banner
 * toast, swapping two views' visibility, updating view tags from a ViewTransition, enqueuing on a
 * DispatchQueue, and caching a bitmap. The rest hand their pair to a font callback, an activity, a
 * view model, BannerUtils, a JobService, or a static helper on a billing or dispatcher class. The
 * bodies share only this dispatch and no state.
 */
package app.listeners;

import android.app.Activity;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Toast;

import androidx.constraintlayout.motion.widget.ViewTransition;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.DispatchQueue;

import com.android.billingclient.api.BillingResult;
import com.fensalix.app.App;
import com.fensalix.app.activities.CanvasObletixActivity;
import com.fensalix.app.activities.SendPrivateMessageActivity;
import com.fensalix.app.inAppMessaging.AppFirebaseInAppMessagingDisplayComponent;
import com.fensalix.app.utils.BannerUtils;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.firebase.inappmessaging.model.BannerMessage;
import com.google.firebase.inappmessaging.model.Text;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.common.Dispatcher;
import com.revenuecat.purchases.google.BillingWrapper;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.rx2.SchedulerCoroutineDispatcher;

import timber.log.Timber;

public final class DispatchRunnable2 implements Runnable {
    // Selects which action this shared runnable performs
    public final int type;
    public final Object first;
    public final Object second;

    /**
     * Callers must pass first and second in the order each case casts them. For example, type 1
     * expects the view to hide as first and the view to show as second.
     */
    public DispatchRunnable2(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                Activity activity = (Activity) this.first;
                BannerMessage message = (BannerMessage) this.second;
                AppFirebaseInAppMessagingDisplayComponent component = AppFirebaseInAppMessagingDisplayComponent.INSTANCE;
                try {
                    Text body = message.getBody();
                    // The toast falls back to the literal "Notification" when the banner has no
                    // body or the body has no text.
                    String text = "Notification";
                    if (body != null) {
                        String tmpText = body.getText();
                        if (tmpText != null) {
                            text = tmpText;
                        }
                    }
                    Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
                } catch (Exception exception) {
                    Timber.c(exception);
                }
                return;
            }
            case 1: {
                View view = (View) this.first;
                View otherView = (View) this.second;
                view.setVisibility(View.GONE);
                otherView.setVisibility(View.VISIBLE);
                return;
            }
            case 2: {
                ViewTransition transition = (ViewTransition) this.first;
                View[] views = (View[]) this.second;
                // A p value of -1 skips this step. Otherwise every view gets the current
                // System.nanoTime() stored under key p.
                if (transition.p != -1) {
                    for (View view : views) {
                        view.setTag(transition.p, Long.valueOf(System.nanoTime()));
                    }
                }
                // Clears the tag under key q on each view and returns once the index passes the
                // last element. It runs after the p step, so a single view can receive both
                // updates.
                if (transition.q != -1) {
                    View[] targets = views;
                    int index = 0;

                    do {
                        if (index >= targets.length) {
                            return;
                        }
                        View view = targets[index];
                        view.setTag(transition.q, (Object) null);
                        ++index;
                    } while (true);
                }
                return;
            }
            case 3: {
                ResourcesCompat.FontCallback callback = (ResourcesCompat.FontCallback) this.first;
                Typeface typeface = (Typeface) this.second;
                callback.c(typeface);
                return;
            }
            case 4: {
                DispatchQueue queue = (DispatchQueue) this.first;
                Runnable runnable = (Runnable) this.second;
                // A false result from offer becomes an IllegalStateException, so a is called only
                // after the runnable has been accepted.
                if (!queue.d.offer(runnable)) {
                    throw new IllegalStateException("cannot enqueue any more runnables");
                }
                queue.a();
                return;
            }
            case 5: {
                Bitmap bitmap = (Bitmap) this.first;
                String name = (String) this.second;
                App.saveBitmapToCache(bitmap, name);
                return;
            }
            case 6: {
                CanvasObletixActivity activity = (CanvasObletixActivity) this.first;
                String text = (String) this.second;
                int index = CanvasObletixActivity.DEFAULT_VALUE;
                activity.showTooltip(text);
                return;
            }
            case 7: {
                SendPrivateMessageActivity activity = (SendPrivateMessageActivity) this.first;
                String text = (String) this.second;
                activity.viewModel.onSearchTextChanged(text);
                return;
            }
            case 8: {
                View view = (View) this.first;
                Animation animation = (Animation) this.second;
                BannerUtils.animateOut(view, animation);
                return;
            }
            case 9: {
                JobService service = (JobInfoSchedulerService) this.first;
                JobParameters parameters = (JobParameters) this.second;
                int index = JobInfoSchedulerService.e;
                // Passing false to jobFinished tells the platform that the job does not need to be
                // rescheduled.
                service.jobFinished(parameters, false);
                return;
            }
            case 10: {
                Runnable runnable = (Runnable) this.first;
                Dispatcher dispatcher = (Dispatcher) this.second;
                Dispatcher.a(runnable, dispatcher);
                return;
            }
            case 11: {
                BillingResult result = (BillingResult) this.first;
                BillingWrapper wrapper = (BillingWrapper) this.second;
                BillingWrapper.c(result, wrapper);
                return;
            }
            case 12: {
                Function1 function1 = (Function1) this.first;
                PurchasesError error = (PurchasesError) this.second;
                BillingWrapper.f(function1, error);
                return;
            }
            // Any type from 13 up, and any negative type, falls through to this continuation case.
            default: {
                CancellableContinuation continuation = (CancellableContinuation) this.first;
                SchedulerCoroutineDispatcher dispatcher = (SchedulerCoroutineDispatcher) this.second;
                SchedulerCoroutineDispatcher.b(continuation, dispatcher);
                return;
            }
        }
    }
}
