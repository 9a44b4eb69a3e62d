// A replacement of the app's SDK (client.boonbon.boonbonsdk), written from its callers: the error
// popup. It shows the title (in the given colour) and the message in an alert dialog with an OK
// button.
package client.boonbon.boonbonsdk.dialog

import android.graphics.Color
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity

object DialogMessage {

    /** Shows [title] tinted with [colorHex] (e.g. "#4527A0") and [message]; no-op without activity. */
    fun show(activity: FragmentActivity?, colorHex: String = "#4527A0", title: String, message: String) {
        if (activity == null || activity.isFinishing) return
        val coloredTitle = SpannableString(title).apply {
            setSpan(ForegroundColorSpan(Color.parseColor(colorHex)), 0, length, 0)
        }
        AlertDialog.Builder(activity)
            .setTitle(coloredTitle)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
