/*
 * Shows the activity choices from a string array as tappable rows and highlights the chosen one.
 * initView reads the settings flag, hands it to the view model as navigateOnChange, shows the top
 * bar only in settings mode, then builds the rows. A tap sends a SelectedPositionIntent with the
 * row index; when an ActivityPosState reaches handleEvent, every row's background is reset so only
 * the row at that position uses the selected drawable.
 */
package app.onboard.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import app.core.mvi.ViewState
import app.ui.base.SdkBaseFragment
import app.ui.binding.ActivityUserLayoutBase
import app.ui.ext.logDebug
import app.ui.ext.setVisibleElseHideDefault
import com.brisara.R
import com.brisara.onboard.activityuser.ActivityUserViewModel

class ActivityUserFragment : SdkBaseFragment<ActivityUserViewModel, ActivityUserLayoutBase>() {

    companion object {
        /**
         * Argument key that newInstance writes and initView reads, so both must use the same
         * string.
         */
        private const val IS_SETTINGS = "IS_SETTINGS"
        fun newInstance(isSettings: Boolean = false): ActivityUserFragment {
            return ActivityUserFragment().apply {
                arguments = bundleOf(IS_SETTINGS to isSettings)
            }
        }
    }

    override fun getLayoutId() = R.layout.fragment_on_board_activity

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Missing arguments or a missing key give false, which is also what the pager's
        // no-argument newInstance() call stores.
        val isSettings = arguments?.getBoolean(IS_SETTINGS, false) ?: false
        viewModel.navigateOnChange = isSettings
        this.view?.findViewById<View>(R.id.settingsAgeTopBarFrameLayout)!!
            .setVisibleElseHideDefault(isSettings)
        populateActivities()
    }

    override fun provideViewModel(): ActivityUserViewModel = createViewModel(
        ActivityUserViewModel::class.java
    )

    override fun handleEvent(state: ViewState) {
        when (state) {
            is ActivityState.ActivityPosState -> {
                val container: ViewGroup =
                    view?.findViewById<ViewGroup>(R.id.activityUserLinearLayout)!!
                val count: Int = container.childCount
                // Example: pos 2 with four rows gives rows 0, 1 and 3 the unselected drawable and
                // row 2 the selected one; a pos outside 0 until count leaves every row unselected.
                for (i in 0 until count) {
                    container.getChildAt(i).setBackgroundResource(
                        if (i == state.pos) R.drawable.bg_select_gender else R.drawable.bg_un_select_gender
                    )
                }
            }
        }
    }

    private fun populateActivities() {
        (view?.findViewById<View>(R.id.activityUserLinearLayout) as LinearLayout).removeAllViews()
        resources.getStringArray(R.array.activities).forEachIndexed { index, activity ->
            (view?.findViewById<View>(R.id.activityUserLinearLayout) as LinearLayout).addView(
                LayoutInflater.from(
                    (view?.findViewById<View>(R.id.activityUserLinearLayout) as LinearLayout).context
                ).inflate(
                    R.layout.raw_item_activity_user,
                    view?.findViewById<View>(R.id.activityUserLinearLayout) as ViewGroup?,
                    false
                ).apply {
                    findViewById<TextView>(R.id.activityTextView).text = activity
                    // The listener captures the array index, so a row's position in the container
                    // equals the pos that handleEvent later compares against.
                    setOnClickListener { onItemClick(index, it) }
                }
            )
        }
    }

    private fun onItemClick(index: Int, view: View) {
        logDebug("index == $index")
        sendAppIntent(ActivityIntent.SelectedPositionIntent(index))
    }
}
