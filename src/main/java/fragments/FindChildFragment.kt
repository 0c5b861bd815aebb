package fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** The fragment that the activity's navigation host shows now, if any. */
fun findChildFragment(activity: FragmentActivity): Fragment? =
    activity.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment
