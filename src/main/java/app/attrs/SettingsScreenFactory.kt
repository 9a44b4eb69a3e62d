/*
 * Cicerone screen producing a SettingFragment from newInstance; the FragmentFactory argument is
 * not used.
 */
package app.attrs

import app.settings.SettingFragment
import com.github.terrakok.cicerone.androidx.FragmentScreen

class SettingsScreenFactory : FragmentScreen {
    override fun createFragment(factory: androidx.fragment.app.FragmentFactory): SettingFragment {
        return SettingFragment.newInstance()
    }
}
