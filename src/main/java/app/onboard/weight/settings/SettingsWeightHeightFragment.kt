/*
 * Edits weight and height inside the onboarding screen and keeps keyboard focus on the metric
 * weight field. Focus is requested on resume and again whenever the keyboard appears, and the
 * keyboard is hidden on pause. Each emission of the shared view model's count makes this
 * fragment's own view model refresh its values. The view properties look up their views by id
 * through requireView on every read, so reading them while the fragment has no view throws.
 */
package app.onboard.weight.settings

import android.os.Bundle
import android.view.View
import app.core.mvi.ViewState
import app.image.setOnFocusEndCursor
import app.onboard.weight.WeightHeightState
import app.ui.base.SdkBaseFragment
import app.ui.binding.SettingsWeightHeightBindingBase
import app.ui.ext.hideKeyboard
import app.ui.ext.toggleKeyboard
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import com.brisara.R
import com.brisara.onboard.three.settingsweightheight.SettingsWeightHeightViewModel
import com.brisara.ui.dialogs.SystemSelectDialog

class SettingsWeightHeightFragment : SdkBaseFragment<SettingsWeightHeightViewModel, SettingsWeightHeightBindingBase>() {

	override fun getLayoutId() = R.layout.fragment_settings_weight_and_height
	override fun provideViewModel() = createViewModel(SettingsWeightHeightViewModel::class.java)

	override fun initView(view: View, bundle: Bundle?) {
		// With the transformation method cleared, these three fields show the characters exactly
		// as typed.
		metricHeightEditText.transformationMethod = null
		etFSFoot.transformationMethod = null
		etFSInch.transformationMethod = null
		KeyboardVisibilityEvent.setEventListener(requireActivity()) { visible -> this.onKeyboardVisibility(visible) }
		metricWeightEditText.setOnFocusEndCursor()
		metricHeightEditText.setOnFocusEndCursor()
		sharedViewModel.count.observe(viewLifecycleOwner) { result -> onSaveResult(result) }
	}

	/**
	 * The emitted value is ignored, so every emission, null included, triggers a refresh.
	 */
	private fun onSaveResult(integer: Int?) {
		viewModel.refreshValues()
	}

	private fun onKeyboardVisibility(visible: Boolean) {
		if (visible) {
			// Any exception from the focus request is swallowed, including the one requireView
			// throws when no view exists, so a late keyboard event does nothing.
			try {
				metricWeightEditText.requestFocus()
			} catch (e: Exception) {
			}
		}
	}

	override fun onResume() {
		super.onResume()

		metricWeightEditText.requestFocus()
		metricWeightEditText.toggleKeyboard()
	}

	override fun onPause() {
		// Hiding the keyboard before super.onPause keeps it from staying open after the fragment
		// leaves the foreground.
		metricWeightEditText.hideKeyboard()
		super.onPause()
	}

	override fun handleEvent(state: ViewState) {
		when (state) {
			is WeightHeightState.ShowDialogState -> {
				SystemSelectDialog.show(requireActivity())
			}
		}
	}

	companion object Factory {
		fun create() = SettingsWeightHeightFragment()
	}
}

// The views that the synthetic import of fragment_settings_weight_and_height provided.
private val SettingsWeightHeightFragment.metricWeightEditText: androidx.appcompat.widget.AppCompatEditText
	get() = requireView().findViewById(R.id.metricWeightEditText)
private val SettingsWeightHeightFragment.metricHeightEditText: androidx.appcompat.widget.AppCompatEditText
	get() = requireView().findViewById(R.id.metricHeightEditText)
private val SettingsWeightHeightFragment.etFSFoot: androidx.appcompat.widget.AppCompatEditText
	get() = requireView().findViewById(R.id.etFSFoot)
private val SettingsWeightHeightFragment.etFSInch: androidx.appcompat.widget.AppCompatEditText
	get() = requireView().findViewById(R.id.etFSInch)
