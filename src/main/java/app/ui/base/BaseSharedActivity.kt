/*
 * A base activity that wires every subclass to the app-wide SharedViewModel. onCreate binds the
 * view model into the layout and observes its toast, loading and error LiveData. Both message
 * kinds end in showMessage, null values are skipped, and loading drives one reused LoadingDialog
 * with a timeout. The observers exist only once super.onCreate has run.
 */
package app.ui.base

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import app.ui.BaseActivity
import app.web.LoadingDialog
import client.boonbon.boonbonsdk.common.SdkBaseViewModel
import client.boonbon.boonbonsdk.utilities.ext.showMessage
import com.brisara.R
import com.brisara.data.SharedViewModel
import kotlinx.coroutines.Job
import org.koin.android.ext.android.inject

abstract class BaseSharedActivity<VM : SdkBaseViewModel, VDB : ViewDataBinding> : BaseActivity<VM, VDB>() {

    override val variableId: Int = 3

    /**
     * Injected from the Koin single, so every activity shares this instance and receives messages
     * posted from any screen.
     */
    override val sharedViewModel: SharedViewModel by inject()

    /**
     * The pending timeout of the latest show, or null before the first show.
     */
    private var loadingJob: Job? = null

    fun showToast(message: String?) {
        if (message != null)
            showMessage(message)
    }

    fun onLoadingChanged(isLoading: Boolean?) {
        // Null counts as not loading.
        showLoading(isLoading == true)
    }

    fun showErrorToast(message: String?) {
        if (message != null)
            showMessage(message)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding variable id of the shared view model
        vdb.setVariable(2, sharedViewModel)
        // These observers follow this activity's lifecycle and stop when it is destroyed.
        sharedViewModel.toastMessage.observe(this) { showToast(it) }
        sharedViewModel.loadingState.observe(this) { onLoadingChanged(it) }
        sharedViewModel.errorMessage.observe(this) { showErrorToast(it) }
    }

    private var progressDialog: LoadingDialog? = null
    /**
     * One dialog is reused. Each show starts a 10-second timeout that posts a network error and
     * hides the dialog.
     */
    fun showLoading(show: Boolean) {
        if (show) {
            if (progressDialog == null) {
                progressDialog = LoadingDialog(this)
            }
            progressDialog?.show()
            // A still pending timeout of an earlier show is replaced, not left to fire.
            loadingJob?.cancel()
            loadingJob = sharedViewModel.scheduleDelayed(10000L) {
                // The error travels through the errorMessage observer, so it shows as a toast here
                // and in every other activity still observing.
                sharedViewModel.errorMessage.value = getString(R.string.error_network_server)
                progressDialog?.dismiss()
                loadingJob?.cancel()
            }
        } else {
            // The timeout is cancelled first so it cannot post an error after loading ends
            // normally.
            loadingJob?.cancel()
            progressDialog?.dismiss()
        }
    }

    override fun onDestroy() {
        // Dismissed before the activity is destroyed so the dialog window does not outlive it, and
        // its timeout cannot post an error afterwards.
        loadingJob?.cancel()
        progressDialog?.dismiss()
        super.onDestroy()
    }
}
