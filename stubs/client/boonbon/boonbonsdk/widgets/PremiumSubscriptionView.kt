// A replacement of the app's SDK (client.boonbon.boonbonsdk), written from its callers: a plain
// stand-in for the SDK's paywall view. Billing is not rebuilt: the view lists the products of the
// paywall it was given (the one marked selected is chosen first), a close control that calls the
// close action and a buy control that calls the send action with the chosen product id (null
// before a paywall is set). It charges nothing itself.
package client.boonbon.boonbonsdk.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import app.network.response.PayWallResource

class PremiumSubscriptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var closeAction: () -> Unit = {}
    private var sendAction: (Any?) -> Unit = {}

    private val closeButton = Button(context).apply {
        text = "Close"
        setOnClickListener { closeAction() }
    }

    /** One choice per product, in the paywall's product order. */
    private val productGroup = RadioGroup(context)

    private val buyButton = Button(context).apply {
        text = "Buy"
        setOnClickListener {
            sendAction(productGroup.findViewById<View>(productGroup.checkedRadioButtonId)?.tag)
        }
    }

    init {
        addView(closeButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
        addView(productGroup, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(buyButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
    }

    fun setActionClose(action: () -> Unit) {
        closeAction = action
    }

    fun setActionSend(action: (Any?) -> Unit) {
        sendAction = action
    }

    /** Shows the paywall's products; the buy control hands the chosen product's id on. */
    fun setPayWall(payWallResource: PayWallResource) {
        productGroup.removeAllViews()
        payWallResource.elements.orEmpty()
            .flatMap { it.settings?.products.orEmpty() }
            .sortedBy { it.position }
            .forEach { product ->
                val choice = RadioButton(context).apply {
                    id = View.generateViewId()
                    text = product.id
                    tag = product.id
                }
                productGroup.addView(choice)
                if (product.selected == 1) productGroup.check(choice.id)
            }
        visibility = View.VISIBLE
    }

    fun hide() {
        visibility = View.GONE
    }
}
