/*
 * Home screen fragment that turns pager page changes, non-empty shared messages and visible alerts
 * into HomeIntent messages for its view model. When the shared confirm event turns true, it builds
 * a one-time tutorial. It waits for the scroll view, pager, circular progress view and its surface
 * view to lay out in turn, then captures their bitmaps and positions and posts a Tutorial to
 * sharedViewModel.navigationEvent. The page callback is registered in initView and unregistered in
 * onDestroyView, so the two calls must stay paired.
 */
package app.torvaro

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import app.calorie.data.ImageData
import app.calorie.data.Tutorial
import app.calorie.data.UserSettings
import app.core.mvi.AlertState
import app.core.mvi.ViewState
import app.ui.base.SdkBaseFragment
import app.ui.binding.HomeBindingBase
import app.ui.ext.captureBitmap
import app.ui.ext.hideKeyboard
import app.ui.ext.onLayoutReady
import client.boonbon.boonbonsdk.utilities.ext.dpToPx
import com.brisara.R
import com.brisara.ui.screens.home.HomeViewModel
import com.brisara.ui.views.CircularProgressView
import com.brisara.ui.views.CustomNestedScrollView
import kotlinx.coroutines.Job
import org.koin.android.ext.android.inject

class HomeFragment : SdkBaseFragment<HomeViewModel, HomeBindingBase>() {

    private val userSettings by inject<UserSettings>()
    /**
     * Set before setupTutorial runs and never reset, so the tutorial starts at most once per
     * fragment instance, even across view recreation.
     */
    private var tutorialShown: Boolean = false
    /**
     * Held as a field so the very same callback object can be unregistered in onDestroyView.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Forwards the selected page index, e.g. 2 after swiping to the third page, to the
            // view model.
            sendAppIntent(HomeIntent.CurrentItemIntent(position))
        }
    }

    private var layoutResId: Int = R.layout.fragment_home
    /**
     * Returns the layoutResId field, which defaults to the home layout.
     */
    override fun getLayoutId(): Int = layoutResId
    private var scrollJob: Job? = null

    companion object {
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }

    // ===================================================================================
    // =========================== LIFECYCLE 1)1) BASE FRAGMENT===========================
    // ===================================================================================

    @SuppressLint("ClickableViewAccessibility")
    override fun initView(view: View, savedInstanceState: Bundle?) {
        viewModel.bindLifecycle(lifecycle)
        // The bottom menu is shown again each time the view is created.
        sharedViewModel.goalCalories.value = View.VISIBLE
        // The !! throws if the inflated layout has no circularViewPager; the callback is
        // registered again on every view creation, which is why onDestroyView must remove it.
        this.view?.findViewById<ViewPager2>(R.id.circularViewPager)!!.registerOnPageChangeCallback(pageChangeListener)
        hideKeyboard(this.view?.findViewById(R.id.scrollViewTorvaRo))
        // Observing with viewLifecycleOwner drops these observers when the view is destroyed, so a
        // recreated view does not get duplicate callbacks.
        sharedViewModel.message.observe(viewLifecycleOwner) { onTextChanged(it) }
        // A true left by an earlier Home would start the tutorial before this pager has a page.
        sharedViewModel.confirmEvent.value = false
        // Because the value was just reset, the first delivery is false and onDataReady ignores it
        // until a new true arrives.
        sharedViewModel.confirmEvent.observe(viewLifecycleOwner) { onDataReady(it) }
        sdkSharedViewModel.alertLive.observe(viewLifecycleOwner) { onAlertChanged(it) }
    }


    override fun onResume() {
        // Opacity is restored before super.onResume, so any observer that becomes active during
        // resume sees the reset values.
        resetProgressAnimation()
        super.onResume()
        hideKeyboard(view?.findViewById(R.id.scrollViewTorvaRo))
    }

    /**
     * Сбрасываем прозрачность
     */
    private fun resetProgressAnimation() {
        // Full opacity is 1f, and dimmed elements drop to 0.3f.
        sharedViewModel.opacity.value = 1f
        sharedViewModel.dimmedOpacity.value = 0.3f
    }

    override fun provideViewModel(): HomeViewModel = createViewModel(HomeViewModel::class.java)

    override fun onDestroyView() {
        scrollJob?.cancel()
        super.onDestroyView()
        hideKeyboard(view?.findViewById(R.id.scrollViewTorvaRo))
        // The view is still returned here because the fragment clears it only after onDestroyView
        // returns; the !! throws if the pager is missing.
        view?.findViewById<ViewPager2>(R.id.circularViewPager)!!.unregisterOnPageChangeCallback(pageChangeListener)
    }

    /**
     * ViewState events are ignored by this screen.
     */
    override fun handleEvent(eventState: ViewState) {}
    // ===================================================================================
    // ========================== INITIALIZATION 2)OBSERVE MESSAGE =======================
    // ===================================================================================

    private fun onTextChanged(dataServer: String) {
        // Empty strings are dropped, so the top bar keeps its previous text.
        if (dataServer.isNotEmpty()) sendAppIntent(HomeIntent.TopBarTextIntent(dataServer = dataServer))
    }

    // ===================================================================================
    // ============================= INITIALIZATION 3)TUTORIAL ===========================
    // ===================================================================================

    private fun onDataReady(isIntro: Boolean?) {
        // Null or false does nothing. The flag is set first, so a second true arriving while
        // layout callbacks are pending cannot start a second capture chain.
        if (isIntro == true && !tutorialShown) {
            // Туториал ещё не запускался
            tutorialShown = true
            setupTutorial()
        }
    }

    // ===================================================================================
    // ======================= INITIALIZATION 4)ALERT TUTORIAL===========================
    // ===================================================================================

    private fun onAlertChanged(alertState: AlertState?){
        // A null alertState yields null here, and only visible == true sends TutorialStartIntent;
        // false or null sends nothing.
        alertState?.visible.let {
            if (it == true) {
                sendAppIntent(HomeIntent.TutorialStartIntent)
            }
        }
    }

    // ===================================================================================
    // ======================= INITIALIZATION 5)AFTER TUTORIAL ACTIVATE ==================
    // ===================================================================================

    // Перед снятием Bitmap ждём разметки каждой view по очереди
    private fun setupTutorial() {
        // Returns quietly if the view is already gone, e.g. when the event arrives after the view
        // is destroyed.
        val scrollView = view?.findViewById<CustomNestedScrollView>(R.id.homeTopBarNestedScrollView) ?: return
        scrollView.onLayoutReady {
            val viewPager2 = view?.findViewById<ViewPager2>(R.id.circularViewPager) ?: return@onLayoutReady
            viewPager2.onLayoutReady {
                // Pager position and size are read after the pager's layout; they become the first
                // image's position and the tutorial's width and height.
                val viewPager2X = viewPager2.x
                val viewPager2Y = viewPager2.y
                val viewPager2Width = viewPager2.width
                val viewPager2Height = viewPager2.height
                // The !! throws if the current page holds no circularProgressView.
                val circularProgressView = viewPager2.findViewById<CircularProgressView>(R.id.circularProgressView)!!
                circularProgressView.onLayoutReady {
                    // Views are looked up again because this callback may fire after the view was
                    // recreated or destroyed; a missing view ends the chain without a tutorial.
                    val viewPager2 = view?.findViewById<ViewPager2>(R.id.circularViewPager) ?: return@onLayoutReady
                    val circularProgressView = viewPager2.findViewById<CircularProgressView>(R.id.circularProgressView)!!
                    val circularProgressViewX = circularProgressView.x
                    val circularProgressViewY = circularProgressView.y
                    val scrollView = view?.findViewById<CustomNestedScrollView>(R.id.homeTopBarNestedScrollView)
                        ?: return@onLayoutReady
                    val scrollViewX = scrollView.x
                    val scrollViewY = scrollView.y
                    // 16 dp in pixels is added to the x of every image except the first.
                    val cardMargin = dpToPx(resources, 16)
                    // Сначала делаем Bitmap нужных view
                    val fullscreenBitmap = viewPager2.captureBitmap()
                    val daysOfWeekKkalStartBitmap = viewPager2.findViewById<LinearLayout>(R.id.kkalStartLinearLayout)!!.captureBitmap()
                    val daysOfWeekKkalStopBitmap = viewPager2.findViewById<LinearLayout>(R.id.kkalStopLinearLayout)!!.captureBitmap()
                    val backgroundFilledBitmap = circularProgressView.captureBitmap()
                    val surfaceCircularProgressView = circularProgressView.surfaceCircularProgressView
                    // Requests a redraw of the surface view before its bitmap is taken in the next
                    // layout-ready callback.
                    surfaceCircularProgressView.invalidate()
                    surfaceCircularProgressView.onLayoutReady {
                        val backgroundSurfaceBitmap = surfaceCircularProgressView.captureBitmap()
                        val navigationEvent = sharedViewModel.navigationEvent
                        // The day views' x and y are taken from these views at this last step,
                        // relative to their own parent; a screen that replaced Home meanwhile
                        // leaves no view, and no tutorial.
                        val daysOfWeekTodayStartView = view?.findViewById<LinearLayout>(R.id.kkalStartLinearLayout) ?: return@onLayoutReady
                        val daysOfWeekTodayStopView = view?.findViewById<LinearLayout>(R.id.kkalStopLinearLayout) ?: return@onLayoutReady
                        // Images 0 to 3 follow the tutorial steps. The extra image with id -1
                        // carries the surface bitmap at the same position as image 1 and reuses
                        // description 2. The scroll view's x and y and the pager's size frame the
                        // whole list.
                        navigationEvent.value = Tutorial(
                            scrollViewX,
                            scrollViewY,
                            listOf(
                                ImageData(
                                    id = 0,
                                    bitmap = fullscreenBitmap,
                                    x = viewPager2X,
                                    y = viewPager2Y,
                                    description = R.string.tutorial_description0
                                ),
                                ImageData(
                                    id = 1,
                                    bitmap = backgroundFilledBitmap,
                                    x = circularProgressViewX + cardMargin,
                                    y = circularProgressViewY,
                                    description = R.string.tutorial_description1
                                ),
                                ImageData(
                                    id = 2,
                                    bitmap = daysOfWeekKkalStartBitmap,
                                    x = daysOfWeekTodayStartView.x + cardMargin,
                                    y = daysOfWeekTodayStartView.y,
                                    description = R.string.tutorial_description2
                                ),
                                ImageData(
                                    id = 3,
                                    bitmap = daysOfWeekKkalStopBitmap,
                                    x = daysOfWeekTodayStopView.x + cardMargin,
                                    y = daysOfWeekTodayStopView.y,
                                    description = R.string.tutorial_description3
                                ),
                                ImageData(
                                    id = -1,
                                    bitmap = backgroundSurfaceBitmap,
                                    x = circularProgressViewX + cardMargin,
                                    y = circularProgressViewY,
                                    description = R.string.tutorial_description2
                                )
                            ),
                            viewPager2Width,
                            viewPager2Height
                        )
                    }
                }
            }
        }
    }
}
