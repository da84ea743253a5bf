/*
 * Static one-line bridges to platform and library calls: ICU date formatting for a locale or UTC,
 * the default format locale, toolbar title margins, HTML parsing, multi-window and user-unlock
 * checks, and CompletableFuture helpers. It also has shutdown helpers for three Guava executor
 * service types. None of it keeps state, and the platform calls carry no API-level checks, so
 * version gating is up to the callers.
 */
package com.fensalix.app.activities;

import android.app.Activity;
import android.icu.text.DateFormat;
import android.icu.text.DisplayContext;
import android.icu.util.TimeZone;
import android.os.Build;
import android.os.LocaleList;
import android.os.UserManager;
import android.text.Html;
import android.text.Spanned;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;
import android.widget.Toolbar;

import com.facebook.GraphResponse;
import com.google.android.gms.internal.common.zzac;
import com.google.android.gms.internal.consent_sdk.zzdb;
import com.google.android.gms.internal.play_billing.zzbq;
import com.google.common.util.concurrent.AbstractListeningExecutorService;
import com.google.common.util.concurrent.ForwardingExecutorService;
import com.google.common.util.concurrent.ForwardingListeningExecutorService;

import java.util.Date;
import java.util.Locale;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public abstract class PlatformCompat {
    public static void doNothing() {
    }

    /**
     * The skeleton lists only the wanted fields, such as "yMMMd", and ICU chooses their order and
     * separators for the locale.
     */
    public static DateFormat getDateFormatForSkeleton(String skeleton, Locale locale) {
        return DateFormat.getInstanceForSkeleton(skeleton, locale);
    }

    public static void setTimeZone(DateFormat dateFormat, TimeZone timeZone) {
        dateFormat.setTimeZone(timeZone);
    }

    public static TimeZone getUtcTimeZone() {
        return TimeZone.getTimeZone("UTC");
    }

    public static String formatDate(DateFormat dateFormat, Date date) {
        return dateFormat.format(date);
    }

    public static Locale.Category getFormatCategory() {
        return Locale.Category.FORMAT;
    }

    /**
     * This returns the locale used for formatting numbers and dates, which can differ from the
     * display locale.
     */
    public static Locale getDefaultFormatLocale() {
        return Locale.getDefault(Locale.Category.FORMAT);
    }

    /**
     * The collection overload sizes the spliterator from the collection and adds SIZED and
     * SUBSIZED itself. 1296 is passed as the remaining characteristics mask, and each zz type is
     * passed as a Collection.
     */
    public static Spliterator toSpliterator(zzdb collection) {
        return Spliterators.spliterator(collection, 1296);
    }

    public static Spliterator toSpliterator(zzac collection) {
        return Spliterators.spliterator(collection, 1296);
    }

    public static Spliterator toSpliterator(zzbq collection) {
        return Spliterators.spliterator(collection, 1296);
    }

    public static boolean isInMultiWindowMode(Activity activity) {
        return activity.isInMultiWindowMode();
    }

    public static int getTitleMarginStart(Toolbar toolbar) {
        return toolbar.getTitleMarginStart();
    }

    public static int getTitleMarginEnd(Toolbar toolbar) {
        return toolbar.getTitleMarginEnd();
    }

    public static int getTitleMarginTop(Toolbar toolbar) {
        return toolbar.getTitleMarginTop();
    }

    public static int getTitleMarginBottom(Toolbar toolbar) {
        return toolbar.getTitleMarginBottom();
    }

    /**
     * Only the start margin is reset to 0. The other three margins are left untouched.
     */
    public static void resetTitleMarginStart(Toolbar toolbar) {
        toolbar.setTitleMarginStart(0);
    }

    public static Spanned fromHtml(String str) {
        return Html.fromHtml(str, 0);
    }

    public static DisplayContext getStandaloneCapitalizationContext() {
        return DisplayContext.CAPITALIZATION_FOR_STANDALONE;
    }

    public static void setStandaloneCapitalization(DateFormat dateFormat) {
        dateFormat.setContext(DisplayContext.CAPITALIZATION_FOR_STANDALONE);
    }

    public static boolean isUserUnlocked(UserManager userManager) {
        return userManager.isUserUnlocked();
    }

    public static int getDrawingOrder(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.getDrawingOrder();
    }

    public static void setImeHintLocales(EditText editText, LocaleList localeList) {
        editText.setImeHintLocales(localeList);
    }

    /**
     * get blocks until completion. A failure comes out as the ExecutionException itself, not
     * unwrapped, and an interrupt comes out as InterruptedException, both thrown unchecked.
     */
    public static Object getFutureResult(CompletableFuture completableFuture) {
        try {
            return completableFuture.get();
        } catch (Throwable thrown) {
            // rethrow never returns. The throw keyword is only there so the compiler sees every
            // path leave the method.
            throw rethrow(thrown);
        }
    }

    public static void completeFuture(CompletableFuture completableFuture, GraphResponse graphResponse) {
        completableFuture.complete(graphResponse);
    }

    public static CompletableFuture newCompletableFuture() {
        return new CompletableFuture<>();
    }

    /**
     * A non-future argument throws ClassCastException, and null passes through unchanged.
     */
    public static CompletableFuture castToFuture(Object obj) {
        return (CompletableFuture) obj;
    }

    // Shuts the service down and waits for it to terminate; an interrupt triggers shutdownNow() and is restored afterwards.
    public static void shutdownAndAwait(AbstractListeningExecutorService abstractListeningExecutorService) {
        // On API levels above 23 the ForkJoin common pool is left alone and the method returns at
        // once, because shutdown has no effect on the common pool.
        if (Build.VERSION.SDK_INT > 23 && (Object) abstractListeningExecutorService == ForkJoinPool.commonPool()) {
            return;
        }
        boolean isTerminated = abstractListeningExecutorService.isTerminated();
        boolean interrupted = false;
        if (!isTerminated) {
            abstractListeningExecutorService.shutdown();
            // Waits in one-day chunks until awaitTermination reports true. Only the first
            // interrupt calls shutdownNow, and later interrupts just keep the wait going.
            while (true) {
                if (isTerminated) {
                    break;
                }
                try {
                    isTerminated = abstractListeningExecutorService.awaitTermination(1, TimeUnit.DAYS);
                } catch (InterruptedException e) {
                    if (!interrupted) {
                        abstractListeningExecutorService.shutdownNow();
                        interrupted = true;
                    }
                }
            }
            // Catching InterruptedException cleared the thread's flag, so it is set again for code
            // further up the stack.
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    // Shuts the service down and waits for it to terminate; an interrupt triggers shutdownNow() and is restored afterwards.
    public static void shutdownAndAwait(ForwardingExecutorService forwardingExecutorService) {
        // Same common-pool skip and wait loop as the AbstractListeningExecutorService overload,
        // applied to a ForwardingExecutorService.
        if (Build.VERSION.SDK_INT > 23 && (Object) forwardingExecutorService == ForkJoinPool.commonPool()) {
            return;
        }
        boolean isTerminated = forwardingExecutorService.isTerminated();
        boolean interrupted = false;
        if (!isTerminated) {
            forwardingExecutorService.shutdown();
            while (true) {
                if (isTerminated) {
                    break;
                }
                try {
                    isTerminated = forwardingExecutorService.awaitTermination(1, TimeUnit.DAYS);
                } catch (InterruptedException e) {
                    if (!interrupted) {
                        forwardingExecutorService.shutdownNow();
                        interrupted = true;
                    }
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public static void rejectNonCommonPool(ExecutorService executorService) {
        if (Build.VERSION.SDK_INT <= 23 || executorService != ForkJoinPool.commonPool()) {
            throw null;
        }
    }

    // Shuts the service down and waits for it to terminate; an interrupt triggers shutdownNow() and is restored afterwards.
    public static void shutdownAndAwait(ForwardingListeningExecutorService forwardingListeningExecutorService) {
        // Same sequence again for ForwardingListeningExecutorService.
        if (Build.VERSION.SDK_INT > 23 && (Object) forwardingListeningExecutorService == ForkJoinPool.commonPool()) {
            return;
        }
        boolean isTerminated = forwardingListeningExecutorService.isTerminated();
        boolean interrupted = false;
        if (!isTerminated) {
            forwardingListeningExecutorService.shutdown();
            while (true) {
                if (isTerminated) {
                    break;
                }
                try {
                    isTerminated = forwardingListeningExecutorService.awaitTermination(1, TimeUnit.DAYS);
                } catch (InterruptedException e) {
                    if (!interrupted) {
                        forwardingListeningExecutorService.shutdownNow();
                        interrupted = true;
                    }
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so checked exceptions pass the
        // compiler. The cast is erased and cannot fail, so the original throwable propagates as it
        // is.
        throw (T) thrown;
    }
}
