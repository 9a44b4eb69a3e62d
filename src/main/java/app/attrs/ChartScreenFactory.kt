/*
 * Cicerone screen that ignores the given FragmentFactory and builds a fresh ChartFragment through
 * its newInstance.
 */
package app.attrs

import app.chart.ChartFragment
import com.github.terrakok.cicerone.androidx.FragmentScreen

class ChartScreenFactory : FragmentScreen {
    override fun createFragment(factory: androidx.fragment.app.FragmentFactory): ChartFragment {
        return ChartFragment.newInstance()
    }
}
