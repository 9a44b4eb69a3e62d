/*
 * Cicerone screen that passes its constructor flag to PlanFragment.newInstance, leaving the
 * supplied FragmentFactory unused.
 */
package app.attrs

import com.brisara.onboard.plan.PlanFragment
import com.github.terrakok.cicerone.androidx.FragmentScreen

class PlanScreenFactory(private val flag: Boolean) : FragmentScreen {
    override fun createFragment(factory: androidx.fragment.app.FragmentFactory): PlanFragment {
        return PlanFragment.newInstance(flag)
    }
}
