/*
 * Supplies the six onboarding pages to a ViewPager2 in fixed order, creating a fresh fragment for
 * each position; getItemCount must stay equal to the number of when branches.
 */
package app.onboard.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.onboard.activity.ActivityUserFragment
import app.onboard.age.AgeFragment
import app.onboard.one.OneFragment
import app.onboard.weight.WeightHeightFragment
import com.brisara.onboard.plan.PlanFragment
import com.brisara.onboard.two.TwoBoardFragment

class OnboardPagerAdapter(fm: FragmentActivity) :
    FragmentStateAdapter(fm) {
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> OneFragment.newInstance()
            1 -> TwoBoardFragment.newInstance()
            2 -> WeightHeightFragment.create()
            3 -> AgeFragment.newInstance()
            4 -> ActivityUserFragment.newInstance()
            5 -> PlanFragment.newInstance()
            else -> OneFragment.newInstance()
        }
    }

    override fun getItemCount(): Int {
        return 6
    }

    companion object
}
