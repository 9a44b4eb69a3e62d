/*
 * Base for activities that pair one view model with one data-binding layout. onCreate builds the
 * view model through the subclass, observes its event LiveData and message id, and settles the
 * accent color. It then inflates the layout and binds the view model into it. Subclasses supply
 * the layout, the binding variable, the view model and the handling of each event, and any media
 * players are stopped and released on destroy.
 */
package app.ui

import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.core.AppPreferences
import app.core.mvi.UiIntent
import app.core.mvi.ViewState
import client.boonbon.boonbonsdk.InAppLab
import client.boonbon.boonbonsdk.common.SdkBaseViewModel
import client.boonbon.boonbonsdk.data.SdkBaseSharedViewModel
import client.boonbon.boonbonsdk.utilities.ext.showMessage
import org.koin.android.ext.android.inject

abstract class BaseActivity<VM : SdkBaseViewModel, VDB : ViewDataBinding> :
    AppCompatActivity() {
    lateinit var vdb: VDB
    lateinit var viewModel: VM

    private var player: MediaPlayer? = null
    private var secondPlayer: MediaPlayer? = null
    private val handler = Handler(Looper.getMainLooper())
    private var runnable: Runnable? = null


    val inAppLab: InAppLab by inject()

    open val sharedViewModel: SdkBaseSharedViewModel by inject()

    val appPreferences: AppPreferences by inject()

    @get:LayoutRes
    internal abstract val layoutId: Int


    /**
     * Binding variable id under which onCreate places the view model in the layout.
     */
    internal abstract val variableId: Int

    internal abstract fun provideViewModel(): VM

    protected fun requireBinding() = vdb

    protected abstract fun onEvent(viewEvent: ViewState)

    fun dispatchAppIntent(uiIntent: UiIntent) =
        viewModel.sendIntent(uiIntent)

    /**
     * Scoped to this activity, so asking again for the same class returns the same instance,
     * including after a configuration change.
     */
    fun <VM : SdkBaseViewModel> createViewModel(viewModelClass: Class<VM>): VM =
        ViewModelProvider(this).get(viewModelClass)

    override fun onDestroy() {
        releaseMediaPlayers()
        super.onDestroy()


    }

    /**
     * Each player is stopped, released and set to null, so a repeated call does nothing. The
     * pending runnable is removed only when the first player was present.
     */
    private fun releaseMediaPlayers() {
        player?.let {
            it.stop()
            it.release()
            player = null

            runnable?.let { runnable ->
                handler.removeCallbacks(runnable)
            }
        }

        secondPlayer?.let {
            it.stop()
            it.release()
            secondPlayer = null
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The view model must exist before observers are attached and before the binding receives
        // it below.
        viewModel = provideViewModel()

        // Every LiveData the view model hands back is observed with this activity as owner; null
        // events are skipped rather than passed to onEvent.
        viewModel.subscribeToEvents {
            it.forEach { liveData ->
                liveData.observe(this) { event ->
                    event?.let { it1 -> onEvent(it1) }
                }
            }
        }

        viewModel.messageId.observe(this) {
            it?.let { it1 -> showMessage(it1) }
        }

        // An accent color in the launching intent wins over the saved one and is saved in turn, so
        // later launches without the extra reuse it. With neither, colorAccent is an empty string.
        val colorFromIntent = intent?.getStringExtra("extras_accent_color")
        colorAccent = colorFromIntent ?: appPreferences.appColor

        appPreferences.setAppColor(colorAccent)

        super.onCreate(savedInstanceState)
        // Setting lifecycleOwner lets LiveData bound in the layout update the views.
        vdb = DataBindingUtil.setContentView<VDB>(this, layoutId).apply {
            lifecycleOwner = this@BaseActivity
            setVariable(variableId, viewModel)
        }
    }

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    protected lateinit var colorAccent: String
}
