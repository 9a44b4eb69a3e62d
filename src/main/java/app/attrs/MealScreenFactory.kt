/*
 * Cicerone screen building a MealsFragment via its companion's newInstance; the passed
 * FragmentFactory goes unused.
 */
package app.attrs

import app.reorder.MealsFragment
import com.github.terrakok.cicerone.androidx.FragmentScreen

class MealScreenFactory : FragmentScreen {
    override fun createFragment(factory: androidx.fragment.app.FragmentFactory): MealsFragment {
        return MealsFragment.Companion.newInstance()
    }
}
