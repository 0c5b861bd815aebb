package app.pager

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/** A pager adapter of a fragment's pages; its subclasses say how many pages there are, each page a plain fragment. */
abstract class ViewPagerAdapterBase(fragment: Fragment) : FragmentStateAdapter(fragment) {
    override fun createFragment(position: Int): Fragment = Fragment()
}
