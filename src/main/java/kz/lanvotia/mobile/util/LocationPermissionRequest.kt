package kz.lanvotia.mobile.util

import android.Manifest
import android.content.pm.PackageManager
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import events.Event

/**
 * Asks for the location permission: held, it is granted at once; else the system is asked
 * (PermissionsCheckLambda), after [message] when the system says the user should be told why.
 */
fun Permissions.request(activity: FragmentActivity, requestCode: Int, message: String): LiveData<Event<Permissions.Result>> {
    val result = MutableLiveData<Event<Permissions.Result>>()
    val ask = PermissionsCheckLambda(activity, requestCode, result)
    val permission = Manifest.permission.ACCESS_FINE_LOCATION
    when {
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED -> result.value = Event(Permissions.Result.GRANT)
        ActivityCompat.shouldShowRequestPermissionRationale(activity, permission) ->
            AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok) { _, _ -> ask() }.show()
        else -> ask()
    }
    return result
}
