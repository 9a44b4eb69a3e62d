// A replacement of the app's SDK (client.boonbon.boonbonsdk), written from its callers: a plain
// stand-in for the SDK's billing, ads, attribution and permission facade (one Koin singleton).
// Billing answers unpaid (only a test's own call to setPaidForTest may change that), ads answer
// "no ad", purchase launch, analytics and attribution do nothing, and a permission request answers
// what the platform's permission state says.
package client.boonbon.boonbonsdk

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class InAppLab {

    /**
     * The ad settings. No ad configuration is loaded (there is no ad server), so the type is empty:
     * neither "NONE" (which opens a paid feature without ads) nor "REWARDED"; unpaid, the gate shows
     * the paywall.
     */
    class AdConfig(var adType: String = "")

    val adConfig = AdConfig()

    private var paid = false

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** The SDK is ready once initialised (it then offers the paywall; nothing is bought). */
    val isReady: Boolean get() = initialized

    /** The add-meal listener that RootViewModel hands over; this stand-in calls none of the others. */
    var addMealListener: (() -> Unit)? = null
        private set

    /** For tests only: makes the premium and purchase checks answer [paid]. */
    fun setPaidForTest(paid: Boolean) {
        this.paid = paid
    }

    private var initialized = false

    /** The state handed to the app's start-up initializer: whether the SDK is initialised. */
    fun getAppInitializerState(): Boolean = initialized

    fun initInAppLab(context: Context, onSuccess: () -> Unit, onError: (Throwable?) -> Unit) {
        initialized = true
        onSuccess()
    }

    fun omsIsPremium(callback: (Boolean) -> Unit) = callback(paid)

    fun acknowledgeQueryPurchases(callback: () -> Unit) {}

    fun checkPurchases(productIds: List<String>, callback: (Boolean) -> Unit) = callback(paid)

    fun setListeners(
        onAddMeal: () -> Unit,
        onError: () -> Unit,
        onBack: () -> Unit,
        onResult: (Pair<Int, Throwable?>) -> Unit
    ) {
        addMealListener = onAddMeal
    }

    /**
     * Checks the permission behind [requestCode] (10 camera, 11 gallery) and answers whether it is
     * granted; when it is not, the platform is asked for it, for the next attempt.
     */
    fun requestPermission(activity: Activity, requestCode: Int, callback: (Boolean) -> Unit) {
        val permission = when (requestCode) {
            10 -> Manifest.permission.CAMERA
            else -> if (Build.VERSION.SDK_INT >= 33) "android.permission.READ_MEDIA_IMAGES"
            else Manifest.permission.READ_EXTERNAL_STORAGE
        }
        val granted = ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
        if (!granted) ActivityCompat.requestPermissions(activity, arrayOf(permission), requestCode)
        callback(granted)
    }

    /** Shows a rewarded ad: there is none, so no reward. */
    fun showRewardedAd(activity: Activity, placement: Int, callback: (Boolean) -> Unit) = callback(false)

    fun showInterstitial(activity: Activity) {}

    /** The SDK is up once the root activity attaches: it calls the first (add meal) listener. */
    fun attachActivity(activity: Activity) { addMealListener?.invoke() }

    fun release() {}

    fun onLabEvent(event: Any) {}

    fun onLabResultEvent(event: Any) {}

    /** Billing / sign-in activity results: none are the stand-in's. */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean = false

    fun loadAd(type: String, placement: Int, callback: (Any?) -> Unit) = callback(null)

    fun requestAd(type: String, placement: Int, callback: (String?) -> Unit) = callback(null)

    fun getNativeAd(): NativeAd? = null

    fun onNativeAdTouched(position: Int) {}

    fun onNativeAdShown(position: Int) {}

    fun notifyAdDisplayed() {}

    fun launchPurchase(activity: Activity, product: Any) {}

    fun firstButtonUrl(): String? = null

    fun secondButtonUrl(): String? = null

    /** Runs an SDK request and hands its result or failure over. */
    fun <T> executeRequest(call: suspend () -> Deferred<T>, onResult: (T) -> Unit, onError: (Throwable) -> Unit) {
        scope.launch {
            val result = try {
                call().await()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                onError(e)
                return@launch
            }
            onResult(result)
        }
    }

    /** Attribution upload: there is no attribution server, so the request fails at once. */
    fun sendQueryParametersAsync(request: Any): Deferred<Nothing> =
        CompletableDeferred<Nothing>().apply {
            completeExceptionally(UnsupportedOperationException("no attribution service in the SDK stand-in"))
        }
}
