/*
 * Shows favorites, ingredients and dishes lists with a search field, in one of two layouts chosen
 * by a boolean argument. onCreate reads the argument, sends a CardStyleIntent and stores the
 * layout id through setLayout. initView wires the clear icon and the search field, whose text is
 * sent as a DishSearchIntent. It also observes the shared view model: new filtered items refresh
 * all three adapters, and a cleared-search signal empties the field and sends ClearSearchIntent.
 */
package app.favorites

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.core.mvi.ViewState
import app.scanner.item.ScannerItemIntent
import app.ui.base.SdkBaseFragment
import app.ui.binding.AbstractFavoritesBinding
import app.ui.ext.prepareEditTextSearch
import com.brisara.R
import com.brisara.ui.screens.favoriteies.FavoritesViewModel

class FavoritesFragment : SdkBaseFragment<FavoritesViewModel, AbstractFavoritesBinding>() {

    /**
     * Starts at -1 and is replaced in onCreate; getLayoutId returns it unchanged, so reading it
     * before onCreate yields -1.
     */
    @LayoutRes
    private var layoutId: Int = -1

    fun setLayout(layoutId: Int) {
        this.layoutId = layoutId
    }

    @LayoutRes
    override fun getLayoutId(): Int {
        return layoutId
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView(view: View, savedState: Bundle?) {
        val searchView: AppCompatEditText = this.view?.findViewById<View>(R.id.et_search) as AppCompatEditText
        (this.view?.findViewById<View>(R.id.iv_clear) as ImageView).setOnClickListener { clearText(searchView, it) }

        searchView.prepareEditTextSearch {
            sendAppIntent(ScannerItemIntent.DishSearchIntent(it))
        }

        with(sharedViewModel) {
            filteredItems.observe(viewLifecycleOwner, Observer { refreshLists(it) })
            searchCleared.observe(viewLifecycleOwner, Observer { handleSearchCleared(searchView, it) })
        }
    }

    /**
     * Only empties the field text; unlike handleSearchCleared, it sends no intent to the view
     * model.
     */
    private fun clearText(view: AppCompatEditText, it: View?) {
        view.setText("")
    }

    override fun handleEvent(state: ViewState) {
    }

    /**
     * A null list leaves the adapters untouched. Any non-null list, even an empty one, triggers
     * notifyDataSetChanged on all three recycler views, and the list contents are not used here.
     */
    private fun refreshLists(filteredItems: List<*>?) {
        if (filteredItems != null) {
            val favoritesRecyclerView = view?.findViewById<View>(R.id.favorites_recycler_view) as RecyclerView
            val ingredientsRecyclerView = view?.findViewById<View>(R.id.ingredients_recycler_view) as RecyclerView
            val dishesRecyclerView = view?.findViewById<View>(R.id.dishes_recycler_view) as RecyclerView
            favoritesRecyclerView.adapter?.notifyDataSetChanged()
            ingredientsRecyclerView.adapter?.notifyDataSetChanged()
            dishesRecyclerView.adapter?.notifyDataSetChanged()
        }
    }

    private fun handleSearchCleared(searchView: AppCompatEditText, searchCleared: Boolean?) {
        // Null and false are both ignored; only true clears the field and tells the view model
        // through ClearSearchIntent.
        if (searchCleared == true) {
            searchView.setText("")
            sendAppIntent(FavoritesIntent.ClearSearchIntent)
        }
    }

    override fun provideViewModel(): FavoritesViewModel {
        return this.createViewModel(FavoritesViewModel::class.java)
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // A missing bundle or key falls back to false and the base layout; newInstance(true) gives
        // fragment_favorites.
        val cardStyle = arguments?.getBoolean(CARD_STYLE) ?: false
        sendAppIntent(FavoritesIntent.CardStyleIntent(cardStyle))

        setLayout(if (cardStyle) R.layout.fragment_favorites else R.layout.fragment_favorites_base)
    }

    companion object {
        private const val CARD_STYLE = "CARD_STYLE"

        fun newInstance(isCardStyle: Boolean): FavoritesFragment {
            val fragment = FavoritesFragment()
            // Stores the flag under CARD_STYLE so onCreate can read it back, including when the
            // system recreates the fragment from its arguments.
            val args = bundleOf(CARD_STYLE to isCardStyle)
            fragment.arguments = args
            return fragment
        }
    }
}
