package kz.lanvotia.mobile.screens.checkout

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import belnodex.BottomSheetVisibilityListener
import belnodex.CheckoutNavDestinationListener
import checkout.CheckoutActivityInjector
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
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
class CheckoutActivity : AppCompatActivity(), mr.b_2 {

    @Inject
    lateinit var onboardingRepository: SessionManager

    lateinit var binding: ActivityCheckoutBinding

    @Volatile
    private var componentManager: ActivityComponentManager? = null
    private val componentLock = Any()
    private var injected = false
    private var savedStateHandleHolder: SavedStateHandleHolder? = null

    init {
        addOnContextAvailableListener {
            if (!injected && application is mr.b_2) {
                injected = true
                (y() as CheckoutActivityInjector).injectCheckoutActivity(this)
            }
        }
    }

    fun binding(): ActivityCheckoutBinding = binding

    private fun activityComponent(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is mr.b_2) {
            val holder = activityComponent().savedStateHandleHolder
            savedStateHandleHolder = holder
            if (holder.isInvalid) {
                holder.setExtras(defaultViewModelCreationExtras)
            }
        }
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

    override fun onDestroy() {
        super.onDestroy()
        savedStateHandleHolder?.clear()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = if (application is mr.b_2) {
            DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
        } else {
            super.defaultViewModelProviderFactory
        }

    override fun y(): Any = activityComponent().generatedComponent()
}
