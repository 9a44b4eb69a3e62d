package app.attrs

import app.tabs.NoPhotoFragment
import n.a.a.h.a.c_2

/**
 * Builds NoPhotoFragment, passing the index fixed at construction on every call.
 */
class IndexScreenFactory(private val index: Int) : c_2() {
    override fun c(): NoPhotoFragment {
        return NoPhotoFragment.Companion.newInstance(index)
    }
}
