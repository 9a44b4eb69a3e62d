/*
 * A Cicerone FragmentScreen for NoPhotoFragment. createFragment calls through the fragment's
 * Companion object explicitly and ignores the FragmentFactory it receives.
 */
package app.attrs

import app.tabs.NoPhotoFragment
import com.github.terrakok.cicerone.androidx.FragmentScreen

/**
 * Builds NoPhotoFragment, passing the index fixed at construction on every call.
 */
class NoPhotoScreenFactory(private val index: Int) : FragmentScreen {
    override fun createFragment(factory: androidx.fragment.app.FragmentFactory): NoPhotoFragment {
        return NoPhotoFragment.Companion.newInstance(index)
    }
}
