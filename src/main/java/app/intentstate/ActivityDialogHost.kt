package app.intentstate

import androidx.fragment.app.FragmentActivity
import com.github.terrakok.cicerone.androidx.AppNavigator

/**
 * Forwards the activity and container id unchanged to AppNavigator's constructor.
 */
class ActivityDialogHost(
    activity: FragmentActivity,
    containerId: Int
): AppNavigator(activity, containerId)
