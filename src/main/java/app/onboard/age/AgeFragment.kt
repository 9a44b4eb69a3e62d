/*
 * Age step of onboarding whose only logic of its own shows the settings top bar when the fragment
 * is created with isSettings true. newInstance stores the flag in arguments and initView reads it
 * back, while the layout and view model come from the base fragment hooks. No view state is
 * handled here.
 */
package app.onboard.age

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.core.mvi.ViewState
import app.ui.base.SdkBaseFragment
import app.ui.binding.AgeSettingsBaseBinding
import app.ui.ext.setVisibleElseHideDefault
import com.brisara.R
import com.brisara.onboard.age.AgeViewModel

class AgeFragment : SdkBaseFragment<AgeViewModel, AgeSettingsBaseBinding>() {
    companion object {
        private const val IS_SETTINGS = "IS_SETTINGS"
        fun newInstance(isSettings: Boolean = false): AgeFragment {
            return AgeFragment().apply {
                arguments = bundleOf(IS_SETTINGS to isSettings)
            }
        }
    }

    override fun getLayoutId() = R.layout.fragment_on_board_age
    override fun initView(view: View, savedInstanceState: Bundle?) {
        this.view?.findViewById<View>(R.id.settingsAgeTopBarFrameLayout)!!
            .setVisibleElseHideDefault(arguments?.getBoolean(IS_SETTINGS, false) ?: false)
    }

    override fun provideViewModel(): AgeViewModel = createViewModel(AgeViewModel::class.java)
    override fun handleEvent(state: ViewState) {

    }
}
