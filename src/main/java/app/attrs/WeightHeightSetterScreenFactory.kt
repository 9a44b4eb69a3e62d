/*
 * A Cicerone FragmentScreen. When the router navigates here, the navigator calls createFragment
 * and gets a new WeightHeightSetterFragment, ignoring the FragmentFactory.
 */
package app.attrs

import app.settings.setter.WeightHeightSetterFragment
import com.github.terrakok.cicerone.androidx.FragmentScreen

/**
 * Builds WeightHeightSetterFragment through its no-argument newInstance; keeps no state.
 */
class WeightHeightSetterScreenFactory : FragmentScreen {
    override fun createFragment(factory: androidx.fragment.app.FragmentFactory): WeightHeightSetterFragment {
        return WeightHeightSetterFragment.newInstance()
    }
}
