/*
 * Hosts the offline checkout flow. It initialises debug logging, applies AppTheme and inflates the
 * coordinator root layout, whose main_nav_host_fragment holds navigation. Activity results go to
 * the base class first and then on to SmsVerificationUtils.
 */
package kz.lanvotia.mobile.broker.screens

import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import app.binding.CoordinatorRootBinding
import app.cart3.BaseActivity
import debug.DebugLogger
import kz.lanvotia.auth.ui.sms.SmsVerificationUtils
import kz.lanvotia.mobile.R

class OfflineCheckoutActivity : BaseActivity() {

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        SmsVerificationUtils.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        DebugLogger.init(this)
        // The theme is set before setContentView so the inflated views pick up AppTheme.
        setTheme(R.style.AppTheme)

        val binding = CoordinatorRootBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // If no NavHostFragment is found under that id, onCreate stops here.
        val navHost = supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment? ?: return
        val navController = navHost.navController
    }
}
