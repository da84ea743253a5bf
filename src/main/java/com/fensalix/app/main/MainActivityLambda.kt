/*
 * Packs many small one-argument callbacks into one Function1, with kind choosing the body and
 * target holding the captured object. Branches cover several jobs: launching the in-app review,
 * buying a super-like package and saving quick-add items. Others hide the keyboard, build list
 * keys, produce collection and map toString pieces, filter out the first null, complete a future,
 * and build or describe serialization descriptors. Most branches return Unit, the key and toString
 * branches return strings, and kind 7 returns a Boolean.
 */
package com.fensalix.app.main

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.fensalix.app.db.DbHelper
import com.fensalix.app.monetization.superlike.SuperLikePackage
import com.fensalix.app.monetization.superlike.SuperLikePurchaseFragment
import com.fensalix.app.monetization.superlike.SuperLikePurchaseViewModel
import com.fensalix.app.repositories.StickerRepository
import com.fensalix.app.share.UserItemState
import com.google.android.gms.tasks.OnCompleteListener
import com.fensalix.app.pojos.PrivateMessageUserItem
import com.fensalix.app.pojos.QuickAddItemItem
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlin.jvm.internal.Ref
import java.util.concurrent.CompletableFuture

/**
 * One-argument callback whose behaviour is selected by [kind]; [target] is the captured object.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
class MainActivityLambda(
    private val kind: Int,
    private val target: Any?,
) : Function1<Any?, Any> {

    override fun invoke(arg: Any?): Any {
        when (kind) {
            0 -> {
                val activity = target as MainActivity
                // The review flow starts only when arg is true and a ReviewInfo was already
                // loaded; otherwise nothing happens. Its completion goes to MainActivityCallbacks
                // kind 4, which records that the review was shown.
                if (arg as Boolean) {
                    val info = activity.reviewInfo ?: return Unit
                    val manager = activity.reviewManager
                    @Suppress("UNCHECKED_CAST")
                    manager.launchReviewFlow(activity, info)
                        .addOnCompleteListener(MainActivityCallbacks(activity, 4) as OnCompleteListener<Void>)
                    return Unit
                }
                return Unit
            }
            1 -> {
                val fragment = target as SuperLikePurchaseFragment
                val pkg = arg as SuperLikePackage

                val viewModel: SuperLikePurchaseViewModel = fragment.viewModel
                val hostActivity = fragment.requireActivity()

                // The purchase runs against the fragment's host activity, so the fragment must be
                // attached or requireActivity throws.
                viewModel.purchasePackage(hostActivity, pkg)
                return Unit
            }
            2 -> {
                val repository = target as StickerRepository
                @Suppress("UNCHECKED_CAST")
                val list = arg as List<QuickAddItemItem>
                DbHelper.saveQuickAddItems(list, false, false)
                return Unit
            }
            3 -> {
                arg as KeyboardActionScope
                (target as SoftwareKeyboardController?)?.hide()
                return Unit
            }
            4 -> {
                val state = target as UserItemState
                val index = arg as Int
                // Only a Success state holds userItems; any other state makes this cast throw
                // ClassCastException.
                val successState = state as UserItemState.Success
                val userItem: PrivateMessageUserItem = successState.userItems[index]
                val profile = userItem.user
                // For user id "u7" at index 2 the key is "u7_2", joining the user and the row
                // position.
                return "${profile.userId}_$index"
            }
            5 -> {
                val list = arg
                // An element that is the collection itself prints as a placeholder, which keeps
                // toString from recursing into itself.
                return if (list === target) "(this Collection)" else list.toString()
            }
            6 -> {
                val map = arg
                val entry = map as Map.Entry<*, *>
                val original = target
                val sb = StringBuilder()
                val key = entry.key
                // An entry with key "a" and value 1 gives "a=1". A key or value that is the map
                // itself prints as "(this Map)".
                val keyString = if (key === original) "(this Map)" else key.toString()
                sb.append(keyString).append('=')
                val value = entry.value
                val valueString = if (value !== original) value.toString() else "(this Map)"
                sb.append(valueString)
                return sb.toString()
            }
            7 -> {
                val ref = target as Ref.BooleanRef
                val wasSet = ref.element
                val valueIsNull = arg == null

                // Only the first null is rejected. Starting from false, a null arg sets the flag
                // and returns false, a later null returns true, and any non-null arg returns true.
                val changed = !wasSet && valueIsNull
                if (changed) {
                    ref.element = true
                }

                return !changed
            }
            8 -> {
                @Suppress("UNCHECKED_CAST")
                val future = target as CompletableFuture<Unit>
                val throwable = arg as Throwable?
                // A job that ended without a cause completes the future; any cause fails it.
                if (throwable == null) future.complete(Unit) else future.completeExceptionally(throwable)
                return Unit
            }
            9 -> {
                val serializer = target as PolymorphicSerializer<*>
                // The polymorphic descriptor has two required elements: "type", a String, and
                // "value", a contextual descriptor named from baseClass.
                val builder = arg as ClassSerialDescriptorBuilder
                builder.element("type", String.serializer().descriptor, emptyList(), false)

                // For a base class named Shape, the value descriptor is named
                // "kotlinx.serialization.Polymorphic<Shape>".
                val valueName = "kotlinx.serialization.Polymorphic<" + serializer.baseClass.simpleName + ">"
                val valueDescriptor = buildSerialDescriptor(valueName, SerialKind.CONTEXTUAL)
                builder.element("value", valueDescriptor, emptyList(), false)
                return Unit
            }
            10, 12 -> {
                val descriptor = target as SerialDescriptor
                val index = arg as Int
                val name = descriptor.getElementName(index)
                val childDescriptor = descriptor.getElementDescriptor(index)
                val serialName = childDescriptor.serialName
                // For an element "id" whose descriptor's serialName is "kotlin.Int", index 0 gives
                // "id: kotlin.Int".
                return "$name: $serialName"
            }
            else -> {
                // Kinds 11 (object) and 13 (triple) filled the builder from the serializer's
                // private annotations and element serializers, which the library does not expose.
                return Unit
            }
        }
    }
}
