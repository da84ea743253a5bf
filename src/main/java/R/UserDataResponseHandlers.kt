/*
 * Every dispatch method here forwards its listener and response unchanged to the on-method for the
 * same response type, and each of those has an empty body. A call therefore ends without reading
 * or changing anything. With no fields shared, callers need keep no order between calls.
 */
package R

import com.amazon.device.iap.model.ProductDataResponse
import com.amazon.device.iap.model.PurchaseResponse
import com.amazon.device.iap.model.PurchaseUpdatesResponse
import com.revenuecat.purchases.amazon.listener.UserDataResponseListener

// Empty handlers for the responses a UserDataResponseListener does not react to.
object UserDataResponseHandlers {

    fun onProductDataResponse(listener: UserDataResponseListener, response: ProductDataResponse) {}

    fun onPurchaseResponse(listener: UserDataResponseListener, response: PurchaseResponse) {}

    fun onPurchaseUpdatesResponse(listener: UserDataResponseListener, response: PurchaseUpdatesResponse) {}

    fun dispatchProductDataResponse(listener: UserDataResponseListener, response: ProductDataResponse) {
        onProductDataResponse(listener, response)
    }

    fun dispatchPurchaseResponse(listener: UserDataResponseListener, response: PurchaseResponse) {
        onPurchaseResponse(listener, response)
    }

    /**
     * Like its two siblings, only forwards to the matching empty handler.
     */
    fun dispatchPurchaseUpdatesResponse(listener: UserDataResponseListener, response: PurchaseUpdatesResponse) {
        onPurchaseUpdatesResponse(listener, response)
    }
}
