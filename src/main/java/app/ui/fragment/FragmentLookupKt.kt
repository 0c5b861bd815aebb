package app.ui.fragment

import androidx.fragment.app.Fragment
import app.dispatch2.FragmentHolder

fun FragmentHolder.findChildFragment(): Fragment? =
    supportFragmentManager?.getFragments()?.firstOrNull()?.childFragmentManager?.let {
        // last() throws NoSuchElementException when the first fragment has no child fragments.
        it.getFragments()?.last()
    }
