package app.attrs

import app.settings.SettingFragment
import n.a.a.h.a.c_2

/**
 * Builds SettingFragment through its no-argument newInstance; keeps no state of its own.
 */
class SettingsScreenFactory : c_2() {
    override fun c(): SettingFragment {
        return SettingFragment.newInstance()
    }
}
