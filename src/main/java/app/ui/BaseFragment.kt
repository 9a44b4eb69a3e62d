/*
 * Base class for data-binding fragments. onCreate obtains the view model from provideViewModel.
 * onCreateView inflates the binding. onViewCreated hands the view model to the layout, then calls
 * initView, then observeViewModel. The observers turn loading, error and message LiveData into the
 * loading dialog, error dialogs and messages, and forward events to handleEvent. onDestroyView
 * releases the binding and the dialog, which ties both to the view's lifetime.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.brisara.R
import app.core.mvi.UiIntent
import app.core.mvi.ViewState
import app.ui.ext.hideKeyboard
import app.web.LoadingDialog
import client.boonbon.boonbonsdk.InAppLab
import client.boonbon.boonbonsdk.common.SdkBaseViewModel
import client.boonbon.boonbonsdk.dialog.DialogMessage
import client.boonbon.boonbonsdk.utilities.ext.showMessage
import org.koin.android.ext.android.inject

abstract class BaseFragment<VM : SdkBaseViewModel, VDB : ViewDataBinding> : Fragment() {
    private var _binding: VDB? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    val binding get() = _binding!!

    /**
     * Assigned in onCreate, before any view exists, so provideViewModel must not touch the
     * binding.
     */
    lateinit var viewModel: VM

    private var _dialog: LoadingDialog? = null

    val inAppLab: InAppLab by inject()

    // Loading dialog, created on first access
    val dialog: LoadingDialog?
        get() {
            // requireContext throws if the fragment is not attached, so showDialog and
            // dismissDialog must only run while it is attached.
            if (_dialog == null) {
                _dialog = LoadingDialog(requireContext())
            }
            return _dialog
        }

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun getViewModelId(): Int

    abstract fun provideViewModel(): VM

    abstract fun initView(view: View, savedInstanceState: Bundle?)

    open fun isCancelable(): Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding means the destroyed view hierarchy is not kept while the fragment
        // lives on, for example on the back stack. A loading dialog still open goes with it.
        _binding = null
        _dialog?.dismiss()
        _dialog = null
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume. Because it goes through the dialog getter, it also creates a
        // dialog instance if none exists yet.
        dismissDialog()
        hideKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Setting the lifecycle owner lets LiveData used in layout expressions update the views;
        // getViewModelId must be the binding variable id for the view model.
        binding.lifecycleOwner = this
        binding.setVariable(getViewModelId(), viewModel)
        initView(view, savedInstanceState)
        observeViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = provideViewModel()
    }

    fun hideKeyboard() {
        val focusedView = activity?.currentFocus

        if (focusedView != null) {
            focusedView.hideKeyboard()
        }
    }

    fun dismissDialog() {
        dialog?.dismiss()
    }

    fun showDialog() {
        dialog?.show()
    }

    @CallSuper
    open fun observeViewModel() {
        // Observers are tied to viewLifecycleOwner. They are removed when the view is destroyed
        // and registered again on each onViewCreated.
        viewModel.loading().observe(viewLifecycleOwner) {
            handleLoading(it)
        }

        viewModel.errorMessage().observe(viewLifecycleOwner) {
            handleErrorMessage(it)
        }

        viewModel.errorResource().observe(viewLifecycleOwner) {
            handleErrorResource(it)
        }

        viewModel.messageId.observe(viewLifecycleOwner) {
            it?.let { messageId -> requireContext().showMessage(messageId) }
        }

        viewModel.subscribeToEvents {
            it.forEach { liveEvent ->
                liveEvent.observe(viewLifecycleOwner) { event -> handleEvent(event ?: return@observe) }
            }
        }
    }

    private fun handleLoading(isDisplayed: Boolean?) {
        if (isDisplayed == true) showDialog() else dismissDialog()
    }

    private fun handleErrorMessage(errorMessage: String?) {
        if (!errorMessage.isNullOrEmpty()) {
            DialogMessage.show(activity, "#4527A0", getString(R.string.error_title), errorMessage)
            // LiveData redelivers its last value to new observers, so clearing it keeps the same
            // error from showing again when the view is recreated.
            viewModel.errorMessage().value = null
        }
    }

    private fun handleErrorResource(errorResId: Int?) {
        // Only positive ids count as errors; null or 0 means there is nothing to show.
        if (errorResId != null && errorResId > 0) {
            DialogMessage.show(activity, "#4527A0", getString(R.string.error_title), getString(errorResId))
            viewModel.errorResource().value = null
        }
    }

    abstract fun handleEvent(viewState: ViewState)

    /**
     * Scoped to this fragment, so the same instance comes back for this fragment across
     * configuration changes.
     */
    fun <T : SdkBaseViewModel> createViewModel(modelClass: Class<T>): T =
        ViewModelProvider(this).get(modelClass)

    fun sendAppIntent(appIntent: UiIntent) {
        viewModel.sendIntent(appIntent)
    }
}
