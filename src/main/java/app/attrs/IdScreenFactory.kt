package app.attrs

import ui.meals.proportion.EditProportionMealsFragment
import n.a.a.h.a.c_2

/**
 * Builds EditProportionMealsFragment, passing the itemId fixed at construction on every call.
 */
class IdScreenFactory(private val itemId: Long) : c_2() {
    override fun c(): EditProportionMealsFragment {
        return EditProportionMealsFragment.newInstance(itemId)
    }
}
