package com.fensalix.app.monetization

import com.fensalix.app.App
import com.fensalix.app.R
import com.parse.ParseUser
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URL

/**
 * Test-only: answers the purchases SDK's customer-info requests on loopback with an active
 * "premium" entitlement, so a test can set up a subscriber. Offerings come back empty, as there
 * is no store to sell from; anything else is not found.
 */
object SubscriberBackend {
    private const val PRODUCT = "premium_monthly"

    private val customerInfo = """
        {"request_date":"2026-12-01T00:00:00Z","request_date_ms":1796083200000,"subscriber":{
         "original_app_user_id":"test","first_seen":"2026-11-01T00:00:00Z","management_url":null,
         "original_purchase_date":null,"original_application_version":null,"non_subscriptions":{},
         "entitlements":{"premium":{"expires_date":"2099-01-01T00:00:00Z","product_identifier":"$PRODUCT",
           "purchase_date":"2026-11-01T00:00:00Z"}},
         "subscriptions":{"$PRODUCT":{"expires_date":"2099-01-01T00:00:00Z","purchase_date":"2026-11-01T00:00:00Z",
           "original_purchase_date":"2026-11-01T00:00:00Z","store":"play_store","is_sandbox":true,
           "period_type":"normal","unsubscribe_detected_at":null,"billing_issues_detected_at":null}}}}
    """.trimIndent()

    /**
     * Points the purchases SDK at this backend and configures it again for the current user (a
     * configuration equal to the app's would keep the instance made at start).
     */
    @JvmStatic
    fun makeCurrentUserASubscriber() {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            val body = when {
                path.endsWith("/offerings") -> """{"current_offering_id":null,"offerings":[]}"""
                path.matches(Regex("/v1/subscribers/[^/]+")) || path.endsWith("/identify") -> customerInfo
                else -> null
            }
            val bytes = (body ?: """{"code":7259,"message":"not found"}""").toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(if (body == null) 404 else 200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        Purchases.proxyURL = URL("http://127.0.0.1:${server.address.port}/")
        val app = App.getApp()
        Purchases.configure(
            PurchasesConfiguration.Builder(app, app.getString(R.string.revenuecat_api_key))
                .appUserID(ParseUser.getCurrentUser().objectId).build()
        )
    }
}
