package app.intentstate

import androidx.fragment.app.FragmentActivity
import com.github.terrakok.cicerone.androidx.AppNavigator

/**
 * Forwards the activity and theme unchanged to AppNavigator's constructor.
 */
class ActivityDialogHost(
    activity: FragmentActivity,
    theme: Int
): AppNavigator(activity, theme)
