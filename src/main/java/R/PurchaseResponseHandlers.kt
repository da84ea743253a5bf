/*
 * Each of the three dispatch methods passes its listener and response, unchanged, to the on-method
 * for the same response type. Each on-method has an empty body, so every path through this object
 * ends with nothing done. There is no state, so the calls need no order.
 */
package R

import com.amazon.device.iap.model.ProductDataResponse
import com.amazon.device.iap.model.PurchaseUpdatesResponse
import com.amazon.device.iap.model.UserDataResponse
import com.revenuecat.purchases.amazon.listener.PurchaseResponseListener

// Empty handlers for the responses a PurchaseResponseListener does not react to.
object PurchaseResponseHandlers {
    fun onPurchaseUpdatesResponse(listener: PurchaseResponseListener, response: PurchaseUpdatesResponse) {}

    fun onProductDataResponse(listener: PurchaseResponseListener, response: ProductDataResponse) {}

    fun onUserDataResponse(listener: PurchaseResponseListener, response: UserDataResponse) {}

    /**
     * Dispatch and on-method pairs match by response type, so a new response type needs both a new
     * pair and a new import.
     */
    fun dispatchProductDataResponse(listener: PurchaseResponseListener, response: ProductDataResponse) {
        onProductDataResponse(listener, response)
    }

    fun dispatchPurchaseUpdatesResponse(listener: PurchaseResponseListener, response: PurchaseUpdatesResponse) {
        onPurchaseUpdatesResponse(listener, response)
    }

    fun dispatchUserDataResponse(listener: PurchaseResponseListener, response: UserDataResponse) {
        onUserDataResponse(listener, response)
    }
}
