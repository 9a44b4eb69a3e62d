package app.attrs

import app.chart.ChartFragment
import n.a.a.h.a.c_2

/**
 * Builds ChartFragment through its no-argument newInstance; keeps no state of its own.
 */
class ChartScreenFactory : c_2() {
    override fun c(): ChartFragment {
        return ChartFragment.newInstance()
    }
}
