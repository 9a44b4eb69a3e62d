// A replacement of the app's SDK (client.boonbon.boonbonsdk), written from its callers: a plain
// stand-in for the SDK's billing backend (paywall download). There is no billing server here, so
// the paywall request answers null (no paywall from the server); nothing is bought or charged.
package client.boonbon.boonbonsdk.common

import app.network.response.PayWallResource
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job

class Billing(private val owner: SdkBaseViewModel) {

    /** Awaits the request and hands the result to [onResult] (or the failure to [onError]). */
    fun <T> launchRequest(
        request: suspend () -> Deferred<T>,
        onResult: (T?) -> Unit,
        onError: (Throwable?) -> Unit
    ): Job = owner.prepareDeferredActionAsync(request, onResult, onError)

    /** The paywall layout from the billing server: none in this stand-in. */
    fun fetchPayWallAsync(): Deferred<PayWallResource?> = CompletableDeferred(null)
}
