package app.ui.fragment

import androidx.fragment.app.Fragment
import app.dispatch2.FragmentHolder

fun FragmentHolder.findChildFragment(): Fragment? =
    supportFragmentManager?.getFragments()?.firstOrNull()?.childFragmentManager?.let {
        // lastOrNull() returns null when the first fragment has no child fragments.
        it.getFragments()?.lastOrNull()
    }
