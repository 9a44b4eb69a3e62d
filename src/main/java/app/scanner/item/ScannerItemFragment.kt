/*
 * Shows one page of the scanner screen: a dish search field, a clear button and a dish list.
 * newInstance stores the page index in arguments under "TYPE_ITEM_SCANNER", and initView passes it
 * to the view model. Search text and the shared recognition results go out as ScannerItemIntent
 * values through sendAppIntent. The list is redrawn whenever the shared filteredItems emits a
 * non-null value.
 */
package app.scanner.item

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.core.mvi.ViewState
import app.ui.ext.prepareEditTextSearch
import app.ui.base.SdkBaseFragment
import app.ui.binding.ScannerItemBaseBinding
import com.brisara.R
import com.brisara.ui.screens.scanner.item.ScannerItemViewModel

class ScannerItemFragment : SdkBaseFragment<ScannerItemViewModel, ScannerItemBaseBinding>() {

    private var layoutId: Int = R.layout.fragment_scanner_item
    override fun getLayoutId(): Int = layoutId
    override fun provideViewModel() = createViewModel(ScannerItemViewModel::class.java)

    @SuppressLint("ClickableViewAccessibility")
    override fun initView(view: View, savedInstanceState: Bundle?) {
        arguments?.let {
            // A missing key falls back to position 0.
            viewModel.selectPosition(it.getInt("TYPE_ITEM_SCANNER", 0))
        }

        this.view?.findViewById<ImageView>(R.id.imageViewClearSearch)!!.setOnClickListener { clearSearchText(it) }

        this.view?.findViewById<AppCompatEditText>(R.id.editTextTextDishSearch)!!.prepareEditTextSearch {
            sendAppIntent(ScannerItemIntent.DishSearchIntent(it))
        }

        // Only the existing adapter is told to redraw, so the adapter's data must already be
        // current; a null emission leaves the list as it is.
        sharedViewModel.filteredItems.observe(viewLifecycleOwner, Observer {
            it?.also {
                this.view?.findViewById<RecyclerView>(R.id.recyclerViewDishes)!!.adapter?.notifyDataSetChanged()
            }
        })

        sharedViewModel.resultList
            .observe(viewLifecycleOwner, Observer {
                // A null result is sent as an empty list, so the intent always carries a list.
                sendAppIntent(ScannerItemIntent.RecognizeRegIntent(it ?: emptyList()))
            })
    }

    private fun clearSearchText(view: View) {
        this.view?.findViewById<AppCompatEditText>(R.id.editTextTextDishSearch)!!.setText("")
    }

    override fun handleEvent(state: ViewState) {

    }

    companion object Factory {
        fun newInstance(positions: Int): ScannerItemFragment =
            ScannerItemFragment().apply {
                arguments = bundleOf("TYPE_ITEM_SCANNER" to positions)
            }
    }

}
