package base

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import kz.lanvotia.mobile.screens.delivery.ui.address.CheckoutDeliveryCreateAddressFragment

/**
 * The answer of the screen the new address form starts for a point: an accepted answer gives the
 * form the point's coordinates ("latitude" and "longitude" as text, as the map hands them on);
 * missing or unreadable ones leave the form's as they were.
 */
class ResultCallback(private val fragment: CheckoutDeliveryCreateAddressFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        val data = result.data ?: return
        data.getStringExtra("latitude")?.toDoubleOrNull()?.let { fragment.latitude = it }
        data.getStringExtra("longitude")?.toDoubleOrNull()?.let { fragment.longitude = it }
    }
}
