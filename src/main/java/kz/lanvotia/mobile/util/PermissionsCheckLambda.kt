/*
 * Requests the fine location permission as a plain no-argument function, so it can be stored and
 * called later.
 */
package kz.lanvotia.mobile.util

import android.Manifest
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import events.Event

/**
 * Records a pending location permission request and asks the system for the permission.
 */
internal class PermissionsCheckLambda(
    private val activity: FragmentActivity,
    private val requestCode: Int,
    private val liveData: MutableLiveData<Event<Permissions.Result>>
) : () -> Unit {

    private val permission = Manifest.permission.ACCESS_FINE_LOCATION

    /**
     * The Permissions.Request holding the activity, request code and LiveData is added to the
     * shared list before the system is asked, so it is already waiting when the result comes back.
     */
    override fun invoke() {
        Permissions.requests.add(
            Permissions.Request(activity, requestCode, liveData)
        )
        ActivityCompat.requestPermissions(activity, arrayOf(permission), requestCode)
    }
}
