/*
 * Provides one callback object for RxJava, Compose, activity-result and consent hooks, and most
 * methods read the constructor's mode to choose their behaviour. Error callbacks log or forward
 * throwables. The result callback publishes a wallpaper event for mode 18. transform supplies an
 * easing curve for mode 3. The one-argument apply filters a feed list in place and wraps it for
 * the next Rx step. Several methods ignore mode and always behave the same way.
 */
package app.callbacks

import androidx.activity.result.ActivityResultCallback
import androidx.compose.animation.core.Easing
import androidx.compose.runtime.ShouldPauseCallback
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.core.util.Pair
import com.fensalix.app.App
import com.fensalix.app.itemcollections.ItemCollectionsViewModel
import com.fensalix.app.monetization.paywall.PaywallResult
import com.fensalix.app.pojos.FeedItem
import com.fensalix.app.utils.BiConsumer
import com.fensalix.app.utils.BlockingUtils
import com.fensalix.app.wallpapers.WallpaperFragment
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * One object implements many single-method interfaces, and mode picks the branch. Any mode not
 * matched falls to the else branch of each method. The colour-space transfer functions (modes 5
 * to 10), the in-app messaging transport encoder (mode 1 of apply, a datatransport Transformer) and the OkHttp and preference
 * hooks were copies of library internals and are not built.
 */
class SwitchCallback(val mode:Int) : BiFunction<Any?,Any?,Any?>,
    Easing,ShouldPauseCallback, VisualTransformation, Consumer<Any?>,
    BiConsumer<Any?, Any?>, ActivityResultCallback<Any?>,ConsentInformation.OnConsentInfoUpdateFailureListener,
    UserMessagingPlatform.OnConsentFormLoadFailureListener, Function<Any?, Any?> {
    /**
     * Only the form error's message is logged, at error level.
     */
    override fun onConsentInfoUpdateFailure(error: FormError) {
        Timber.e(error.message)

    }

    override fun accept(val1: Any?, val2: Any?) {
        // Both the result and the error are ignored

    }

    override fun apply(t: Any, u: Any): Any {

        // Both arguments must be Booleans or the cast throws. The way they are combined is decided
        // by pairMigrationFlags.
        return ItemCollectionsViewModel.pairMigrationFlags(t as Boolean, u as Boolean)
    }

    override fun onActivityResult(result: Any?) {
        when (mode) {
            18 -> {
                // A null result posts nothing. Otherwise the string is sent on the default
                // EventBus as an AddWallpaperEvent with its flag set to true.
                val value = result as String?
                if (value != null) { EventBus.getDefault().post(WallpaperFragment.AddWallpaperEvent(value, "laceholderFragment", true)) }
            }
            // Modes other than 18 require a PaywallResult, and any other type fails the cast.
            24 -> result as PaywallResult
            else -> result as PaywallResult
        }

    }

    override fun filter(text: AnnotatedString): TransformedText {
        // The identity mapping leaves the text unchanged, so cursor offsets map one to one.
        return TransformedText(text, OffsetMapping.Identity)

    }

    override fun shouldPause(): Boolean {
        // Always returns false, so this callback never asks a composition to pause.
        return false
    }

    override fun onConsentFormLoadFailure(error: FormError) {
        Timber.e(error.message)
    }

    override fun transform(fraction: Float): Float {
        // Modes other than 3 return the fraction unchanged, which gives a linear curve.
        return when(mode){

            3->{
                // Bounce-out curve
                val  n1  = 7.5625f
                // Breakpoints fall at 1, 2, 2.5 and 2.625 over d1, and each arc reaches 1 at its
                // edges, so adjacent pieces meet. For example, at fraction 1/d1 the first arc
                // gives n1/d1² = 1, and the second gives n1·(0.5/d1)² + 0.75 = 1.
                val d1 = 2.75f
                when {
                    fraction < 1 / d1 -> {
                        // For example, fraction 0.2 is below 1/2.75 ≈ 0.364 and yields 7.5625 ×
                        // 0.04 ≈ 0.30.
                        n1 * fraction * fraction
                    }

                    fraction < 2 / d1 -> {
                        val xr = fraction - (1.5f / d1)
                        (n1 * xr * xr + .75f)
                    }

                    fraction < 2.5 / d1 -> {
                        val xr = fraction - (2.25f / d1)
                        (n1 * xr * xr + .9375f)
                    }

                    else -> {
                        // At fraction 1, xr1 = 1 − 2.625/2.75 ≈ 0.0455, which gives 7.5625 ×
                        // 0.00207 + 0.984375 = 1, so the curve ends at full value.
                        var xr1 = fraction - (2.625f / d1)
                        (n1 * xr1 * xr1 + .984375f)
                    }
                }
            }
            else->fraction
        }

    }

    override fun accept(t: Any?) {
         // Modes 19, 26, 28 and every unmatched mode log the throwable through Timber. Only modes
         // 16 and 14 do something else.
         when (mode) {
             19-> {
                 Timber.e(t as Throwable?)
             }
             // Mode 16 casts to a non-null Throwable, so a null value throws instead of printing.
             16-> {
                 (t as Throwable).printStackTrace();
             }
             14-> {
                 // Mode 14 forwards the throwable to App.handleUndeliverableError instead of
                 // logging it here.
                 App.handleUndeliverableError(t as Throwable)
             }
             28->Timber.e(t as Throwable?)
             26->Timber.e(t as Throwable?)
             else-> Timber.e(t as Throwable?)
         }

    }

    override fun apply(t: Any): Any? {
        return when(mode){
            else->{
                // Removes the list items that the blocking rules hide
                val blockingDetails = BlockingUtils .getBlockingDetails()
                // The input must be an androidx Pair whose first element is a mutable list. That
                // list is filtered in place, so every holder of the same list sees the hidden
                // items removed.
                val iterator = ((t as Pair<* , *>).first as MutableList<*>).iterator()
                // Removal goes through the iterator, which avoids the
                // ConcurrentModificationException that removing from the list inside a for loop
                // would raise.
                while (iterator.hasNext())
                {
                    val item = iterator.next()
                    // Null entries are kept. Any non-null entry that is not a FeedItem throws on
                    // the cast.
                    if (item != null && blockingDetails.shouldHideListItem(item as FeedItem))
                    {
                        iterator.remove()
                    }
                }
                // Wraps the same Pair, which now holds the filtered list, in a Single that emits
                // it immediately.
                Single.just(t )
            }

        }

    }
}
