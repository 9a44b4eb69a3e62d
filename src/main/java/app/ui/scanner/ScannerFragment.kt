/*
 * Hosts a scan screen with a photo view, a horizontal strip of selected dishes from the shared
 * view model, and a bottom sheet that shows one of four child fragments chosen by tab. A tab tap
 * sends ScannerCurrentItemIntent, and a ScannerCurrentItemState reaching handleEvent swaps the
 * sheet content through showTab. Edits to filteredItems reach the strip adapter through an
 * observer. A non-null queryEvent loads a photo and forwards its bitmap. A set timestampEvent
 * forces the fourth tab open and expanded until onResume clears it.
 */
package app.ui.scanner

import android.annotation.SuppressLint
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import client.boonbon.boonbonsdk.utilities.ext.dpToPx
import com.brisara.R
import com.brisara.holders.SelectedDishesScannerHolder
import com.brisara.ui.screens.scanner.ScannerViewModel
import com.brisara.utils.TabLayoutEx
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.core.mvi.ViewState
import app.favorites.FavoritesFragment
import app.image.loadImageFileInto
import app.image.setOnPositionSelected
import app.scanner.item.ScannerItemFragment
import app.ui.BaseRecyclerAdapter
import app.ui.base.SdkBaseFragment
import app.ui.binding.ScannerBindingBase
import app.ui.catalog.CatalogFragment
import app.ui.ext.hideKeyboard
import app.ui.ext.onLayoutReady
import app.ui.ext.setVisibleElseHideDefault
import app.ui.scanner.ScannerIntent.PhotoBitmapIntent
import app.ui.scanner.ScannerIntent.ScannerCurrentItemIntent
import app.ui.scanner.ScannerState.IdleState
import app.ui.scanner.ScannerState.PhotoBitmapIntentState
import app.ui.scanner.ScannerState.ScannerCurrentItemState
import ui.product.MyProductFragment

class ScannerFragment : SdkBaseFragment<ScannerViewModel, ScannerBindingBase>() {
    override fun provideViewModel(): ScannerViewModel =
        createViewModel(ScannerViewModel::class.java)

    override fun getLayoutId(): Int = R.layout.fragment_scanner

    override fun onDestroyView() {
        sharedViewModel.run {
            // Reverses the values initView sets (white, GONE) before the view goes away.
            maxCount.value = R.color.colorBackground
            goalCalories.value = View.VISIBLE
        }
        super.onDestroyView()
    }

    private fun setupTabs() {
        val tabs = listOf(
            getString(R.string.auto),
            getString(R.string.catalog),
            getString(R.string.favourites),
            getString(R.string.my_product_item)
        )
        // The tabs are added in order before selectTab and showTab run below: 0 auto, 1 catalog, 2
        // favourites, 3 my product.
        val tabLayout = view?.findViewById<TabLayoutEx>(R.id.viewBottomTabLayout)!!
        tabs.forEach {
            view?.findViewById<TabLayoutEx>(R.id.viewBottomTabLayout)!!.newTab().setText(it).also { tabLayout.addTab(it) }
        }
        tabLayout.setOnPositionSelected { sendAppIntent(ScannerCurrentItemIntent(it)) }
        // A non-null timestampEvent forces index 3 whatever it holds. Otherwise the index is the
        // item of the current zoomState, so an item of 1 opens the catalog tab.
        val index = sharedViewModel.timestampEvent.value
            ?.let { 3 }
            ?: (viewModel.zoomState.value as ScannerCurrentItemState).item
        tabLayout.selectTab(tabLayout.getTabAt(index))
        showTab(index)
    }

    private fun showTab(it: Int) {
        // Every switch first collapses the sheet and hides the keyboard, so a new child fragment
        // starts at the peek height.
        collapseBottomSheet()
        view?.findViewById<LinearLayout>(R.id.viewBottomLinearLayout).hideKeyboard()
        when (it) {
            0 -> replaceBottomSheet(ScannerItemFragment.newInstance(0))
            1 -> replaceBottomSheet(CatalogFragment.newInstance(false))
            2 -> replaceBottomSheet(FavoritesFragment.newInstance(false))
            3 -> {
                replaceBottomSheet(
                    MyProductFragment.newInstance(false)
                )
                // Only when timestampEvent is set does the sheet expand and the dish strip move up
                // 210dp. That is the same offset onSlide gives at a slide offset of 1.
                sharedViewModel.timestampEvent.value?.let {
                    BottomSheetBehavior.from(view?.findViewById<LinearLayout>(R.id.viewBottomLinearLayout)!!).setState(
                        BottomSheetBehavior.STATE_EXPANDED
                    )
                    view?.findViewById<RecyclerView>(R.id.selectedFoodRecyclerView)!!.translationY =
                        -requireContext().dpToPx(210F)
                }
            }
        }
    }

    /**
     * Uses replace, so the sheet container holds one child fragment at a time.
     */
    private fun replaceBottomSheet(fragment: Fragment) {
        childFragmentManager
            .beginTransaction()
            .replace(R.id.contBottomSheetFrameLayout, fragment)
            .commit()
    }

    override fun onResume() {
        // With this cleared, a later tap on tab 3 opens it collapsed, because showTab expands the
        // sheet only for a non-null timestampEvent.
        sharedViewModel.timestampEvent.value = null
        super.onResume()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView(view: View, bundle: Bundle?) {
        val sheetBehavior = BottomSheetBehavior.from(this.view?.findViewById<LinearLayout>(R.id.viewBottomLinearLayout)!!)
        sheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {}

            // Moves the dish strip in step with the sheet by slideOffset times 210dp. Half open
            // (0.5) gives -105dp and fully open gives -210dp.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                this@ScannerFragment.view?.findViewById<RecyclerView>(R.id.selectedFoodRecyclerView)!!.translationY =
                    -requireContext().dpToPx(slideOffset * 210)
            }
        })
        this.view?.findViewById<View>(R.id.blockFrameLayout)!!.setVisibleElseHideDefault(true)
        sharedViewModel.run {
            maxCount.value = R.color.white
            goalCalories.value = View.GONE
        }
        // Starts from a copy of filteredItems, or an empty list when it is null, with duplicates
        // dropped by equals.
        val dishes = (sharedViewModel.filteredItems.value ?: mutableListOf()).toMutableList()
        val adapter = BaseRecyclerAdapter(
            layoutRes = R.layout.row_selected_dish,
            items = dishes.distinct().toMutableList(),
            rightMarginRange = 0 to 16,
            onItemClick = { item, _ ->
                val newDishes = sharedViewModel.filteredItems.value.orEmpty().toMutableList()
                newDishes.removeAll { it.idDish == item.idDish }
                sharedViewModel.filteredItems.value = newDishes
            },
            onItemLongClick = { _, _ -> },
            holderFactory = { view -> SelectedDishesScannerHolder(view, resources.displayMetrics.widthPixels * 2 / 3) }
        )

        this.view?.findViewById<RecyclerView>(R.id.selectedFoodRecyclerView)!!.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        this.view?.findViewById<RecyclerView>(R.id.selectedFoodRecyclerView)!!.adapter = adapter

        sharedViewModel.filteredItems.observe(viewLifecycleOwner) {
            it
                ?.let { it.distinct().toMutableList() }
                ?.also {
                    adapter.items = it
                    adapter.notifyDataSetChanged()
                }
        }
        sharedViewModel.queryEvent.observe(viewLifecycleOwner) {
            // A non-null path is stored as searchText and loaded into the photo view. A bitmap is
            // sent only if the view's drawable is then a BitmapDrawable.
            it?.let {
                sharedViewModel.searchText = it
                this.view?.findViewById<ImageView>(R.id.containerPhotoImageView)!!.loadImageFileInto(it)
                ((this.view?.findViewById<ImageView>(R.id.containerPhotoImageView))!!.drawable as? BitmapDrawable)?.bitmap
                    ?.let { bitmap -> sendAppIntent(PhotoBitmapIntent(bitmap)) }
            }
            // The block overlay is shown only while there is no query path.
            this.view?.findViewById<View>(R.id.blockFrameLayout)!!.setVisibleElseHideDefault(it == null)
        }
        setupTabs()
        this.view?.findViewById<View>(R.id.transparentView)!!.setOnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                view.hideKeyboard()
            }
            // Returning false leaves the touch unconsumed, so it continues to other views after
            // the keyboard is hidden.
            false
        }
        // The progress flag stays true unless the view model already holds a
        // PhotoBitmapIntentState. In that case its bitmap is shown at once.
        val scanState = viewModel.scanState.value as? PhotoBitmapIntentState
        sharedViewModel.progressVisible.value = scanState?.bitmap == null
        scanState?.bitmap?.let { this.view?.findViewById<ImageView>(R.id.containerPhotoImageView)!!.setImageBitmap(it) }
    }

    private fun collapseBottomSheet() {
        val sheetBehavior = BottomSheetBehavior.from(view?.findViewById<LinearLayout>(R.id.viewBottomLinearLayout)!!)
        sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        // onLayoutReady runs once and removes its listener, so one runs per collapse
        view?.findViewById<LinearLayout>(R.id.viewBottomLinearLayout)!!.onLayoutReady {
            view?.findViewById<LinearLayout>(R.id.viewBottomLinearLayout)?.let {
                if (sheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                    // The peek height is set only if the sheet is still collapsed after layout, so
                    // an expand requested in between keeps its state. 246dp is converted to device
                    // pixels.
                    sheetBehavior.peekHeight = requireContext().dpToPx(ITEM_HEIGHT_DP)
                }
            }
        }
    }

    override fun handleEvent(state: ViewState) {
        // PhotoBitmapIntentState and all other states are ignored here, because initView reads the
        // bitmap from scanState instead.
        when (state) {
            is IdleState -> collapseBottomSheet()
            is ScannerCurrentItemState -> showTab(state.item)
            else -> {}
        }
    }

    companion object Factory {
        fun newInstance() = ScannerFragment()
        private const val ITEM_HEIGHT_DP = 246
    }
}
