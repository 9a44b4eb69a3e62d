/*
 * Opens an editor for a dish passed under "EXTRAS_PAR". It sends the dish to the view model as a
 * selection intent and writes its name, calories, proteins, fats and carbohydrates into the
 * matching fields. While the screen is shown, the activity window pans for the keyboard. On
 * teardown it switches to hidden-state plus resize mode and hides the keyboard. On resume, an
 * empty name field gets focus and the keyboard, otherwise the keyboard is hidden.
 */
package ui.product.editdish

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.os.bundleOf
import app.calorie.data.Dish
import app.core.mvi.ViewState
import app.ui.base.SdkBaseFragment
import app.ui.binding.EditDishBinding
import app.ui.ext.hideKeyboard
import app.ui.ext.toggleKeyboard
import com.brisara.R
import com.brisara.ui.screens.myproduct.editdish.EditDishViewModel

class EditDishFragment : SdkBaseFragment<EditDishViewModel, EditDishBinding>() {

	override fun getLayoutId(): Int {
		return layoutRes
	}

	private var layoutRes: Int = R.layout.fragment_edit_my_dish

	override fun provideViewModel(): EditDishViewModel {
		return createViewModel(EditDishViewModel::class.java)
	}

	override fun initView(view: View, savedInstanceState: Bundle?) {
		requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
		// With no arguments or no dish under the key, nothing is sent and the fields keep their
		// layout defaults.
		val parcelableMeal = arguments?.getParcelable<Dish>("EXTRAS_PAR")
		parcelableMeal?.let { dish ->
			sendAppIntent(DishSelectionIntent.SelectedDish(dish))
			this.view?.findViewById<AppCompatEditText>(R.id.dishNameEditText)!!.setText(dish.nameDish)
			this.view?.findViewById<AppCompatEditText>(R.id.dishCaloriesEditText)!!.setText("${dish.caloriesDish}")
			this.view?.findViewById<AppCompatEditText>(R.id.dishProteinsEditText)!!.setText("${dish.proteins}")
			this.view?.findViewById<AppCompatEditText>(R.id.dishFatsEditText)!!.setText("${dish.fats}")
			this.view?.findViewById<AppCompatEditText>(R.id.dishCarbohydratesEditText)!!.setText("${dish.carbohydrates}")
		}
	}

	companion object Factory {
		fun newInstance(parcelable: Parcelable): EditDishFragment {
			val fragment = EditDishFragment()
			fragment.arguments = bundleOf("EXTRAS_PAR" to parcelable)
			return fragment
		}
	}

	override fun onDestroyView() {
		// The soft-input mode belongs to the whole activity window, so it is reset here rather
		// than left on ADJUST_PAN for later screens.
		requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
		hideKeyboard(view?.findViewById(R.id.dishNameEditText))
		super.onDestroyView()
	}

	override fun handleEvent(state: ViewState) {
		// do nothing
	}

	override fun onResume() {
		super.onResume()
		val editDishField = view?.findViewById<AppCompatEditText>(R.id.dishNameEditText)!!
		when {
			editDishField.text.isNullOrEmpty() -> {
				editDishField.requestFocus()
				editDishField.toggleKeyboard()
			}
			else -> hideKeyboard(editDishField)
		}
	}
}
