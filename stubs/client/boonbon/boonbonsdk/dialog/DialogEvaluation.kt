// A replacement of the app's SDK (client.boonbon.boonbonsdk), written from its callers: the SDK's
// rate-the-app prompt, shown when the app sets the shared view model's dialogVisible. A plain
// stand-in: it asks for a rating and both buttons close it; it opens no store page.
package client.boonbon.boonbonsdk.dialog

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity

object DialogEvaluation {

    fun show(activity: FragmentActivity) {
        if (activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setTitle("Rate the app")
            .setMessage("Do you like the app? Please rate it.")
            .setPositiveButton("Rate", null)
            .setNegativeButton("Later", null)
            .show()
    }
}
