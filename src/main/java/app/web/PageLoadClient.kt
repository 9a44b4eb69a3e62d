/*
 * WebView client that keeps all navigation inside the same WebView and hides the container's
 * progress bar once a page finishes. After that it hands the page body's HTML to a JavaScript
 * object named WebInjector.
 */
package app.web

import android.net.http.SslError
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import com.brisara.R
import app.ui.ext.setVisibleElseHide

class PageLoadClient(
    val viewContainer: View
) : WebViewClient() {

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)

        viewContainer.findViewById<ProgressBar>(R.id.progressBar).setVisibleElseHide(false)

        // This runs after the page has finished loading, so the body exists. It passes the first
        // body element's innerHTML to processBody on window.WebInjector.
        view.loadUrl("javascript:window.WebInjector.processBody(document.getElementsByTagName('body')[0].innerHTML);")
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // Returning true tells WebView the URL was handled here, and loading it in the same view
        // keeps links from opening elsewhere.
        view.loadUrl(url)
        return true
    }
}
