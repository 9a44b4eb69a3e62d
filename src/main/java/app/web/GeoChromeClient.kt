/*
 * WebView chrome client that answers every geolocation request by denying the requesting origin
 * and not remembering the decision.
 */
package app.web

import android.webkit.GeolocationPermissions
import android.webkit.WebChromeClient
import android.webkit.WebView

class GeoChromeClient : WebChromeClient() {

    override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback) {
        val allow = false  // no origin is granted the location without the user's consent
        val retain = false  // whether to remember the choice
        // The request is settled here without showing the user any dialog.
        callback.invoke(origin, allow, retain)
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {

    }
}
