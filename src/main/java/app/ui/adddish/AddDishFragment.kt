/*
 * Add-dish screen that changes the activity's keyboard mode and the shared bottom menu while
 * shown, then resets them when its view is destroyed. initView sends the current menu values as an
 * RBottomMenu intent, then hides the menu and sets its background. onDestroyView writes
 * viewModel.styleRBottomMenu back into the shared view model. onResume handles focus and the
 * keyboard for the dish text field.
 */
package app.ui.adddish

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatEditText
import app.core.mvi.ViewState
import app.ui.base.SdkBaseFragment
import app.ui.binding.AddDishLayoutBase
import app.ui.ext.hideKeyboard
import app.ui.ext.toggleKeyboard
import com.brisara.R
import com.brisara.ui.screens.addmydish.AddDishViewModel

class AddDishFragment : SdkBaseFragment<AddDishViewModel, AddDishLayoutBase>() {
    override fun getLayoutId(): Int = R.layout.fragment_add_dish

    companion object {

        fun newInstance(): AddDishFragment {
            return AddDishFragment()
        }

    }

    override fun provideViewModel(): AddDishViewModel {
        return createViewModel(AddDishViewModel::class.java)
    }

    override fun onDestroyView() {
        // The window belongs to the activity and outlives this fragment, so the resize mode must
        // be set back here.
        requireActivity().window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
        )
        // Restore the bottom menu that was saved when the view was created
        with (viewModel.styleRBottomMenu){
            sharedViewModel.bottomMenuBg.value = this.bg
            sharedViewModel.bottomMenuVisibility.value = this.visibility
        }
        super.onDestroyView()
    }

    override fun handleEvent(state: ViewState) {
        when(state) {
            else -> {}
        }
    }

    override fun initView(view: View, bundle: Bundle?) {
        requireActivity().window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )
        // The intent is built before the two assignments below, so it captures the menu values as
        // they were before this screen changed them.
        sendAppIntent(AddDishAction.RBottomMenu(sharedViewModel.bottomMenuVisibility.value,
            sharedViewModel.bottomMenuBg.value))
        sharedViewModel.bottomMenuBg.value = R.color.colorBackground
        sharedViewModel.bottomMenuVisibility.value = View.GONE
    }

    override fun onResume() {
        super.onResume()
        requireView().findViewById<AppCompatEditText>(R.id.addDishEditText).apply {
            // An empty field gets focus and the keyboard; a filled one, e.g. on returning to the
            // screen, has the keyboard hidden.
            if (this.text.isNullOrEmpty()) {
                this.requestFocus()
                this.toggleKeyboard()
            } else {
                this.hideKeyboard()
            }
        }
    }

}
