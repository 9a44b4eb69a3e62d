/*
 * A Cicerone FragmentScreen for EditDishFragment. The navigator calls createFragment on each
 * navigation, and the FragmentFactory it passes is not used.
 */
package app.attrs

import android.os.Parcelable
import ui.product.editdish.EditDishFragment
import com.github.terrakok.cicerone.androidx.FragmentScreen

/**
 * Builds EditDishFragment, passing the same Parcelable given at construction on every call.
 */
class EditDishScreenFactory(private val parcelable: Parcelable) : FragmentScreen {
    override fun createFragment(factory: androidx.fragment.app.FragmentFactory): EditDishFragment {
        return EditDishFragment.newInstance(parcelable)
    }
}
