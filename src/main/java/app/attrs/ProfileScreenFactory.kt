package app.attrs

import app.settings.setter.WeightHeightSetterFragment
import n.a.a.h.a.c_2

/**
 * Builds WeightHeightSetterFragment through its no-argument newInstance; keeps no state.
 */
class ProfileScreenFactory : c_2() {
    override fun c(): WeightHeightSetterFragment {
        return WeightHeightSetterFragment.newInstance()
    }
}
