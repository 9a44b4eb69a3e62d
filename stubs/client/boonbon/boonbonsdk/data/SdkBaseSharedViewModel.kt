// A replacement of the app's SDK (client.boonbon.boonbonsdk), written from its callers: the base of
// the app-wide shared view model (com.brisara.data.SharedViewModel, one Koin singleton). It holds
// the LiveData that screens and bindings share (toast, loading, error, alert, the SDK's events) and
// the timers and background helper that work outside any one screen.
package client.boonbon.boonbonsdk.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.mvi.AlertState
import client.boonbon.boonbonsdk.common.launchWork
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class SdkBaseSharedViewModel : ViewModel() {

    /** A text that the current activity shows as a toast. */
    val toastMessage = MutableLiveData<String?>()

    /** True while a blocking request runs (the activity shows its loading dialog). */
    val loadingState = MutableLiveData<Boolean?>()

    /** An error text that the current activity shows. */
    val errorMessage = MutableLiveData<String?>()

    val alertLive = MutableLiveData<AlertState>()

    /** Set by the billing SDK once its purchase query is done; the stand-in never sets it. */
    val billingReadyEvent = MutableLiveData<Any?>()

    /** Events that the in-app SDK posts for the app to hand back to InAppLab. */
    val labEvent = MutableLiveData<Any?>()
    val labResultEvent = MutableLiveData<Any?>()

    /** True asks the activity to show the SDK's rate-the-app prompt (DialogEvaluation). */
    val dialogVisible = MutableLiveData(false)

    private val loader = Loader()

    fun getLoader(): Loader = loader

    /** Runs [action] on the main thread after [delayMs]; cancel the job to drop it. */
    fun scheduleDelayed(delayMs: Long, action: () -> Unit): Job =
        viewModelScope.launch {
            delay(delayMs)
            action()
        }

    /**
     * Runs [call] off the main thread and hands its result to [onResult] on the main thread. A
     * failure goes to [onError] when one is given, else [onResult] gets null.
     */
    fun <T> execute(call: suspend () -> T, onResult: (T?) -> Unit) = launchWork(call, onResult, null)

    fun <T> execute(call: suspend () -> T, onResult: (T?) -> Unit, onError: (Throwable?) -> Unit) =
        launchWork(call, onResult, onError)

    /** The app-wide loading indicator, driven through [loadingState]. */
    inner class Loader {
        fun hide() = loadingState.postValue(false)
    }
}
