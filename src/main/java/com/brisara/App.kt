package com.brisara

import app.calorie.di.dataModule
import app.calorie.di.viewModelModule
import app.core.coreModule
import client.boonbon.boonbonsdk.AppSdk
import l.a.a.a.b.c
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class App : AppSdk() {

    /**
     * Koin is started before super.onCreate(), so the container already holds these modules when
     * AppSdk.onCreate runs.
     */
    override fun onCreate() {
        startKoin {
            androidContext(this@App)
            c()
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
