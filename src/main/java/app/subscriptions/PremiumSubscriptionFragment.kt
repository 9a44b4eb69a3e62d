/*
 * Shows the premium subscription paywall and routes its actions. initView sets shared screen
 * values and wires the subscription view: close sends CloseIntent, and send starts a purchase
 * through inAppLab. onDestroyView puts the shared values back. handleEvent loads a PayWallResState
 * into the view. A false value from the shared visible flag hides the view, and cancelling the
 * dialog also sends CloseIntent.
 */
package app.subscriptions

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import app.core.mvi.ViewState
import app.ui.base.SdkBaseFragment
import app.ui.binding.AbstractPremiumSubscriptionBinding
import client.boonbon.boonbonsdk.widgets.PremiumSubscriptionView
import com.brisara.R
import com.brisara.ui.screens.subscriptions.PremiumSubscriptionViewModel

class PremiumSubscriptionFragment : SdkBaseFragment<PremiumSubscriptionViewModel, AbstractPremiumSubscriptionBinding>() {

    private var layoutId: Int = R.layout.fragment_premium_subscription
    override fun getLayoutId(): Int = layoutId
    override fun provideViewModel() = createViewModel(PremiumSubscriptionViewModel::class.java)

    override fun observeViewModel() {
        super.observeViewModel()
        // This observer is tied to the fragment itself rather than viewLifecycleOwner, so it stays
        // active for the fragment's whole life, not just one view.
        sharedViewModel.visible.observe(this, Observer { onPremiumVisibilityChanged(it) })
    }

    private fun onPremiumVisibilityChanged(isVisible: Boolean?) {
        // Null and true values are ignored, and only false hides the view; nothing in this class
        // shows it again.
        isVisible?.let {
            if (!it)
                view?.findViewById<PremiumSubscriptionView>(R.id.subscriptionView)!!.hide()
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // initView hides the bottom menu (goalCalories), and onDestroyView restores it to VISIBLE.
        // The background (maxCount) gets colorBackground in both places.
        with(sharedViewModel) {
            maxCount.value = R.color.colorBackground
            goalCalories.value = View.GONE
        }

        this.view?.findViewById<PremiumSubscriptionView>(R.id.subscriptionView)!!.setActionClose {
            sendAppIntent(PremiumIntent.CloseIntent)
        }
        this.view?.findViewById<PremiumSubscriptionView>(R.id.subscriptionView)!!.setActionSend { product ->
            product?.let {
                inAppLab.launchPurchase(requireActivity(), it)
            }
        }
    }

    override fun onDestroyView() {
        with(sharedViewModel) {
            maxCount.value = R.color.colorBackground
            goalCalories.value = View.VISIBLE
        }
        super.onDestroyView()
    }

    /**
     * Sends CloseIntent as a side effect and always allows the cancel.
     */
    override fun isCancelable(): Boolean {
        sendAppIntent(PremiumIntent.CloseIntent)
        return true
    }

    override fun handleEvent(state: ViewState) {
        when (state) {
            is PremiumState.PayWallResState -> view?.findViewById<PremiumSubscriptionView>(R.id.subscriptionView)!!.setPayWall(state.payWallRes)
        }
    }

    companion object Factory {
        /**
         * isToHome defaults to -1 and is stored under the "isToHome" key; this class never reads
         * it back.
         */
        fun newInstance(isToHome: Int = -1): PremiumSubscriptionFragment =
            PremiumSubscriptionFragment().apply {
                arguments = bundleOf(
                    "isToHome" to isToHome,
                )
            }
    }
}
