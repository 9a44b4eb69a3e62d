/*
 * Tabbed screen that shows SectionsPagerAdapter's three pages in a ViewPager2 linked to a
 * TabLayout. initView passes the TYPE_ITEM_SCANNER argument to the view model, sets two shared
 * view model values that onDestroyView restores, builds the pager, and hides the keyboard when the
 * root frame is touched. The opening tab comes from sharedViewModel.pendingIndex when it is set
 * and otherwise from the argument. pendingIndex is then cleared, so it applies only once.
 */
package app.tabs

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.core.os.bundleOf
import androidx.viewpager2.widget.ViewPager2
import app.ui.base.SdkBaseFragment
import app.ui.binding.NoPhotoLayoutBase
import com.brisara.R
import com.brisara.ui.screens.itemsnophoto.NoPhotoViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.ui.ext.hideKeyboard
import app.core.mvi.ViewState

class NoPhotoFragment : SdkBaseFragment<NoPhotoViewModel, NoPhotoLayoutBase>() {

    override fun getLayoutId() = R.layout.fragment_no_photo
    override fun provideViewModel(): NoPhotoViewModel =
        createViewModel(NoPhotoViewModel::class.java)

    @SuppressLint("ClickableViewAccessibility")
    override fun initView(view: View, savedInstanceState: Bundle?) {
            // A missing key yields the default 3. A null arguments bundle skips the call.
            arguments?.getInt("TYPE_ITEM_SCANNER", 3)?.let { viewModel.onIndexChanged(it) }
            // These values are reset in onDestroyView, goalCalories going from GONE to VISIBLE.
            sharedViewModel.maxCount.value = R.color.colorBackground
            sharedViewModel.goalCalories.value = View.GONE
            setupViewPager()
            // The listener returns false, so touches are not consumed and still reach the frame.
            requireView().findViewById<View>(R.id.frameLayout).setOnTouchListener { view, event ->
                hideKeyboardOnTouch(view, event)
            }
    }

    override fun handleEvent(state: ViewState) {}

    fun setupViewPager(){
        val adapter = SectionsPagerAdapter(requireActivity())
        requireView().findViewById<ViewPager2>(R.id.view_pager).adapter = adapter
        requireView().findViewById<ViewPager2>(R.id.view_pager).orientation =
            ViewPager2.ORIENTATION_HORIZONTAL

        TabLayoutMediator(
            requireView().findViewById<TabLayout>(R.id.tabs),
            requireView().findViewById<ViewPager2>(R.id.view_pager)
        ) { tab, position ->
            tab.text = adapter.getTitle(position)
        }.attach()

        //получаем текущую страницу
        val currentIndex = sharedViewModel.pendingIndex.takeIf { it != -1 }
            ?: arguments?.getInt("TYPE_ITEM_SCANNER",3) ?: 3
        // Maps the type to a tab index: 1→0, 2→1, 3→2. Any other value, such as 5, opens tab 0.
        val tabIndex = when (currentIndex){
            1 -> 0
            2 -> 1
            3 -> 2
            else -> 0
        }
        // a pending "my product" value always opens the last tab
        requireView().findViewById<ViewPager2>(R.id.view_pager).post {
            // Posted to the pager's queue, so it runs after setupViewPager returns and
            // pendingIndex has already been reset to -1.
            requireView().findViewById<ViewPager2>(R.id.view_pager)
                .setCurrentItem(if (sharedViewModel.pendingMyProduct.value != null) 2 else tabIndex, true)
        }
        requireView().findViewById<ViewPager2>(R.id.view_pager).adapter?.notifyDataSetChanged()
        // With -1, later calls fall back to the argument.
        sharedViewModel.pendingIndex = -1
    }

    override fun onDestroyView() {
        // Puts back the values that initView changed for this screen.
        sharedViewModel.maxCount.value = R.color.colorBackground
        sharedViewModel.goalCalories.value = View.VISIBLE
        super.onDestroyView()
    }

    companion object {
        /**
         * The scanner type travels in the arguments bundle, where initView and setupViewPager read
         * it.
         */
        fun newInstance(typeItemScanner: Int): NoPhotoFragment {
            return NoPhotoFragment().apply {
                arguments = bundleOf(
                    "TYPE_ITEM_SCANNER" to typeItemScanner
                )
            }
        }

        /**
         * Hides the keyboard only on ACTION_DOWN, and returns false so the event is not consumed.
         */
        private fun hideKeyboardOnTouch(v: View, event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_DOWN) {
                hideKeyboard(v)
            }
            return false
        }
    }
}
