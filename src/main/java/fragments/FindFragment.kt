package fragments

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.ui.fragment.findChildFragment

/** The fragment shown in [activity]'s host (findChildFragment); null in an activity without fragments. */
fun findFragment(activity: ComponentActivity): Fragment? = (activity as? FragmentActivity)?.findChildFragment()
