/*
 * Catalog search screen. Its layout and card-style flag are set in onCreate from the CARD_STYLE
 * argument, and initView sends the flag as a CardStyleIntent. Typed search text goes out as
 * DishSearchIntent, and changes to the shared searchResults refresh both result lists. The view
 * model replies through handleEvent: IsCardStyleState toggles two containers and IsShowAdMobState
 * loads a native ad. In card style, onResume schedules a delayed focus job that onPause cancels.
 */
package app.ui.catalog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.cardview.widget.CardView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.core.mvi.ViewState
import app.scanner.item.ScannerItemIntent
import app.ui.ads.NativeAdContainer
import app.ui.base.SdkBaseFragment
import app.ui.binding.CatalogBaseBinding
import app.ui.ext.hideKeyboard
import app.ui.ext.prepareEditTextSearch
import app.ui.ext.setVisibleElseHideDefault
import app.ui.ext.toggleKeyboard
import client.boonbon.boonbonsdk.utilities.ext.dpToPx
import com.brisara.R
import com.brisara.ui.screens.catalog.CatalogViewModel
import kotlinx.coroutines.Job

class CatalogFragment : SdkBaseFragment<CatalogViewModel, CatalogBaseBinding>() {
    private var searchJob: Job? = null
    private var isCardStyle:Boolean = false
    /**
     * Stays -1 until onCreate runs, so getLayoutId is only meaningful after onCreate.
     */
    private var layoutId: Int = -1

    override fun getLayoutId(): Int = layoutId


    companion object {
        private const val CARD_STYLE = "CARD_STYLE"

        fun newInstance(cardStyle: Boolean): CatalogFragment {
            return CatalogFragment().apply {
                arguments = bundleOf(CARD_STYLE to cardStyle)
            }
        }
    }

    override fun provideViewModel(): CatalogViewModel {
        return createViewModel(CatalogViewModel::class.java)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.layoutId = R.layout.fragment_catalog
        // Missing arguments fall back to false, the list style.
        isCardStyle = arguments?.getBoolean(CARD_STYLE, false) ?: false
    }

    override fun handleEvent(state: ViewState) {
        when (state) {
            is CatalogState.IsShowAdMobState -> {
                showAdMobCard()
            }
            is CatalogState.IsCardStyleState -> {
                // The two containers get opposite flags, so exactly one of them is set visible for
                // a given style.
                requireView().findViewById<View>(R.id.scannerBaseCatalogFrameLayout).setVisibleElseHideDefault(!state.isCardStyle)
                requireView().findViewById<View>(R.id.cardStyleContainerLinearLayout).setVisibleElseHideDefault(state.isCardStyle)
            }
            else -> {}
        }
    }

    override fun onPause() {
        super.onPause()
        // Cancels the delayed focus job from onResume so it cannot run once the screen is paused.
        searchJob?.cancel()
        // Uses view? instead of requireView because the view may be gone by the time the fragment
        // is paused.
        view?.findViewById<View>(R.id.searchEditText).hideKeyboard()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView(view: View, bundle: Bundle?) {
        // The flag is read again from arguments rather than from isCardStyle, with the same false
        // default.
        sendAppIntent(CardStyleAction.CardStyleIntent(arguments?.getBoolean(CARD_STYLE, false) ?: false))

        val text = requireView().findViewById<AppCompatEditText>(R.id.searchEditText)
        requireView().findViewById<ImageView>(R.id.clearSearchImageView).apply {
           setOnClickListener { clearText(text, it) }
        }

        text.prepareEditTextSearch { searchText ->
            sendAppIntent(ScannerItemIntent.DishSearchIntent(searchText))
        }


        sharedViewModel.searchResults.observe(viewLifecycleOwner) {
            refreshAdapters(it)
        }
    }

    private fun clearText(text: AppCompatEditText, it: View?) {
        text.setText("")
    }

    /**
     * The list itself is not passed to the adapters; only whether it is null matters. A null value
     * skips the refresh, and a RecyclerView with no adapter is skipped by ?.
     */
    private fun refreshAdapters(it: List<Any>?) {
        if (it!=null)
        {
            requireView()
                .findViewById<RecyclerView>(R.id.primaryResultsRecyclerView)
                .adapter?.notifyDataSetChanged()
            requireView()
                .findViewById<RecyclerView>(R.id.secondaryResultsRecyclerView)
                .adapter?.notifyDataSetChanged()
        }
    }


    override fun onResume() {
        // Only card style auto-focuses search. The job is kept so onPause can cancel it.
        if (isCardStyle){
            val text = requireView().findViewById<AppCompatEditText>(R.id.searchEditText)
            searchJob = sharedViewModel.scheduleDelayed(600){
                text.apply {
                    this.requestFocus()
                    // After focusing, an empty field opens the keyboard and a filled one hides it.
                    if (this.text.isNullOrEmpty()) {
                        this.toggleKeyboard()
                    } else {
                        this.hideKeyboard()
                    }
                }
            }
        }
        super.onResume()
    }

    private fun showAdMobCard() {
        // The card is hidden and emptied before each load, so a repeated IsShowAdMobState does not
        // stack ads. If the load returns null, it stays hidden and empty.
        requireView().findViewById<CardView>(R.id.adMobMyProductCardView)
            .setVisibleElseHideDefault(false)
        requireView().findViewById<CardView>(R.id.adMobMyProductCardView).removeAllViews()
        // The isShowAdMob flag of the state is not read; an ad is requested each time that state
        // arrives.
        inAppLab.loadAd("NATIVE",13
        ) {
            it?.let { _ ->
                val nativeCard = NativeAdContainer(requireActivity())
                // Full width and wrap-content height, with 16dp margins on all four sides.
                nativeCard.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                (nativeCard.layoutParams as LinearLayout.LayoutParams).setMargins(
                    nativeCard.context.dpToPx(16),
                    nativeCard.context.dpToPx(16),
                    nativeCard.context.dpToPx(16),
                    nativeCard.context.dpToPx(16)
                )
                nativeCard.loadNativeAd(13)
                requireView().findViewById<CardView>(R.id.adMobMyProductCardView).addView(nativeCard)
                requireView().findViewById<CardView>(R.id.adMobMyProductCardView)
                    .setVisibleElseHideDefault(true)
            }
        }
    }
}
