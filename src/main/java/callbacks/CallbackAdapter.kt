/*
 * Each instance carries a fixed integer kind and an untyped callback, both set at construction,
 * and implements six callback interfaces. The apply method and the one-argument accept method
 * switch on kind to choose the type the callback is cast to and the static method that receives
 * it. The other four interface methods ignore kind and always cast callback to one type. If kind
 * and callback do not match, the cast fails with a ClassCastException when that method runs.
 */
package callbacks

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.compose.animation.core.c_2
import androidx.compose.animation.core.i
import androidx.compose.material.pullrefresh.a_2
import androidx.compose.ui.text.input.b
import androidx.constraintlayout.compose.State
import androidx.constraintlayout.core.state.CorePixelDp
import androidx.fragment.app.FragmentActivity
import app.callbacks.MultiLambda
import com.fensalix.app.R
import com.fensalix.app.challenges.create.CreateChallengeImageFragment
import com.fensalix.app.challenges.ChallengeListFallback
import com.fensalix.app.chats.ChatRequestCallback
import com.fensalix.app.chats.ChatRequestViewModel
import com.fensalix.app.chats.ChatViewModel
import com.fensalix.app.chats.ChatViewModelCallback
import com.fensalix.app.chats.ChatViewModelHandler
import com.fensalix.app.utils.ImageUtilsKt
import com.google.android.datatransport.Transport
import com.google.firebase.inappmessaging.internal.MetricsLoggerClient
import com.google.firebase.inappmessaging.internal.injection.modules.TransportClientModule
import com.yalantis.ucrop.UCrop
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

// Shared callback object; kind selects the target that callback is cast to and the call made on it.
class CallbackAdapter(val kind: Int, val callback: Any) : MetricsLoggerClient.EngagementMetricsLoggerInterface,
    CorePixelDp, Consumer<Any>, Function<Any, Any>,
    ActivityResultCallback<Any>, BiConsumer<Any, Any> {

    /**
     * Scales by the density read through State's k; for example 2f dp at density 3 gives 6f.
     */
    override fun toPixels(dpValue: Float): Float {
        return dpValue * (callback as State).k.density
    }

    /**
     * Ignores kind; callback must be a Transport, and the bytes, null included, go on to
     * TransportClientModule.a.
     */
    override fun logEvent(bytes: ByteArray?) {
        TransportClientModule.a(callback as Transport, bytes)
    }

    /**
     * Both values are passed through without a null check; callback must be a c_2 for any kind.
     */
    override fun accept(t1: Any?, t2: Any?) {
        ChatViewModel.invokeBiConsumer(callback as c_2, t1, t2)
    }

    /**
     * Kinds 7, 10 and 11 take the same path. Any kind not listed, such as 0, falls to the last
     * branch and needs callback to be an i.
     */
    override fun apply(t: Any): Any = when (kind) {
        7 -> (callback as ChallengeListFallback).invoke(t)
        9 -> (callback as MultiLambda).invoke(t)
        10 -> (callback as ChallengeListFallback).invoke(t)
        11 -> (callback as ChallengeListFallback).invoke(t)
        13 -> ChatRequestViewModel.invokeListMapper(callback as b, t)
        16 -> ChatRequestViewModel.mapToSingle(callback as ChatRequestCallback, t)
        20 -> ChatViewModel.mapUserIdSingle(callback as a_2, t)
        21 -> ChatViewModel.mapChatConnectionSingle(callback as ChatViewModelHandler, t)
        22 -> ChatViewModel.mapChatDetailsSingle(callback as a_2, t)
        else -> ChatViewModel.chainChatConnectionSingle(callback as i, t)
    }

    /**
     * Kinds 3, 4, 5, 6 and 8 all invoke callback as b directly. Any kind not listed falls to the
     * last branch, which needs a ChatViewModelHandler.
     */
    override fun accept(t: Any?) {
        when (kind) {
            3, 4, 5, 6, 8 ->
                (callback as b).invoke(t)
            14 -> ChatRequestViewModel.dispatchProductDataResponse(callback as a_2, t)
            15 -> ChatRequestViewModel.dispatchPurchaseResponse(callback as ChatRequestCallback, t)
            17 -> ChatViewModel.consumeSaveActivity(callback as ChatViewModelCallback, t)
            18 -> ChatViewModel.consumeSaveItem(callback as ChatViewModelCallback, t)
            19 -> ChatViewModel.consumeContentLoaded(callback as b, t)
            23 -> ChatViewModel.consumeLoadItemResult(callback as ChatViewModelHandler, t)
            24 -> ChatViewModel.consumeLoadItem(callback as ChatViewModelCallback, t)
            26 -> ChatViewModel.consumeObservedState(callback as ChatViewModelHandler, t)
            28 -> ChatViewModel.consumeObservedStateUpdate(callback as ChatViewModelHandler, t)
            else -> {
                ChatViewModel.invokeStateConsumer(callback as ChatViewModelHandler, t)
            }
        }
    }

    /**
     * A null Uri, such as from a cancelled pick, returns without doing anything.
     */
    override fun onActivityResult(o: Any?) {
        val result = o as Uri?
        if (result != null) {
            (callback as CreateChallengeImageFragment).apply {
                // These options set the look of the crop screen, with colors taken from the
                // fragment's current context.
                val uCropOptions = UCrop.Options()
                uCropOptions.setHideBottomControls(true)
                uCropOptions.setCircleDimmedLayer(false)
                uCropOptions.setToolbarColor(requireContext().getColor(R.color.background))
                uCropOptions.setStatusBarLight(false)
                uCropOptions.setToolbarWidgetColor(requireContext().getColor(R.color.iconColor))
                val activity: FragmentActivity = requireActivity()
                // If no bitmap can be read from the picked Uri, no crop is started and the method
                // returns quietly.
                val bit = ImageUtilsKt.getBitmap(activity, result)
                if (bit != null) {
                    // The bitmap is written to a new file so that the crop source is a file Uri. A
                    // second new file receives the cropped output.
                    val im1 = ImageUtilsKt.createFile()
                    ImageUtilsKt.convertBitmapToFile(im1, bit)
                    val im2 = ImageUtilsKt.createFile()
                    // The crop box is held at a width-to-height ratio of 1 to 1.13, and the result
                    // is capped at 1000 by 1000 pixels.
                    val ucrop = UCrop.of(Uri.fromFile(im1), Uri.fromFile(im2))
                        .withAspectRatio(1f, 1.13f)
                        .withMaxResultSize(1000, 1000)
                        .withOptions(uCropOptions)
                    // Passing the fragment sends the crop result back to that fragment, not to the
                    // activity.
                    ucrop.start(requireActivity(), this)
                }
            }
        }
    }

}
