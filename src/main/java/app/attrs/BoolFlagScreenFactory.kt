package app.attrs

import app.onboard.activity.ActivityUserFragment
import n.a.a.h.a.c_2

/**
 * Passes the flag fixed at construction to ActivityUserFragment.newInstance on every call.
 */
class BoolFlagScreenFactory(private val flag: Boolean) : c_2() {
    override fun c(): ActivityUserFragment {
        return ActivityUserFragment.newInstance(flag)
    }
}
