/*
 * Cicerone screen producing a PremiumSubscriptionFragment from its newInstance, ignoring the
 * supplied FragmentFactory argument entirely.
 */
package app.attrs

import app.subscriptions.PremiumSubscriptionFragment
import com.github.terrakok.cicerone.androidx.FragmentScreen

class ReportScreenFactory : FragmentScreen {
    override fun createFragment(factory: androidx.fragment.app.FragmentFactory): PremiumSubscriptionFragment {
        return PremiumSubscriptionFragment.newInstance()
    }
}
