package app.attrs

import com.brisara.onboard.plan.PlanFragment
import n.a.a.h.a.c_2

/**
 * Builds PlanFragment, passing the flag fixed at construction on every call.
 */
class PlanScreenFactory(private val flag: Boolean) : c_2() {
    override fun c(): PlanFragment {
        return PlanFragment.newInstance(flag)
    }
}
