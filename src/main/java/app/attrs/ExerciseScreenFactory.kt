package app.attrs

import app.torvaro.HomeFragment
import n.a.a.h.a.c_2

/**
 * Builds HomeFragment through its no-argument newInstance; keeps no state of its own.
 */
class ExerciseScreenFactory : c_2() {
    override fun c(): HomeFragment {
        return HomeFragment.newInstance()
    }
}
