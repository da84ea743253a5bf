package app.callbacks

import androidx.activity.result.ActivityResultCallback
import androidx.compose.animation.core.Easing
import androidx.compose.runtime.ShouldPauseCallback
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.graphics.colorspace.DoubleFunction
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.core.util.Pair
import androidx.preference.EditTextPreference
import com.fensalix.app.App
import com.fensalix.app.chats.ChatViewModel
import com.fensalix.app.itemcollections.ItemCollectionsViewModel
import com.fensalix.app.monetization.paywall.PaywallResult
import com.fensalix.app.pojos.FeedItem
import com.fensalix.app.utils.BiConsumer
import com.fensalix.app.utils.BlockingUtils
import com.fensalix.app.wallpapers.WallpaperFragment
import com.google.android.datatransport.Transformer
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.inappmessaging.internal.injection.modules.TransportClientModule
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import okhttp3.EventListener
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * One object implements many single-method interfaces, and mode picks the branch. Any mode not
 * matched falls to the else branch of each method.
 */
class SwitchCallback(val mode:Int) : BiFunction<Any?,Any?,Any?>,
    Transformer<Any?, Any?>, EventListener.Factory, Easing,DoubleFunction,ShouldPauseCallback, VisualTransformation, Consumer<Any?>,
    BiConsumer<Any?, Any?>, ActivityResultCallback<Any?>,EditTextPreference.OnBindEditTextListener,ConsentInformation.OnConsentInfoUpdateFailureListener,
    UserMessagingPlatform.OnConsentFormLoadFailureListener, Function<Any?, Any?> {
    override fun a(error: FormError) {
        Timber.b(error.a)

    }

    override fun accept(val1: Any?, val2: Any?) {
        // Both the result and the error are ignored

    }

    override fun apply(t: Any?, u: Any?): Any {

        // Both arguments must be non-null Booleans, or the cast throws.
        return ItemCollectionsViewModel.pairMigrationFlags(t as Boolean, u as Boolean)
    }

    override fun b(result: Any?) {
        when (mode) {
            18 -> {
                // A null result posts no event.
                val value = result as String?
                if (value != null) { EventBus.b().f(WallpaperFragment.AddWallpaperEvent(value, "laceholderFragment", true)) }
            }
            24 -> result as PaywallResult
            else -> result as PaywallResult
        }

    }

    override fun c(text: AnnotatedString): TransformedText {
        return TransformedText(text, OffsetMapping.a)

    }

    override fun d(): Boolean {
        return false
    }

    override fun e(error: FormError) {
        Timber.b(error.a)
    }

    override fun f(fraction: Float): Float {
        return when(mode){

            3->{
                // Bounce-out curve
                val  n1  = 7.5625f
                val d1 = 2.75f
                // At fraction 0.2, which is below 1/2.75 ≈ 0.364, this gives 7.5625 × 0.04 =
                // 0.3025. At 1.0 the last branch gives 0.015625 + 0.984375 = 1, so the curve ends
                // exactly at 1.
                when {
                    fraction < 1 / d1 -> {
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
                        var xr1 = fraction - (2.625f / d1)
                        (n1 * xr1 * xr1 + .984375f)
                    }
                }
            }
            else->fraction
        }

    }

    override fun g(x: Double): Double {
       return  when(mode){

            // sRGB encoding, mirrored for negative values
            5->{
                val abs = if (x < 0) { -x } else { x }
                Math.copySign(if (abs >= 0.0031308049535603718) (Math.pow(abs, 0.4166666666666667) - 0.05213270142180095) / 0.9478672985781991 else abs / 0.07739938080495357, x) }
            // sRGB decoding, mirrored for negative values
            6->{
                val abs: Double = if (x < 0) { -x } else { x }

                // For x = -0.5 the magnitude 0.5 is above the 0.04045 threshold and maps to about
                // 0.214, which is returned as -0.214.
                Math.copySign(if (abs >= 0.04045) Math.pow(0.9478672985781991 * abs + 0.05213270142180095, 2.4) else abs * 0.07739938080495357, x) }
            7-> ColorSpaces. b(ColorSpaces.c, x )
            9-> ColorSpaces. d(ColorSpaces.d, x )
            10-> ColorSpaces. c(ColorSpaces.d, x )
            8-> ColorSpaces.a(ColorSpaces.c, x )
           else-> x

        }

    }

    override fun accept(t: Any?) {
         when (mode) {
             19-> {
                 // Modes 19, 26, 28 and any unlisted mode all log the same way, and the nullable
                 // cast lets a null argument through.
                 Timber.c(t as Throwable?)
             }
             // Mode 16 casts to a non-null Throwable, so a null argument throws here.
             16-> {
                 (t as Throwable).printStackTrace();
             }
             14-> {
                 App.handleUndeliverableError(t as Throwable?)
             }
             17-> {
                 ChatViewModel.consumeLoadMore(t)
             }
             28->Timber.c(t as Throwable?)
             26->Timber.c(t as Throwable?)
             else-> Timber.c(t as Throwable?)
         }

    }

    override fun apply(t: Any?): Any? {
        return when(mode){
            // Mode 1 expects a ByteArray, and any other input fails the cast.
            1->TransportClientModule .b(t as ByteArray )
            else->{
                // Removes the list items that the blocking rules hide
                val blockingDetails = BlockingUtils .getBlockingDetails()
                // The pair's list is filtered in place, so it must be mutable and the caller sees
                // the removals.
                val iterator = ((t as Pair<* , *>).a as MutableList<*>).iterator()
                while (iterator.hasNext())
                {
                    val item = iterator.next()
                    // Null items are always kept.
                    if (item != null && blockingDetails.shouldHideListItem(item as FeedItem))
                    {
                        // Removing through the iterator avoids the ConcurrentModificationException
                        // that removing from the list directly would raise.
                        iterator.remove()
                    }
                }
                // The same pair is passed on with its changed list, and no copy is made.
                Single.d(t )
            }

        }

    }
}
