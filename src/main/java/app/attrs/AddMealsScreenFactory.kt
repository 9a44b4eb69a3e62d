/*
 * A Cicerone FragmentScreen whose createFragment returns AddMealsFragment.create(), a new fragment
 * on each navigation, and ignores the FragmentFactory argument.
 */
package app.attrs

import ui.meals.add.AddMealsFragment
import com.github.terrakok.cicerone.androidx.FragmentScreen

/**
 * Builds AddMealsFragment through its no-argument newInstance; keeps no state of its own.
 */
class AddMealsScreenFactory : FragmentScreen {
    override fun createFragment(factory: androidx.fragment.app.FragmentFactory): AddMealsFragment {
        return AddMealsFragment.create()
    }
}
