package kz.lanvotia.mobile.screens.checkout

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.navigation.fragment.NavHostFragment
import app.cart3.BaseActivity
import belnodex.BottomSheetVisibilityListener
import belnodex.CheckoutNavDestinationListener
import checkout.CheckoutActivityInjector
import javax.inject.Inject
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.databinding.ActivityCheckoutBinding

/**
 * The checkout's own activity: hosts R.navigation.navigation_checkout in innerItem (inside
 * contentContainer) with the bottom sheet below it, which CheckoutNavDestinationListener and
 * BottomSheetVisibilityListener show or hide. The intent's extras (tradeIn, storeId,
 * merchant_code, source) are the graph's start arguments. Injected by the graph's
 * CheckoutActivityInjector (RootComponentImpl.injectCheckoutActivity) once a context is there.
 */
class CheckoutActivity : BaseActivity() {

    @Inject
    lateinit var onboardingRepository: SessionManager

    lateinit var binding: ActivityCheckoutBinding

    private var injected = false

    init {
        addOnContextAvailableListener {
            if (!injected && application is dagger.hilt.internal.GeneratedComponentManager<*>) {
                injected = true
                (generatedComponent() as CheckoutActivityInjector).injectCheckoutActivity(this)
            }
        }
    }

    fun binding(): ActivityCheckoutBinding = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCheckoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val host = supportFragmentManager.findFragmentById(R.id.innerItem) as NavHostFragment
        // After a restore the controller brings its graph back by itself.
        if (savedInstanceState == null) {
            host.navController.setGraph(R.navigation.navigation_checkout, intent.extras)
        }
        host.navController.addOnDestinationChangedListener(CheckoutNavDestinationListener(this))
        host.childFragmentManager.addOnBackStackChangedListener(
            BottomSheetVisibilityListener(host.childFragmentManager, this)
        )
    }

    /**
     * Keeps the checkout screens clear of the bottom sheet: padding of the sheet's peek height
     * below the content while the sheet is visible, none otherwise.
     */
    fun refreshBottomSheet() {
        val space = if (binding.bottomSheet.root.isVisible) resources.getDimension(R.dimen.bottomPeekHeight).toInt() else 0
        binding.innerItem.setPadding(0, 0, 0, space)
    }
}
