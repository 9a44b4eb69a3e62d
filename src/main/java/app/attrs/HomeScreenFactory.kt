/*
 * A Cicerone FragmentScreen whose createFragment gives a new HomeFragment each time the router
 * navigates to it; the FragmentFactory goes unused.
 */
package app.attrs

import app.torvaro.HomeFragment
import com.github.terrakok.cicerone.androidx.FragmentScreen

/**
 * Builds HomeFragment through its no-argument newInstance; keeps no state of its own.
 */
class HomeScreenFactory : FragmentScreen {
    override fun createFragment(factory: androidx.fragment.app.FragmentFactory): HomeFragment {
        return HomeFragment.newInstance()
    }
}
