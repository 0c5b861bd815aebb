package host

/** The activity whose fragments a sheet looks up (its current child fragment hosts the sheet). */
typealias FragmentRef = androidx.fragment.app.FragmentActivity
