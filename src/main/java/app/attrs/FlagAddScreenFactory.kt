package app.attrs

import app.onboard.age.AgeFragment
import n.a.a.h.a.c_2

/**
 * Builds AgeFragment, passing the flag fixed at construction on every call.
 */
class FlagAddScreenFactory(private val flag: Boolean) : c_2() {
    override fun c(): AgeFragment {
        return AgeFragment.newInstance(flag)
    }
}
