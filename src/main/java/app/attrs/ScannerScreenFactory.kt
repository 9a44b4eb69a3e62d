/*
 * A Cicerone FragmentScreen. Each navigation to it makes the navigator call createFragment for a
 * new ScannerFragment; the FragmentFactory is unused.
 */
package app.attrs

import app.ui.scanner.ScannerFragment
import com.github.terrakok.cicerone.androidx.FragmentScreen

/**
 * Builds ScannerFragment through its no-argument newInstance; keeps no state of its own.
 */
class ScannerScreenFactory : FragmentScreen {
    override fun createFragment(factory: androidx.fragment.app.FragmentFactory): ScannerFragment {
        return ScannerFragment.newInstance()
    }
}
