/*
 * A Cicerone FragmentScreen. Each navigation yields a new AgeFragment built from the same flag,
 * and the passed FragmentFactory is ignored.
 */
package app.attrs

import app.onboard.age.AgeFragment
import com.github.terrakok.cicerone.androidx.FragmentScreen

/**
 * Builds AgeFragment, passing the flag fixed at construction on every call.
 */
class AgeScreenFactory(private val flag: Boolean) : FragmentScreen {
    override fun createFragment(factory: androidx.fragment.app.FragmentFactory): AgeFragment {
        return AgeFragment.newInstance(flag)
    }
}
