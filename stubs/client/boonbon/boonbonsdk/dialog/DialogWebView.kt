// A replacement of the app's SDK (client.boonbon.boonbonsdk), written from its callers: a plain
// stand-in for the SDK's web-page dialog (privacy policy, terms). It opens no browser and loads
// nothing: it shows the page's URL as text, and closing it calls the close action.
package client.boonbon.boonbonsdk.dialog

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity

object DialogWebView {

    fun show(activity: FragmentActivity, url: String?, onClose: () -> Unit) {
        AlertDialog.Builder(activity)
            .setMessage(url.orEmpty())
            .setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener { onClose() }
            .show()
    }
}
