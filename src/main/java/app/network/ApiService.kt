/*
 * Declares the app's HTTP API as a Retrofit interface: each method maps to one relative path under
 * the base URL and returns a Deferred result. Every call except registerCustomer takes the
 * Authorization header value as a parameter on each call, so callers must supply it every time.
 * Bodies are model objects that a converter serializes. Where nothing specific is sent, the body
 * is a BaseResponse instance. Retrofit can return Deferred only if a call adapter for it is
 * installed on the Retrofit instance built from this interface.
 */
package app.network

import app.model.BaseResponse
import app.network.request.DeeplinkRequest
import app.network.request.FcmTokenRequest
import app.network.request.FeedbackRequest
import app.network.request.IdfaRequest
import app.network.request.KochavaRequest
import app.network.request.PurchaseRequest
import app.network.request.ReferrerRequest
import app.network.request.RegisterRequest
import app.network.response.AdmobConfig
import app.network.response.EntitlementsResponse
import app.network.response.FeedbackResponse
import app.network.response.PayWallResource
import app.network.response.RegisterResponse
import app.network.response.RestoreResponse
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.POST
import retrofit2.http.Path

interface ApiService {

    /**
     * BaseResponse serves here as a general request body; the same type goes to entitlements,
     * visit, ad config and both ad stat calls.
     */
    @POST("paywall")
    fun getPaywall(
        @Header("Authorization") authorization: String,
        @Body body: BaseResponse
    ): Deferred<PayWallResource>

    @POST("customer/restore")
    fun restorePurchases(
        @Header("Authorization") authorization: String,
        @Body purchaseRequest: PurchaseRequest
    ): Deferred<RestoreResponse>

    @POST("customer/entitlements")
    fun getEntitlements(
        @Header("Authorization") authorization: String,
        @Body body: BaseResponse
    ): Deferred<EntitlementsResponse>

    /**
     * Sends the same PurchaseRequest as restorePurchases but returns the EntitlementsResponse type
     * that getEntitlements returns.
     */
    @POST("customer/product")
    fun getProduct(
        @Header("Authorization") authorization: String,
        @Body purchaseRequest: PurchaseRequest
    ): Deferred<EntitlementsResponse>

    @POST("customer/visit")
    fun trackVisit(
        @Header("Authorization") authorization: String,
        @Body body: BaseResponse
    ): Deferred<BaseResponse>

    /**
     * The three update calls use PUT; every other call here uses POST.
     */
    @PUT("customer/update/deeplink")
    fun updateDeeplink(
        @Header("Authorization") authorization: String,
        @Body deeplinkRequest: DeeplinkRequest
    ): Deferred<BaseResponse>

    @PUT("customer/update/idfa")
    fun updateIdfa(
        @Header("Authorization") authorization: String,
        @Body idfaRequest: IdfaRequest
    ): Deferred<BaseResponse>

    @POST("customer/kochava")
    fun sendKochavaData(
        @Header("Authorization") authorization: String,
        @Body kochavaRequest: KochavaRequest
    ): Deferred<BaseResponse>

    @PUT("customer/update/fcm")
    fun updateFcmToken(
        @Header("Authorization") authorization: String,
        @Body fcmTokenRequest: FcmTokenRequest
    ): Deferred<BaseResponse>

    @POST("customer/referrer")
    fun sendReferrer(
        @Header("Authorization") authorization: String,
        @Body body: ReferrerRequest
    ): Deferred<BaseResponse>

    @POST("customer/feedback")
    fun sendFeedback(
        @Header("Authorization") authorization: String,
        @Body feedbackRequest: FeedbackRequest
    ): Deferred<FeedbackResponse>

    /**
     * The only call without an Authorization parameter, so it can be made before the caller has
     * any value for that header.
     */
    @POST("customer/register")
    fun registerCustomer(
        @Body registerRequest: RegisterRequest
    ): Deferred<RegisterResponse>

    @POST("admob/config")
    fun getAdmobConfig(
        @Header("Authorization") authorization: String,
        @Body body: BaseResponse
    ): Deferred<AdmobConfig>

    /**
     * The id replaces the {id} segment, so id 7 requests admob/stat/7/click; trackAdView builds
     * admob/stat/7/view the same way.
     */
    @POST("admob/stat/{id}/click")
    fun trackAdClick(
        @Header("Authorization") authorization: String,
        @Path("id") id: Int,
        @Body body: BaseResponse
    ): Deferred<BaseResponse>

    @POST("admob/stat/{id}/view")
    fun trackAdView(
        @Header("Authorization") authorization: String,
        @Path("id") id: Int,
        @Body body: BaseResponse
    ): Deferred<BaseResponse>
}
