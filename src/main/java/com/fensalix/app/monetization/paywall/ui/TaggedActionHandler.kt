/*
 * Runs one of many small behaviours chosen by the integer tag fixed at construction and returns
 * its result as Any?. Several tags only check the input's type. Others forward a Throwable to a
 * view model's logging function, print a Resource's exception, hide and save a quick-add item,
 * build a string, or pick a coroutine dispatcher out of a context element.
 */
package com.fensalix.app.monetization.paywall.ui

import com.fensalix.app.Resource
import com.fensalix.app.db.DbHelper
import com.fensalix.app.monetization.models.SubscriptionPlan
import com.fensalix.app.monetization.paywall.PaywallAction
import com.fensalix.app.monetization.settings.SubscriptionAction
import com.fensalix.app.monetization.welcome.WelcomeToPremiumAction
import com.fensalix.app.lorlelio.CollectionsViewModel
import com.fensalix.app.pojos.QuickAddItemItem
import com.fensalix.app.share.ShareAction
import com.fensalix.app.viewmodels.ObletixViewModel
import com.fensalix.app.viewmodels.PostViewModel
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KTypeProjection
import kotlin.sequences.Sequence
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlin.jvm.internal.TypeReference
import app.apollo.helpers.appendIntToString

/**
 * Small shared lambdas; [tag] selects which one runs.
 */
@Suppress("UNCHECKED_CAST")
class TaggedActionHandler(val tag: Int) : Function1<Any?, Any?> {

    /**
     * The TypeReference is not read and the tag is always 24, so invoke turns each KTypeProjection
     * into "*".
     */
    constructor(reference: TypeReference) : this(24)

    override fun invoke(input: Any?): Any? {
        // Tags 0 to 9 and 16 only cast the input and then fall through to return Unit; an input of
        // the wrong type throws ClassCastException.
        when (tag) {
            0 -> input as PaywallAction
            1 -> input as PaywallAction
            2 -> input as PaywallAction
            3 -> input as PaywallAction
            4 -> input as PaywallAction
            5 -> input as SubscriptionPlan
            6 -> input as SubscriptionPlan
            7 -> input as SubscriptionPlan
            8 -> input as SubscriptionAction
            9 -> input as WelcomeToPremiumAction
            10 -> {
                return CollectionsViewModel.logCheckItemInCollectionsError(input as Throwable)
            }
            11 -> {
                return CollectionsViewModel.logReloadOutfitError(input as Throwable)
            }
            12 -> {
                return CollectionsViewModel.logDeleteCollectionError(input as Throwable)
            }
            13 -> {
                // Tags 13 and 14 print the stack trace only when the Resource holds an exception;
                // a null exception prints nothing.
                val exception = (input as Resource<*>).exception
                exception?.printStackTrace()
            }
            14 -> {
                val exception = (input as Resource<*>).exception
                exception?.printStackTrace()
            }
            15 -> {
                // The visible flag is changed on the object passed in, and that object is then
                // saved with both flags false.
                val item = input as QuickAddItemItem
                item.visible = false
                DbHelper.saveQuickAddItem(item, false, false)
            }
            16 -> input as ShareAction
            17 -> {
                return appendIntToString(input as Int, "shimmer_")
            }
            18 -> {
                return ObletixViewModel.logChallengeLoadFailure(input as Throwable)
            }
            19 -> {
                return ObletixViewModel.logBitmapLoadFailure(input as Throwable)
            }
            20 -> {
                return PostViewModel.logPostFetchError(input as Throwable)
            }
            21 -> {
                return PostViewModel.logPostSaveError(input as Throwable)
            }
            22 -> {
                return PostViewModel.logPostDeleteError(input as Throwable)
            }
            23 -> {
                return PostViewModel.logPostUpdateError(input as Throwable)
            }
            24 -> {
                input as KTypeProjection
                return "*"
            }
            // Tag 25 returns the sequence's iterator, so each call starts a fresh pass over the
            // sequence.
            25 -> return (input as Sequence<*>).iterator()
            // Tag 26 returns true only for null.
            26 -> return input == null
            27 -> {
                throw NullPointerException()
            }
            28 -> {
                // Tag 28 returns the element itself when it is a CoroutineDispatcher and null
                // otherwise; input that is not a context element throws ClassCastException.
                return (input as CoroutineContext.Element) as? CoroutineDispatcher
            }
            else -> {
                // Any tag above 28 or below 0 lands here and does the same check for
                // ExecutorCoroutineDispatcher.
                return (input as CoroutineContext.Element) as? ExecutorCoroutineDispatcher
            }
        }
        // This line is reached only by tags 0 to 9 and 13 to 16.
        return Unit
    }
}
