// A replacement of the app's SDK (client.boonbon.boonbonsdk), written from its callers: a plain
// stand-in for the SDK's paywall view. Billing is not rebuilt: the view shows a close control that
// calls the close action and a buy control that calls the send action with the paywall it was given
// (null before one is set). It charges nothing itself.
package client.boonbon.boonbonsdk.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout

class PremiumSubscriptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var closeAction: () -> Unit = {}
    private var sendAction: (Any?) -> Unit = {}
    private var payWall: Any? = null

    private val closeButton = Button(context).apply {
        text = "Close"
        setOnClickListener { closeAction() }
    }

    private val buyButton = Button(context).apply {
        text = "Buy"
        setOnClickListener { sendAction(payWall) }
    }

    init {
        addView(closeButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
        addView(buyButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
    }

    fun setActionClose(action: () -> Unit) {
        closeAction = action
    }

    fun setActionSend(action: (Any?) -> Unit) {
        sendAction = action
    }

    /** The paywall to offer; the buy control hands it to the send action. */
    fun setPayWall(payWallResource: Any) {
        payWall = payWallResource
        visibility = View.VISIBLE
    }

    fun hide() {
        visibility = View.GONE
    }
}
