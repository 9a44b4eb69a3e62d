/*
 * Runs the chart screen. When the view is built it sets the shared goalCalories value to VISIBLE,
 * builds week, month and year tabs, and binds the info label and chart view to the fragment
 * lifecycle. Selecting a tab schedules a delayed job through the shared view model, and that job
 * switches the chart's calendar mode. The latest job is kept in updateJob and cancelled on pause.
 * On resume the shared opacity values are set before the base resume runs.
 */
package app.chart

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import app.calorie.data.ComponentType
import app.core.mvi.ViewState
import app.image.setOnPositionSelected
import app.ui.base.SdkBaseFragment
import app.ui.binding.ChartBaseBinding
import com.brisara.R
import com.brisara.ui.screens.chart.ChartViewModel
import com.brisara.ui.views.ChartCustomView
import com.brisara.ui.views.ChatInfoView
import com.brisara.utils.TabLayoutEx
import kotlinx.coroutines.Job

class ChartFragment : SdkBaseFragment<ChartViewModel, ChartBaseBinding>() {

    /**
     * Holds only the most recently scheduled chart update, so onPause can cancel it.
     */
    private var updateJob: Job? = null

    @LayoutRes
    override fun getLayoutId(): Int = R.layout.fragment_chart

    override fun provideViewModel(): ChartViewModel = createViewModel(ChartViewModel::class.java)

    override fun initView(view: View, savedState: Bundle?) {
        with(sharedViewModel) {
            // The bottom menu is shown again each time the view is built.
            goalCalories.value = View.VISIBLE
        }

        setupTabs()

        (this.view?.findViewById<View>(R.id.info_label) as ChatInfoView).bindOwner(lifecycle, ComponentType.FRAGMENT)
        (this.view?.findViewById<View>(R.id.chart_custom_view) as ChartCustomView).bind(lifecycle, ComponentType.FRAGMENT)
    }

    override fun handleEvent(state: ViewState) {
    }

    override fun onPause() {
        // Cancelling here keeps a pending tab switch from touching the chart after the fragment
        // leaves the foreground.
        updateJob?.cancel()
        super.onPause()
    }

    override fun onResume() {
        // Runs before super.onResume, so the shared opacity values are already set when the base
        // resume logic executes.
        setFadeAlphas()
        super.onResume()
    }

    private fun setFadeAlphas() {
        with(sharedViewModel) {
            opacity.value = 0.3f
            dimmedOpacity.value = 1.0f
        }
    }

    private fun setupTabs() {
        // This order fixes the positions passed to setCalendarMode: 0 is week, 1 is month and 2 is
        // year.
        val tabs = arrayOf(getString(R.string.week), getString(R.string.month), getString(R.string.year))
        val tabLayout = view?.findViewById<View>(R.id.weekly_chart_tab_layout) as TabLayoutEx

        for (tabLabel in tabs) {
            tabLayout.addTab(tabLayout.newTab().setText(tabLabel))
        }

        tabLayout.setOnPositionSelected { position ->
            // Debounced so quick tab switches only redraw the chart once
            updateJob = sharedViewModel.scheduleDelayed(500) {
                // The view may be gone when the 500 ms delay ends, so the chart is looked up again
                // and changed only if it is still found.
                if (view?.findViewById<View>(R.id.chart_custom_view) != null) {
                    val chartView = view?.findViewById<View>(R.id.chart_custom_view) as ChartCustomView
                    chartView.setCalendarMode(position)
                }
            }
        }
    }

    companion object {
        fun newInstance(): ChartFragment {
            return ChartFragment()
        }
    }
}
