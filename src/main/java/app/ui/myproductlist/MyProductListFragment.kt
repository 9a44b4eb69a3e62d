/*
 * Shows a list of the user's products on the shared fragment base. Setting up the view hides the
 * keyboard, and the view model reloads dishes whenever the shared hasError value becomes true.
 */
package app.ui.myproductlist

import android.os.Bundle
import android.view.View
import app.core.mvi.ViewState
import app.ui.base.SdkBaseFragment
import app.ui.binding.ListMyProductBaseBinding
import app.ui.ext.hideKeyboard
import com.brisara.R
import com.brisara.ui.screens.myproduct.list.ListMyProductViewModel

class MyProductListFragment : SdkBaseFragment<ListMyProductViewModel, ListMyProductBaseBinding>() {
    override fun provideViewModel(): ListMyProductViewModel =
        createViewModel(ListMyProductViewModel::class.java)

    override fun getLayoutId(): Int = R.layout.fragment_list_my_product

    companion object Factory {
        fun newInstance() = MyProductListFragment()
    }

    /**
     * A false emission is ignored. Each true emission, even a repeat of true, starts one
     * loadDishes call.
     */
    private fun onRefreshRequested(refresh: Boolean) {
        if(refresh) {
            viewModel.loadDishes()
        }
    }

    override fun initView(view: View, bundle: Bundle?) {
        this.view?.findViewById<View>(R.id.listMyProductView).hideKeyboard()
        sharedViewModel.hasError.observe(viewLifecycleOwner, ::onRefreshRequested)
    }

    override fun handleEvent(state: ViewState) {}
}
