package app.settings

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import app.core.mvi.ViewState
import app.calorie.data.KeyboardData
import app.ui.base.SdkBaseFragment
import app.ui.binding.SettingBaseBinding
import client.boonbon.boonbonsdk.dialog.DialogContacts
import client.boonbon.boonbonsdk.dialog.DialogWebView
import com.brisara.R
import com.brisara.ui.dialogs.DialogGender
import com.brisara.ui.dialogs.SystemSelectDialog
import com.brisara.ui.screens.setting.SettingViewModel

class SettingFragment : SdkBaseFragment<SettingViewModel, SettingBaseBinding>() {

    private var layoutId: Int = R.layout.fragment_setting
    override fun getLayoutId(): Int = layoutId
    override fun provideViewModel() = createViewModel(SettingViewModel::class.java)

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // hasError and inProgress reload settings only on true. count reloads on every emission,
        // null included.
        sharedViewModel.hasError.observe(viewLifecycleOwner, Observer { onFlagChanged(it) })
        sharedViewModel.inProgress.observe(viewLifecycleOwner, Observer { onAltFlagChanged(it) })
        sharedViewModel.count.observe(viewLifecycleOwner, Observer { onRefreshRequested(it) })
    }

    private fun onFlagChanged(it: Boolean) {
        if(it) viewModel.loadSettings()
    }

    private fun onAltFlagChanged(it: Boolean) {
        if(it) viewModel.loadSettings()
    }

    private fun onRefreshRequested(it: Int?) {
        viewModel.loadSettings()
    }

    override fun onDestroyView() {
        // The shared view model outlives this screen, and LiveData replays its last value to new
        // observers. inProgress is reset to false so a recreated screen does not reload on a stale
        // true. keyboardData gets a fresh KeyboardData.
        with(sharedViewModel) {
            inProgress.value = false
            keyboardData.value = KeyboardData()
        }

        super.onDestroyView()
    }

    override fun handleEvent(state: ViewState) {
        // Each state opens a dialog on the host activity. requireActivity throws if the fragment
        // is detached.
        when (state) {
            is SettingState.SystemSelectState -> SystemSelectDialog.show(requireActivity())
            is SettingState.GenderState -> DialogGender.show(requireActivity())
            is SettingState.WebView -> DialogWebView.show(requireActivity(), state.url) { }
            is SettingState.ContactsState -> DialogContacts.show(requireActivity())
        }
    }

    companion object Factory {
        fun newInstance(): SettingFragment =
            SettingFragment()
    }
}
