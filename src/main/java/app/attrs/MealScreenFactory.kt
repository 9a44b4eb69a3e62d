package app.attrs

import app.reorder.MealsFragment
import n.a.a.h.a.c_2

/**
 * Builds MealsFragment through its companion's no-argument newInstance; keeps no state.
 */
class MealScreenFactory : c_2() {
    override fun c(): MealsFragment {
        return MealsFragment.Companion.newInstance()
    }
}
