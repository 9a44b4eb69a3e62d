// A replacement of the app's SDK (client.boonbon.boonbonsdk), written from its callers: a plain
// stand-in for the SDK's support contact form. There is no support server here, so the dialog says
// that the form is not available and sends nothing.
package client.boonbon.boonbonsdk.dialog

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity

object DialogContacts {

    fun show(activity: FragmentActivity) {
        AlertDialog.Builder(activity)
            .setTitle(activity.applicationInfo.loadLabel(activity.packageManager))
            .setMessage("The contact form is not available in this build.")
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
