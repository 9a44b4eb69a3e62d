package app.attrs

import app.subscriptions.PremiumSubscriptionFragment
import n.a.a.h.a.c_2

/**
 * Builds PremiumSubscriptionFragment through its no-argument newInstance; keeps no state of its
 * own.
 */
class ReportScreenFactory : c_2() {
    override fun c(): PremiumSubscriptionFragment {
        return PremiumSubscriptionFragment.newInstance()
    }
}
