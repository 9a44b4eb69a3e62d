package app.attrs

import app.ui.scanner.ScannerFragment
import n.a.a.h.a.c_2

/**
 * Builds ScannerFragment through its no-argument newInstance; keeps no state of its own.
 */
class SummaryScreenFactory : c_2() {
    override fun c(): ScannerFragment {
        return ScannerFragment.newInstance()
    }
}
