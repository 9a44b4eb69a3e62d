/*
 * App-wide Koin singles, each created lazily on first request and then shared.
 */
package app.core

import app.calorie.data.UserSettings
import app.preferences.SettingsPreferences
import client.boonbon.boonbonsdk.InAppLab
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Router
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Preferences, the user's profile settings, the SDK's InAppLab and the Cicerone router with its
 * navigator holder.
 */
val coreModule = module {
    single { SettingsPreferences(androidContext()) }
    // Asking for AppPreferences returns the same SettingsPreferences instance.
    single<AppPreferences> { get<SettingsPreferences>() }
    single { UserSettings(get()) }
    single { InAppLab() }
    single { Cicerone.create() }
    // Router and NavigatorHolder both come from the one Cicerone, so router commands reach
    // whatever navigator an activity sets on this holder.
    single<Router> { get<Cicerone<Router>>().router }
    single { get<Cicerone<Router>>().getNavigatorHolder() }
}
