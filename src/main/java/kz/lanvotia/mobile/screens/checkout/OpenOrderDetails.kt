package kz.lanvotia.mobile.screens.checkout

import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import kz.lanvotia.mobile.R

/**
 * Opens the details of the order [orderId] in the shop (orderDetailFragment), showing [message]
 * first when one is given.
 */
fun openOrderDetails(activity: FragmentActivity, orderId: String?, message: String? = null) {
    message?.let { Toast.makeText(activity, it, Toast.LENGTH_LONG).show() }
    activity.findNavController(R.id.main_nav_host_fragment).navigate(R.id.orderDetailFragment, bundleOf("orderId" to orderId))
}
