/*
 * Shows the product list in one of two layouts, chosen in onCreate from the "CARD_STYLE" argument
 * and also reported to the view model as a card-style intent. initView ties shared view-model
 * signals to this screen. A true reload flag calls loadProducts, non-null product data refreshes
 * the recycler adapter, and the search field forwards its text as a dish-search intent. On pause,
 * the shared clear-on-pause value is reset to null.
 */
package ui.product

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.core.mvi.ViewState
import app.ui.base.SdkBaseFragment
import app.ui.binding.MyProductBindingBase
import app.ui.ext.prepareEditTextSearch
import com.brisara.R
import com.brisara.ui.screens.myproduct.MyProductViewModel
import app.favorites.FavoritesIntent
import app.scanner.item.ScannerItemIntent

class MyProductFragment : SdkBaseFragment<MyProductViewModel, MyProductBindingBase>() {

	/**
	 * -1 names no layout, so setLayoutRes in onCreate must run before getLayoutId is read. The
	 * fragment lifecycle calls onCreate before the view is inflated.
	 */
	private var layoutRes = -1
	fun setLayoutRes(layoutRes: Int) {
		this.layoutRes = layoutRes
	}

	override fun getLayoutId(): Int {
		return layoutRes
	}

	override fun provideViewModel(): MyProductViewModel {
		return createViewModel(MyProductViewModel::class.java)
	}

	companion object Factory {
		fun newInstance(isCardView: Boolean): MyProductFragment {
			val bundle = bundleOf("CARD_STYLE" to isCardView)
			val fragment = MyProductFragment()
			fragment.arguments = bundle
			return fragment
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val layout = arguments?.getBoolean("CARD_STYLE", false) ?: false
		sendAppIntent(FavoritesIntent.CardStyleIntent(layout))
		setLayoutRes(if (layout) R.layout.fragment_my_product
		else R.layout.fragment_my_product_no_card)
	}

	override fun handleEvent(state: ViewState) {
		//do nothing
	}

	override fun onPause() {
		sharedViewModel.clearOnPauseLiveData().value = null
		super.onPause()
	}

	@SuppressLint("ClickableViewAccessibility")
	override fun initView(view: View, savedInstanceState: Bundle?) {
		sharedViewModel.reloadProductsLiveData().observe(viewLifecycleOwner) {
			if (it)
				viewModel.loadProducts()
		}
		val param = this.view?.findViewById<AppCompatEditText>(R.id.productSearchEditText)!!
		this.view?.findViewById<ImageView>(R.id.clearSearchImageView)!!.setOnClickListener {
			param.setText("")
		}
		param.prepareEditTextSearch {
			sendAppIntent(ScannerItemIntent.DishSearchIntent(it))
		}
		sharedViewModel.productsLiveData().observe(viewLifecycleOwner) {
			if (it != null) {
				// notifyDataSetChanged rebinds every row because no per-item changes are computed.
				this.view?.findViewById<RecyclerView>(R.id.productsRecyclerView)!!.adapter?.notifyDataSetChanged()
			}
		}
	}
}
