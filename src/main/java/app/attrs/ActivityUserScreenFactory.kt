/*
 * A Cicerone FragmentScreen: each time the router navigates to it, the navigator calls
 * createFragment and gets a new ActivityUserFragment.
 */
package app.attrs

import app.onboard.activity.ActivityUserFragment
import com.github.terrakok.cicerone.androidx.FragmentScreen

/**
 * Passes the flag fixed at construction to ActivityUserFragment.newInstance on every call.
 */
class ActivityUserScreenFactory(private val flag: Boolean) : FragmentScreen {
    /**
     * The FragmentFactory argument is not used.
     */
    override fun createFragment(factory: androidx.fragment.app.FragmentFactory): ActivityUserFragment {
        return ActivityUserFragment.newInstance(flag)
    }
}
