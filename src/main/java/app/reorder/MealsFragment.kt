/*
 * Meals screen that reloads its view model's meal list whenever the shared view model reports an
 * error. View states are ignored. The observer is tied to the view lifecycle, so it stops when the
 * view is destroyed.
 */
package app.reorder

import android.os.Bundle
import android.view.View
import app.ui.base.SdkBaseFragment
import app.ui.binding.MealsBaseBinding
import com.brisara.R
import com.brisara.ui.screens.meals.MealsViewModel
import app.core.mvi.ViewState

class MealsFragment : SdkBaseFragment<MealsViewModel, MealsBaseBinding>() {

    override fun getLayoutId() = R.layout.fragment_meals
    override fun provideViewModel(): MealsViewModel =
        createViewModel(MealsViewModel::class.java)
    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Only a true value triggers a reload; false emissions do nothing.
        sharedViewModel.hasError.observe(viewLifecycleOwner) { if (it) onRefreshEvent() }
    }

    override fun handleEvent(viewState: ViewState) {}

    private fun onRefreshEvent() {
        viewModel.loadMeals()
    }

    companion object {
        fun newInstance(): MealsFragment = MealsFragment()
    }
}
