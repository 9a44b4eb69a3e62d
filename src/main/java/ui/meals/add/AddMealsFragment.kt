/*
 * Hosts the add-meal screen on a fixed layout and forwards each search callback from its meal text
 * field to the view model as an intent. It also manages the soft keyboard around that field when
 * the screen resumes and when its view is torn down.
 */
package ui.meals.add

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import app.core.mvi.ViewState
import app.ui.base.SdkBaseFragment
import app.ui.binding.AddMealsLayoutBase
import app.ui.ext.hideKeyboard
import app.ui.ext.prepareEditTextSearch
import app.ui.ext.toggleKeyboard
import com.brisara.R
import com.brisara.ui.screens.meals.addmeals.AddMealsViewModel

class AddMealsFragment : SdkBaseFragment<AddMealsViewModel, AddMealsLayoutBase>() {

	override fun getLayoutId(): Int {
		return layoutRes
	}

	private var layoutRes = R.layout.fragment_add_meals

	override fun provideViewModel(): AddMealsViewModel {
		return createViewModel(AddMealsViewModel::class.java)
	}

	override fun initView(view: View, savedInstanceState: Bundle?) {
		// The field is looked up through this.view, and the !! throws if no view is attached when
		// initView runs.
		val param = this.view?.findViewById<AppCompatEditText>(R.id.addMealEditText)!!
		param.prepareEditTextSearch {
			sendAppIntent(AddMealIntent.MealEditTextIntent(it))
		}
	}

	companion object Factory {
		fun create(): AddMealsFragment = AddMealsFragment()
	}

	override fun onDestroyView() {
		// The keyboard is hidden while the view and its field still exist, so this must run before
		// super.onDestroyView().
		hideKeyboard(view?.findViewById(R.id.addMealEditText))
		super.onDestroyView()
	}

	override fun handleEvent(state: ViewState) {
		// do nothing
	}

	override fun onResume() {
		super.onResume()
		val param = view?.findViewById<AppCompatEditText>(R.id.addMealEditText)!!
		// An empty field gets focus and toggleKeyboard is called, so the user can start typing at
		// once. A field that already holds text has its keyboard hidden instead.
		when {
			param.text.isNullOrEmpty() -> {
				param.requestFocus()
				param.toggleKeyboard()
			}
			else -> hideKeyboard(param)
		}
	}
}
