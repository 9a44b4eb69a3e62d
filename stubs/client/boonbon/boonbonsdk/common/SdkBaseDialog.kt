// A replacement of the app's SDK (client.boonbon.boonbonsdk), written from its callers: the base of
// the app's dialogs. It inflates the subclass's layout into a dialog window with a transparent
// background over the whole screen, placed with the subclass's gravity, then calls the subclass's view setup.
package client.boonbon.boonbonsdk.common

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment

abstract class SdkBaseDialog : DialogFragment() {

    @LayoutRes
    abstract fun getLayoutResId(): Int

    /** Gravity of the dialog window (android.view.Gravity). */
    abstract fun getGravity(): Int

    /** Binds the inflated layout. */
    abstract fun setupView(view: View)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(getLayoutResId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView(view)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            setGravity(getGravity())
        }
    }
}
