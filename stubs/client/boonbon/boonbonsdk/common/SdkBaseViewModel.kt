// A replacement of the app's SDK (client.boonbon.boonbonsdk), written from its callers: the base of
// every view model. It holds the MVI plumbing (one intent entry point, one intent handler, one list
// of state sources), the message / loading / error LiveData, the coroutine helpers and the
// navigation handle over Cicerone's Router.
package client.boonbon.boonbonsdk.common

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.mvi.UiIntent
import app.core.mvi.ViewState
import client.boonbon.boonbonsdk.InAppLab
import com.github.terrakok.cicerone.Router
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.KoinComponent
import org.koin.core.inject

abstract class SdkBaseViewModel : ViewModel(), KoinComponent {

    /** Navigation over the app's single Cicerone router. */
    val router: Router by inject()

    val inAppLab: InAppLab by inject()

    /** A string resource id that the screen (activity or fragment) shows as a message. */
    val messageId = MutableLiveData<Int?>()

    private val loadingData = MutableLiveData<Boolean?>()
    private val errorMessageData = MutableLiveData<String?>()
    private val errorResourceData = MutableLiveData<Int?>()

    private val billingHandle by lazy { Billing(this) }

    /** The states (and one-off events) that the screen observes. */
    abstract fun getStateSources(): List<LiveData<ViewState>>

    /** Handles one intent; reached through [sendIntent]. */
    abstract fun handleIntent(appIntent: UiIntent)

    /** The one entry point for intents from activities, fragments and bindings. */
    fun sendIntent(appIntent: UiIntent) = handleIntent(appIntent)

    /** Hands the state sources to the screen, which observes each of them. */
    fun subscribeToEvents(subscriber: (List<LiveData<ViewState>>) -> Unit) =
        subscriber(getStateSources())

    fun loading(): MutableLiveData<Boolean?> = loadingData

    fun errorMessage(): MutableLiveData<String?> = errorMessageData

    fun errorResource(): MutableLiveData<Int?> = errorResourceData

    fun billing(): Billing = billingHandle

    /** Ties the model to its screen's lifecycle: [startSomething] runs each time the screen starts. */
    fun bindLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) startSomething()
        })
    }

    /** Called when the bound screen starts (see [bindLifecycle]). */
    open fun startSomething() {}

    /** Back from the current screen. */
    open fun navigateBack() = router.exit()

    /** Leaves the current screen (at the root this finishes the activity). */
    fun exit() = router.exit()

    /**
     * Runs [call] off the main thread and hands its result to [onResult] on the main thread. A
     * failure goes to [onError] when one is given, else [onResult] gets null.
     */
    fun <T> execute(call: suspend () -> T, onResult: (T?) -> Unit) = launchWork(call, onResult, null)

    fun <T> execute(call: suspend () -> T, onResult: (T?) -> Unit, onError: (Throwable?) -> Unit) =
        launchWork(call, onResult, onError)

    /** Like [execute] for a call that answers a (Retrofit) Deferred, which is awaited. */
    fun <T> prepareDeferredActionAsync(
        action: suspend () -> Deferred<T>,
        onUpdate: (T?) -> Unit,
        onError: (Throwable?) -> Unit = {}
    ): Job = launchWork({ action().await() }, onUpdate, onError)

    /** A job that runs [action] on the main thread after [delayMs]; cancel it to debounce. */
    fun getJobParameterized(delayMs: Long, action: () -> Unit): Job =
        viewModelScope.launch {
            delay(delayMs)
            action()
        }

    /** Runs [action] on the main thread after [delayMs]. */
    fun runDelayed(delayMs: Long, action: () -> Unit) {
        getJobParameterized(delayMs, action)
    }

}

/** Runs [call] off the main thread, then [onResult] (or [onError], else [onResult] with null) on the main thread. */
internal fun <T> ViewModel.launchWork(
    call: suspend () -> T,
    onResult: (T?) -> Unit,
    onError: ((Throwable?) -> Unit)?
): Job = viewModelScope.launch {
    val result = try {
        withContext(Dispatchers.IO) { call() }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        if (onError != null) onError(e) else onResult(null)
        return@launch
    }
    onResult(result)
}
