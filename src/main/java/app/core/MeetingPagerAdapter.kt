package app.core

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The two pages of the legacy meeting list, in PagerHelper's order: virtual meetings first,
 * physical meetings second.
 */
class MeetingPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = TYPES.size

    override fun createFragment(position: Int): Fragment = MeetingListPageFragment.newInstance(TYPES[position])

    companion object {
        val TYPES = listOf("virtual", "physical")
    }
}
