/*
 * Runs the onboarding weight-and-height screen. During setup it places a
 * SettingsWeightHeightFragment in a child container and plays a Lottie animation loaded from an
 * assets path. When the base class delivers a ShowDialogState event, it opens the system selection
 * dialog. The view model comes from the base class's createViewModel, and the animation view is
 * looked up by id through requireView on each access.
 */
package app.onboard.weight

import android.os.Bundle
import android.view.View
import app.core.mvi.ViewState
import app.onboard.weight.settings.SettingsWeightHeightFragment
import app.ui.base.SdkBaseFragment
import app.ui.binding.AbstractWeightAndHeightBinding
import com.brisara.R
import com.brisara.onboard.three.WeightAndHeightViewModel
import com.brisara.ui.dialogs.SystemSelectDialog

class WeightHeightFragment : SdkBaseFragment<WeightAndHeightViewModel, AbstractWeightAndHeightBinding>() {

	override fun getLayoutId() = R.layout.fragment_weight_and_height
	override fun provideViewModel() = createViewModel(WeightAndHeightViewModel::class.java)

	override fun initView(view: View, bundle: Bundle?) {
		// Using replace rather than add means that if initView runs again, the container holds one
		// fresh child fragment instead of stacking copies.
		childFragmentManager.beginTransaction()
			.replace(
				R.id.contSettingsWeightHeightFrameLayout,
				SettingsWeightHeightFragment.create()
			)
			.commit()

		// Animations
		lottieView.setAnimation("onboard/3Yoga.json")
		lottieView.playAnimation()
	}

	override fun handleEvent(state: ViewState) {
		// Only ShowDialogState triggers anything; any other state passes through this when with no
		// effect.
		when (state) {
			is WeightHeightState.ShowDialogState -> {
				SystemSelectDialog.show(requireActivity())
			}
		}
	}

	companion object Factory {
		fun create() = WeightHeightFragment()
	}
}

// The view that the synthetic import of fragment_weight_and_height provided.
private val WeightHeightFragment.lottieView: com.airbnb.lottie.LottieAnimationView
	get() = requireView().findViewById(R.id.lottieView)
