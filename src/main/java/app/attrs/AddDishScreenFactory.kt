/*
 * A Cicerone FragmentScreen. Each navigation to it makes the navigator call createFragment, which
 * returns a new AddDishFragment.
 */
package app.attrs

import app.ui.adddish.AddDishFragment
import com.github.terrakok.cicerone.androidx.FragmentScreen

/**
 * Builds AddDishFragment through its no-argument newInstance; keeps no state of its own.
 */
class AddDishScreenFactory : FragmentScreen {
    /**
     * The FragmentFactory passed in is ignored.
     */
    override fun createFragment(factory: androidx.fragment.app.FragmentFactory): AddDishFragment {
        return AddDishFragment.newInstance()
    }
}
