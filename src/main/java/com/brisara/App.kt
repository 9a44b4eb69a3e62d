package com.brisara

import app.calorie.di.dataModule
import app.calorie.di.viewModelModule
import app.core.coreModule
import client.boonbon.boonbonsdk.AppSdk
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

class App : AppSdk() {

    /**
     * Koin is started before super.onCreate(), so the container already holds these modules when
     * AppSdk.onCreate runs.
     */
    override fun onCreate() {
        startKoin {
            androidContext(this@App)
            // Koin 2.1.6 times module loading at INFO and DEBUG through a kotlin.time call that the
            // Kotlin 2 runtime no longer has, so only errors are logged.
            androidLogger(Level.ERROR)
            modules(
                listOf(
                    coreModule,
                    dataModule,
                    viewModelModule
                )
            )
        }
        super.onCreate()
    }
}
