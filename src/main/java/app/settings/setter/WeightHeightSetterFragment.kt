/*
 * Hosts the weight and height settings form inside this screen. initView puts a
 * SettingsWeightHeightFragment into contSettingsFrameLayout through the child fragment manager.
 * handleEvent ignores every state.
 */
package app.settings.setter

import android.os.Bundle
import android.view.View
import app.core.mvi.ViewState
import app.onboard.weight.settings.SettingsWeightHeightFragment
import app.ui.base.SdkBaseFragment
import app.ui.binding.SetterWeightHeightBinding
import com.brisara.R
import com.brisara.ui.screens.setting.setterweightheight.SetterWeightHeightViewModel

class WeightHeightSetterFragment : SdkBaseFragment<SetterWeightHeightViewModel, SetterWeightHeightBinding>() {

    private var layoutId: Int = R.layout.fragment_setting_setter
    override fun getLayoutId(): Int = layoutId
    override fun provideViewModel() = createViewModel(SetterWeightHeightViewModel::class.java)

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Because this uses replace rather than add, a later initView on the same container swaps
        // out the earlier child instead of stacking a second one.
        childFragmentManager
            .beginTransaction()
            .replace(R.id.contSettingsFrameLayout, SettingsWeightHeightFragment.create())
            .commit()
    }

    override fun handleEvent(state: ViewState) {}

    companion object Factory {
        fun newInstance(): WeightHeightSetterFragment =
            WeightHeightSetterFragment()
    }
}
