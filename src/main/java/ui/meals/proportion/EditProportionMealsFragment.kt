/*
 * Shows the proportion editor for one meal, whose id comes from the arguments bundle and is stored
 * on the view model. A keyboard-visibility listener on the activity routes each change to
 * onFocusChanged, which pulls focus back to the proportion input whenever the keyboard reports
 * hidden. The keyboard is hidden again when the view is destroyed.
 */
package ui.meals.proportion

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.core.mvi.ViewState
import app.ui.base.SdkBaseFragment
import app.ui.binding.ProportionMealsBinding
import app.ui.ext.hideKeyboard
import com.brisara.R
import com.brisara.ui.screens.meals.proportion.EditProportionMealsViewModel
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent

class EditProportionMealsFragment : SdkBaseFragment<EditProportionMealsViewModel, ProportionMealsBinding>() {

	override fun getLayoutId(): Int = layoutRes

	private var layoutRes: Int = R.layout.fragment_meals_proportion

	override fun provideViewModel(): EditProportionMealsViewModel {
		return createViewModel(EditProportionMealsViewModel::class.java)
	}

	override fun initView(view: View, savedInstanceState: Bundle?) {
		// -1 covers both a missing arguments bundle and a missing key, for example a fragment
		// built without newInstance.
		viewModel.selectedMealId = arguments?.getLong("mealDeleteIdMeal", -1L) ?: -1L
		// Activity-level listener; the proportion field is refocused whenever it reports false
		KeyboardVisibilityEvent.setEventListener(requireActivity()) { onFocusChanged(it) }
	}

	companion object Factory {
		fun newInstance(idMeal: Long): EditProportionMealsFragment {
			val fragment = EditProportionMealsFragment()
			fragment.arguments = bundleOf("mealDeleteIdMeal" to idMeal)
			return fragment
		}
	}

	private fun onFocusChanged(state: Boolean) {
		if (!state) {
			// Any exception is swallowed, including the !! failing once the view is gone, so a
			// late visibility event is ignored.
			try {
				view?.findViewById<View>(R.id.proportionInput)!!.requestFocus()
			} catch (e: Exception) {
			}
		}
	}

	override fun onDestroyView() {
		hideKeyboard(view?.findViewById(R.id.proportionInput))
		super.onDestroyView()
	}

	override fun handleEvent(state: ViewState) {
		// do nothing
	}
}
