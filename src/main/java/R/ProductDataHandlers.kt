/*
 * The three on-methods have empty bodies and ignore both arguments. Each dispatch method forwards
 * its listener and response unchanged to the on-method for the same response type, so every
 * dispatch call returns with no effect. None of the methods returns a value or keeps state, so
 * they can be called in any order and any number of times.
 */
package R

import com.amazon.device.iap.model.PurchaseResponse
import com.amazon.device.iap.model.PurchaseUpdatesResponse
import com.amazon.device.iap.model.UserDataResponse
import com.revenuecat.purchases.amazon.listener.ProductDataResponseListener

// Empty handlers for the responses a ProductDataResponseListener does not react to.
object ProductDataHandlers {

    fun onPurchaseResponse(listener: ProductDataResponseListener, response: PurchaseResponse) {}

    fun onUserDataResponse(listener: ProductDataResponseListener, response: UserDataResponse) {}

    fun onPurchaseUpdatesResponse(
        listener: ProductDataResponseListener,
        response: PurchaseUpdatesResponse
    ) {}


    /**
     * Forwards to onPurchaseResponse, so its result is that method's empty body.
     */
    fun dispatchPurchaseResponse(
        listener: ProductDataResponseListener,
        response: PurchaseResponse
    ) {
        onPurchaseResponse(listener, response)
    }

    /**
     * Passes the same listener and response straight on, with no check for state or order.
     */
    fun dispatchUserDataResponse(
        listener: ProductDataResponseListener,
        response: UserDataResponse
    ) {
        onUserDataResponse(listener, response)
    }

    fun dispatchPurchaseUpdatesResponse(
        listener: ProductDataResponseListener,
        response: PurchaseUpdatesResponse
    ) {
        onPurchaseUpdatesResponse(listener, response)
    }

}
