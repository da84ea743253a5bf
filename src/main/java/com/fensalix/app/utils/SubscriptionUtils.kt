/*
 * Wraps the RevenueCat callback API in coroutines and flows, and combines it with backend GraphQL
 * queries to answer subscription questions. Each RevenueCat call is bridged through
 * suspendCancellableCoroutine, which resumes once from whichever callback fires, and failures
 * become sealed result types, null or false instead of exceptions. The current user's premium
 * status comes from RevenueCat's active entitlements, while other users and free-tier limits come
 * from the backend. getSubscriptionInfo joins the first active entitlement with a matching package
 * from the offerings to build a plan description with a localized expiry date.
 */
package com.fensalix.app.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.fensalix.app.App
import com.fensalix.app.CheckSubscriptionLimitsQuery
import com.fensalix.app.SubscriberByUserIdQuery
import com.fensalix.app.challenges.models.Subscription
import com.fensalix.app.graphql.GraphQl
import com.fensalix.app.graphql.Response
import com.fensalix.app.graphql.asResource
import com.fensalix.app.graphql.asResponse
import com.fensalix.app.monetization.models.SubscriptionInfo
import com.fensalix.app.monetization.models.SubscriptionPlan
import com.fensalix.app.type.SubscriptionType
import com.parse.ParseUser
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.Store
import com.revenuecat.purchases.interfaces.PurchaseCallback
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback
import com.revenuecat.purchases.interfaces.UpdatedCustomerInfoListener
import com.revenuecat.purchases.models.StoreTransaction
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.onFailure
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber

object SubscriptionUtils {

    const val LIMIT_REACHED = 0
    const val UNKNOWN_LIMIT = -1
    const val CHALLENGE_CREATION_WARNING_LIMIT = 1
    const val CHALLENGE_PARTICIPATION_WARNING_LIMIT = 1

    /**
     * SimpleDateFormat patterns picked by getDateFormat; text inside single quotes, such as 'de',
     * is printed literally rather than read as a pattern letter.
     */
    private const val EN_DATE_FORMAT = "MMM dd, yyyy"
    private const val DE_DATE_FORMAT = "dd. MMMM yyyy"
    private const val ES_DATE_FORMAT = "dd 'de' MMMM 'de' yyyy"

    // Emits whether the current user has an active entitlement each time RevenueCat reports new customer info.
    @JvmStatic
    @OptIn(ExperimentalCoroutinesApi::class)
    fun createCurrentUserSubscriptionStateFlow(): Flow<Boolean> =
        callbackFlow {
            // The listener is stored in one property on the shared instance, so a later collection
            // of this flow overwrites it. trySendBlocking blocks the SDK's callback thread while
            // the channel buffer is full; a failed send, for example after the channel closes, is
            // only logged.
            Purchases.sharedInstance.updatedCustomerInfoListener = UpdatedCustomerInfoListener { customerInfo ->
                trySendBlocking(customerInfo.entitlements.active.isNotEmpty())
                    .onFailure { Timber.e(it) }
            }
            // awaitClose keeps the producer running until the collector cancels, then detaches the
            // listener so no callbacks reach a closed channel.
            awaitClose {
                Purchases.sharedInstance.removeUpdatedCustomerInfoListener()
            }
        }.flowOn(Dispatchers.IO)

    /**
     * Suspends until RevenueCat answers. Both outcomes resume with a sealed result, so callers
     * match on Success or Error instead of catching exceptions.
     */
    @JvmStatic
    suspend fun getOfferings(): GetOfferingsResult =
        suspendCancellableCoroutine { continuation ->
            Purchases.sharedInstance.getOfferings(
                object : ReceiveOfferingsCallback {

                    override fun onError(error: PurchasesError) {
                        continuation.resume(GetOfferingsResult.Error(error), null)
                    }

                    override fun onReceived(offerings: Offerings) {
                        continuation.resume(GetOfferingsResult.Success(offerings), null)
                    }
                }
            )
        }

    /**
     * A backend error is returned as is. On success only the first edge counts, and any missing
     * link in the chain (no edges, no node, null type) falls back to free.
     */
    @JvmStatic
    suspend fun getSubscriber(userId: String): Response<SubscriptionType> =
        when (val response = GraphQl.apolloClient.query(SubscriberByUserIdQuery(userId)).asResponse()) {
            is Response.Error -> response
            is Response.Success -> response.value
                .subscribers
                .edges
                ?.firstOrNull()
                ?.node
                ?.type
                ?.let {
                    Response.Success(SubscriptionType.fromValue(it))
                }
                ?: Response.Success(SubscriptionType.free)
        }

    /**
     * Active RevenueCat subscribers short-circuit to premium without a backend call; everyone else
     * gets their type and remaining quotas from the limits query.
     */
    @JvmStatic
    suspend fun getSubscription(): Subscription {
        if (isActiveSubscriber()) {
            return Subscription(
                type = SubscriptionType.premium
            )
        } else {
            val resource = GraphQl.apolloClient.query(
                CheckSubscriptionLimitsQuery()
            )
                .asResource { data ->
                    with(data.checkSubscriptionLimits) {
                        // The query result is a union: the free branch carries remaining creation
                        // and participation counts, the premium branch only a type, and neither
                        // branch yields UNKNOWN__.
                        onSubscriptionFreeLimit?.let {
                            Subscription(
                                type = it.type,
                                challengeCreationLimit = it.remaining.challengeCreations,
                                challengeParticipationLimit = it.remaining.challengeParticipations
                            )
                        } ?: onSubscriptionPremiumLimit?.let {
                            Subscription(
                                type = it.type
                            )
                        } ?: Subscription(
                            type = SubscriptionType.UNKNOWN__
                        )
                    }
                }
            // When the query fails, the resource has no data and the result becomes UNKNOWN__
            // rather than an exception.
            return resource.data as Subscription? ?: Subscription(SubscriptionType.UNKNOWN__)
        }
    }

    /**
     * Passing already loaded offerings skips a second network call; if they must be fetched and
     * that fails, the whole result is null.
     */
    @JvmStatic
    suspend fun getSubscriptionInfo(offerings: Offerings? = null): SubscriptionInfo? {
        val loadedOfferings = offerings
            ?: when (val result = getOfferings()) {
                is GetOfferingsResult.Success -> result.offerings
                is GetOfferingsResult.Error -> return null
            }
        return suspendCancellableCoroutine { continuation ->
            Purchases.sharedInstance.getCustomerInfo(
                object : ReceiveCustomerInfoCallback {
                    override fun onReceived(customerInfo: CustomerInfo) {
                        // Only the first active entitlement is used, so with several active ones
                        // the map's iteration order decides.
                        val activeEntitlement = customerInfo.entitlements.active.values.firstOrNull()
                        val skuExpirationDate = activeEntitlement?.expirationDate?.let {
                            // The pattern follows App.LOCALE while month names follow the device
                            // default locale, so they can differ.
                            SimpleDateFormat(getDateFormat(), Locale.getDefault()).format(it)
                        }
                        // Scans the packages of every offering for the product whose id equals the
                        // entitlement's product identifier.
                        val sku = loadedOfferings.all.values.flatMap { it.availablePackages }
                            .firstOrNull { it.product.id == activeEntitlement?.productIdentifier }
                        val plan = sku?.let {
                            // Only annual and monthly packages map to a plan; any other package
                            // type leaves plan null and makes the result null.
                            when (sku.packageType) {
                                PackageType.ANNUAL -> SubscriptionPlan.Annual(sku)
                                PackageType.MONTHLY -> SubscriptionPlan.Monthly(sku)
                                else -> null
                            }
                        }
                        // All three parts are required; missing any one, such as an entitlement
                        // without an expiration date, resumes with null.
                        if (plan != null && activeEntitlement != null && skuExpirationDate != null) {
                            continuation.resume(
                                SubscriptionInfo(
                                    plan,
                                    activeEntitlement,
                                    !activeEntitlement.willRenew,
                                    skuExpirationDate
                                ),
                                null
                            )
                        } else {
                            continuation.resume(null, null)
                        }
                    }

                    // Errors also resume with null, so callers cannot tell a failed lookup from
                    // having no subscription.
                    override fun onError(error: PurchasesError) {
                        continuation.resume(null, null)
                    }
                }
            )
        }
    }

    /**
     * Any active entitlement counts as subscribed; a RevenueCat error is treated as not
     * subscribed.
     */
    @JvmStatic
    private suspend fun isCurrentUserAnActiveSubscriber(): Boolean =
        suspendCancellableCoroutine { continuation ->
            Purchases.sharedInstance.getCustomerInfo(
                object : ReceiveCustomerInfoCallback {
                    override fun onReceived(customerInfo: CustomerInfo) {
                        continuation.resume(customerInfo.entitlements.active.isNotEmpty(), null)
                    }

                    override fun onError(error: PurchasesError) {
                        continuation.resume(false, null)
                    }
                }
            )
        }

    /**
     * Starts the store purchase flow for one package from the given activity.
     */
    @JvmStatic
    suspend fun purchasePackage(activity: Activity, pack: Package): PurchasePackageResult =
        suspendCancellableCoroutine {
            Purchases.sharedInstance.purchase(
                PurchaseParams.Builder(activity, pack).build(),
                object : PurchaseCallback {

                    override fun onCompleted(storeTransaction: StoreTransaction, customerInfo: CustomerInfo) {
                        // The premium_user property is set in both analytics tools before
                        // resuming, and only when the purchase completes.
                        App.getApp().firebaseInstance.setUserProperty("premium_user", "true")
                        RalviLinAnalytics.setUserProperty("premium_user", "true")
                        it.resume(PurchasePackageResult.Success(storeTransaction, customerInfo), null)
                    }

                    // userCancelled is passed on so callers can tell a user abort from a real
                    // failure.
                    override fun onError(error: PurchasesError, userCancelled: Boolean) {
                        it.resume(PurchasePackageResult.Error(error, userCancelled), null)
                    }
                }
            )
        }

    /**
     * Returns the restored customer info as is; whether it holds an active entitlement is left to
     * the caller.
     */
    @JvmStatic
    suspend fun restorePurchase(): RestorePurchaseResult =
        suspendCancellableCoroutine { continuation ->
            Purchases.sharedInstance.restorePurchases(
                object : ReceiveCustomerInfoCallback {
                    override fun onError(error: PurchasesError) {
                        continuation.resume(RestorePurchaseResult.Error(error), null)
                    }

                    override fun onReceived(customerInfo: CustomerInfo) {
                        continuation.resume(
                            RestorePurchaseResult.Success(customerInfo),
                            null
                        )
                    }
                }
            )
        }

    /**
     * Runs a normal purchase of the target package with default purchase params. Unlike
     * purchasePackage, it sets no premium_user property on success.
     */
    @JvmStatic
    suspend fun switchPlan(
        activity: Activity,
        @Suppress("UNUSED_PARAMETER") from: Package,
        to: Package
    ): SwitchPlanResult =
        suspendCancellableCoroutine {
            Purchases.sharedInstance.purchase(
                PurchaseParams.Builder(activity, to).build(),
                object : PurchaseCallback {

                    override fun onCompleted(storeTransaction: StoreTransaction, customerInfo: CustomerInfo) {
                        it.resume(SwitchPlanResult.Completed(storeTransaction, customerInfo), null)
                    }

                    override fun onError(error: PurchasesError, userCancelled: Boolean) {
                        it.resume(SwitchPlanResult.Error(error, userCancelled), null)
                    }
                }
            )
        }

    /**
     * Only the exact values "de" and "es" select those patterns; every other value of App.LOCALE
     * gets the English one.
     */
    fun getDateFormat(): String {
        return if (App.LOCALE == "de") {
            DE_DATE_FORMAT
        } else if (App.LOCALE == "es") {
            ES_DATE_FORMAT
        } else {
            EN_DATE_FORMAT
        }
    }

    /**
     * Passes the current user's id to the overload, which then matches it and asks RevenueCat
     * instead of the backend.
     */
    suspend fun isActiveSubscriber(): Boolean {
        val userId = ParseUser.getCurrentUser().objectId
        return isActiveSubscriber(userId)
    }

    /**
     * The caller must start this intent; it opens the Play Store's subscription management page.
     */
    fun playStoreSubscriptionsIntent() =
        Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/account/subscriptions")
        )

    /**
     * Entitlements bought in any store other than the Play Store return false.
     */
    fun wasPurchasedOnAndroid(entitlement: EntitlementInfo): Boolean {
        return entitlement.store == Store.PLAY_STORE
    }

    // The current user is checked against RevenueCat directly; other users are looked up on the backend.
    suspend fun isActiveSubscriber(userId: String): Boolean =
        if (userId == ParseUser.getCurrentUser().objectId) {
            isCurrentUserAnActiveSubscriber()
        } else {
            // Other users' status comes from the backend subscriber record.
            when (val response = getSubscriber(userId)) {
                is Response.Error -> {
                    // A lookup error is logged and reported as not subscribed.
                    Timber.e(response.cause)
                    false
                }
                is Response.Success -> {
                    // Exhaustive over the enum, so a new SubscriptionType value must get a branch
                    // here; UNKNOWN__ counts as not subscribed.
                    when (response.value) {
                        SubscriptionType.premium -> true
                        SubscriptionType.free -> false
                        SubscriptionType.UNKNOWN__ -> false
                    }
                }
            }
        }
}
