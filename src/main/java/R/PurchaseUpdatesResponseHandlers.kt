/*
 * Three dispatch methods each forward their listener and response to the on-method for the same
 * response type. All three on-methods are empty, so a dispatch call reads nothing from its
 * arguments and changes nothing. The object holds no fields, so calls can come in any order.
 */
package R

import com.amazon.device.iap.model.ProductDataResponse
import com.amazon.device.iap.model.PurchaseResponse
import com.amazon.device.iap.model.UserDataResponse
import com.revenuecat.purchases.amazon.listener.PurchaseUpdatesResponseListener

// Empty handlers for the responses a PurchaseUpdatesResponseListener does not react to.
object PurchaseUpdatesResponseHandlers {
    fun onPurchaseResponse(listener: PurchaseUpdatesResponseListener, response: PurchaseResponse) {}

    fun onProductDataResponse(listener: PurchaseUpdatesResponseListener, response: ProductDataResponse) {}

    fun onUserDataResponse(listener: PurchaseUpdatesResponseListener, response: UserDataResponse) {}

    /**
     * Forwards as given; the empty on-method ignores a listener or response it is passed.
     */
    fun dispatchPurchaseResponse(listener: PurchaseUpdatesResponseListener, response: PurchaseResponse) {
        onPurchaseResponse(listener, response)
    }

    fun dispatchProductDataResponse(listener: PurchaseUpdatesResponseListener, response: ProductDataResponse) {
        onProductDataResponse(listener, response)
    }

    fun dispatchUserDataResponse(listener: PurchaseUpdatesResponseListener, response: UserDataResponse) {
        onUserDataResponse(listener, response)
    }
}
