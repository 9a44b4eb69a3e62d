package app.attrs

import app.attrs.home.ui.product.myproductlist.MyProductListFragment
import n.a.a.h.a.c_2

/**
 * Builds MyProductListFragment through its no-argument newInstance; keeps no state of its own.
 */
class HistoryScreenFactory : c_2() {
    override fun c(): MyProductListFragment {
        return MyProductListFragment.newInstance()
    }
}
