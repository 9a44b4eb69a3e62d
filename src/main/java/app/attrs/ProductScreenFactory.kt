package app.attrs

import ui.meals.add.AddMealsFragment
import n.a.a.h.a.c_2

/**
 * Builds AddMealsFragment through its no-argument newInstance; keeps no state of its own.
 */
class ProductScreenFactory : c_2() {
    override fun c(): AddMealsFragment {
        return AddMealsFragment.newInstance()
    }
}
