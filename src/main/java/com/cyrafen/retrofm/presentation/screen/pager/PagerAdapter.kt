/*
 * Feeds a ViewPager2 from a list of ready-made fragments: createFragment returns the stored
 * instance at a position, and getItemCount is the list size.
 */
package com.cyrafen.retrofm.presentation.screen.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class PagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    private val fragmentList = ArrayList<Fragment>()

    override fun createFragment(position: Int): Fragment {
        return fragmentList[position]
    }

    fun addFragment(fragment: Fragment) {
        fragmentList.add(fragment)
    }

    /**
     * Replaces the whole list without calling any notify method, so PagerFragment reassigns the
     * adapter after calling it.
     */
    fun setFragments(fragments: List<Fragment>) {
        fragmentList.clear()
        fragmentList.addAll(fragments)
    }

    override fun getItemCount(): Int {
        return fragmentList.size
    }
}
