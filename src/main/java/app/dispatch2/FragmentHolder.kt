package app.dispatch2

import androidx.fragment.app.FragmentActivity

/** The activity that holds the app's fragments (its supportFragmentManager, back press): AndroidX's FragmentActivity. */
typealias FragmentHolder = FragmentActivity
