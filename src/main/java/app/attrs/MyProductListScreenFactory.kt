/*
 * A Cicerone FragmentScreen. Every navigation to it makes the navigator call createFragment for a
 * new MyProductListFragment, ignoring the FragmentFactory argument.
 */
package app.attrs

import app.ui.myproductlist.MyProductListFragment
import com.github.terrakok.cicerone.androidx.FragmentScreen

/**
 * Builds MyProductListFragment through its no-argument newInstance; keeps no state of its own.
 */
class MyProductListScreenFactory : FragmentScreen {
    override fun createFragment(factory: androidx.fragment.app.FragmentFactory): MyProductListFragment {
        return MyProductListFragment.newInstance()
    }
}
