package fragments

import androidx.fragment.app.FragmentActivity
import app.ui.fragment.findChildFragment as childFragment

/** The fragment shown in the activity's host (app.ui.fragment's), under the name the checkout's payment pieces import. */
fun FragmentActivity.findChildFragment() = childFragment()
