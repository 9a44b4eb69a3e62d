/*
 * A Cicerone FragmentScreen. Navigating to it makes the navigator call createFragment, which
 * returns a new EditProportionMealsFragment for itemId; the FragmentFactory argument is unused.
 */
package app.attrs

import ui.meals.proportion.EditProportionMealsFragment
import com.github.terrakok.cicerone.androidx.FragmentScreen

/**
 * Builds EditProportionMealsFragment, passing the itemId fixed at construction on every call.
 */
class EditProportionMealsScreenFactory(private val itemId: Long) : FragmentScreen {
    override fun createFragment(factory: androidx.fragment.app.FragmentFactory): EditProportionMealsFragment {
        return EditProportionMealsFragment.newInstance(itemId)
    }
}
