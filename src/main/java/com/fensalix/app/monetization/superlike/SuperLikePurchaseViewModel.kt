/*
 * Loads super-like packages from the "superlikes" offering and the user's super-like balance when
 * created, and exposes them, with purchase and navigation state, as read-only state flows. Each
 * package's quantity is parsed from its product id and given a fixed savings tier, and the list is
 * sorted by quantity. A purchase moves the purchase state from Idle to Loading, then to Success,
 * Error or back to Idle, and re-reads the balance on success. The navigation flag and the purchase
 * state stay set until the UI calls the matching reset method.
 */
package com.fensalix.app.monetization.superlike

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import arrow.core.Either
import com.fensalix.app.feed.v2.main.data.FeedRepository
import com.fensalix.app.utils.GetOfferingsResult
import com.fensalix.app.utils.PurchasePackageResult
import com.fensalix.app.utils.SubscriptionUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class SuperLikePurchaseViewModel : ViewModel() {

    private val repository = FeedRepository()

    private val _packages = MutableStateFlow<List<SuperLikePackage>>(emptyList())
    val packages: StateFlow<List<SuperLikePackage>> = _packages.asStateFlow()

    private val _remainingBalance = MutableStateFlow(0)
    val remainingBalance: StateFlow<Int> = _remainingBalance.asStateFlow()

    private val _purchaseState = MutableStateFlow<PurchaseState>(PurchaseState.Idle)
    val purchaseState: StateFlow<PurchaseState> = _purchaseState.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _navigateToSubscription = MutableStateFlow(false)
    val navigateToSubscription: StateFlow<Boolean> = _navigateToSubscription.asStateFlow()

    init {
        loadData()
    }

    private fun loadData() {
        viewModelScope.launch {
            // The two loads run one after the other, so isLoading stays true until both the
            // packages and the balance have been set.
            _isLoading.value = true
            loadPackages()
            loadBalance()
            _isLoading.value = false
        }
    }

    private suspend fun loadPackages() {
        when (val result = SubscriptionUtils.getOfferings()) {
            is GetOfferingsResult.Success -> {
                val superlikesOffering = result.offerings.all[SUPERLIKE_OFFERING_ID]
                // Packages whose product id holds no digits are dropped, and a missing offering or
                // package list gives an empty list.
                _packages.value = superlikesOffering?.availablePackages?.mapNotNull { pkg ->
                    val quantity = extractQuantity(pkg.product.id)
                    if (quantity != null) {
                        SuperLikePackage(
                            quantity = quantity,
                            savingsPercent = calculateSavings(quantity),
                            price = pkg.product.price.formatted,
                            rcPackage = pkg
                        )
                    } else null
                }?.sortedBy { it.quantity } ?: emptyList()
            }
            is GetOfferingsResult.Error -> {
                Timber.e("Failed to load superlike offerings: ${result.error}")
                _packages.value = emptyList()
            }
        }
    }

    private suspend fun loadBalance() {
        when (val result = repository.getSuperLikeBalance()) {
            is Either.Right -> {
                _remainingBalance.value = result.value
            }
            is Either.Left -> {
                Timber.e("Failed to load superlike balance: ${result.value}")
                // A failed read shows a balance of zero, also when it is the refresh after a
                // purchase, which still ends in Success.
                _remainingBalance.value = 0
            }
        }
    }

    private fun extractQuantity(productId: String): Int? {
        // First run of digits in the product id is the package quantity
        val regex = Regex("(\\d+)")
        // For example, an id of "superlike_30" gives 30, while an id with no digits or a number
        // too large for Int gives null.
        return regex.find(productId)?.groupValues?.getOrNull(1)?.toIntOrNull()
    }

    private fun calculateSavings(quantity: Int): Int? {
        // Tiers are checked from the highest down, so 75 gets 40 and 20 gets null, meaning no
        // savings are shown.
        return when {
            quantity >= 100 -> 50
            quantity >= 50 -> 40
            quantity >= 30 -> 30
            else -> null
        }
    }

    fun navigateToSubscription() {
        // This stays true until onNavigateToSubscriptionHandled clears it, so a collector that
        // reads it again sees the same request.
        _navigateToSubscription.value = true
    }

    fun onNavigateToSubscriptionHandled() {
        _navigateToSubscription.value = false
    }

    fun purchasePackage(activity: Activity, pkg: SuperLikePackage) {
        viewModelScope.launch {
            _purchaseState.value = PurchaseState.Loading
            when (val result = SubscriptionUtils.purchasePackage(activity, pkg.rcPackage)) {
                is PurchasePackageResult.Success -> {
                    // Refresh balance after successful purchase
                    loadBalance()
                    _purchaseState.value = PurchaseState.Success
                }
                is PurchasePackageResult.Error -> {
                    // A user cancel goes back to Idle so that no error is shown, while other
                    // failures carry the error message.
                    if (result.userCancelled) {
                        _purchaseState.value = PurchaseState.Idle
                    } else {
                        _purchaseState.value = PurchaseState.Error(result.error.message)
                    }
                }
            }
        }
    }

    fun resetPurchaseState() {
        _purchaseState.value = PurchaseState.Idle
    }

    companion object {
        private const val SUPERLIKE_OFFERING_ID = "superlikes"
    }
}
