package app.attrs

import android.os.Parcelable
import ui.product.editdish.EditDishFragment
import n.a.a.h.a.c_2

/**
 * Builds EditDishFragment, passing the same Parcelable given at construction on every call.
 */
class ParcelableScreenFactory(private val parcelable: Parcelable) : c_2() {
    override fun c(): EditDishFragment {
        return EditDishFragment.newInstance(parcelable)
    }
}
