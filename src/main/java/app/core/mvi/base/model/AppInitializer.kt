/*
 * It logs at debug level whether the SDK was already initialised, and it does no other start-up
 * work.
 */
package app.core.mvi.base.model

import app.ui.ext.logDebug

/**
 * The start-up step StartActivity runs before the SDK initialises. It is given whether the SDK is
 * already initialised (a splash shown again in the same process) and records it in the debug log.
 */
class AppInitializer(private val sdkInitialized: Boolean) {

    fun start() {
        logDebug("AppInitializer: SDK already initialised = $sdkInitialized")
    }
}
