package app.attrs

import app.ui.adddish.AddDishFragment
import n.a.a.h.a.c_2

/**
 * Builds AddDishFragment through its no-argument newInstance; keeps no state of its own.
 */
class DishScreenFactory : c_2() {
    override fun c(): AddDishFragment {
        return AddDishFragment.newInstance()
    }
}
