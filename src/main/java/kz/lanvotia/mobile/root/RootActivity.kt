/*
 * Hosts the app's navigation graph and routes incoming links, push intents and activity results to
 * destinations in it. onCreate wires up snackbar and sign-up promo collectors tied to the
 * lifecycle, an update check, a periodic cache-clear job, Zendesk, a one-shot destination listener
 * and the AppsFlyer deep-link subscription. Links go to handleDeeplink, which sends "superapp"
 * links through DeeplinkViewModel to navToSuperApp and passes all others into nav_lanvotia.
 * navigateToDestination likewise sends every target through nav_lanvotia. onCreate and
 * destinationListener share initialBundle, so the launch intent is handled only on a fresh start
 * and not after recreation.
 */
package kz.lanvotia.mobile.root

import analytics.AppOpenEventAnalytics
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import base.BaseRootActivity
import com.appsflyer.AppsFlyerLib
import com.squareup.moshi.Moshi
import core.SharedPrefManager
import core.showError
import events.AnalyticsEvent
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kz.lanvotia.auth.domain.models.Device
import kz.lanvotia.auth.ui.loginbottomsheet.navigateToLoginBottomSheet
import kz.lanvotia.auth.ui.sms.SmsVerificationUtils
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.base.api.SnackBarType
import kz.lanvotia.mobile.DeeplinkViewModel
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.activity.main.MainActivityViewModel
import kz.lanvotia.mobile.linker.domain.usecase.AuthLinkerScreen
import kz.lanvotia.mobile.linker.domain.usecase.LinkerScreen
import kz.lanvotia.mobile.linker.domain.usecase.SuperAppAddresses
import kz.lanvotia.mobile.linker.domain.usecase.SuperAppBonus
import kz.lanvotia.mobile.linker.domain.usecase.SuperAppBonusExchange
import kz.lanvotia.mobile.linker.domain.usecase.SuperAppFresh
import kz.lanvotia.mobile.linker.domain.usecase.SuperAppMarket
import kz.lanvotia.mobile.linker.domain.usecase.SuperAppNotifications
import kz.lanvotia.mobile.linker.domain.usecase.SuperAppOrders
import kz.lanvotia.mobile.linker.domain.usecase.SuperAppPersonal
import kz.lanvotia.mobile.linker.domain.usecase.SuperAppProfile
import kz.lanvotia.mobile.marketingunits.ui.SignUpPromoBottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.ext.showBottomSheet
import kz.lanvotia.mobile.root.lanvotia.root.handleOpenPushOrDeeplink
import kz.lanvotia.mobile.services.ClearCacheWorkManager
import kz.lanvotia.mobile.util.firebase.google_in_app_updates.InAppUpdatePriority
import kz.lanvotia.mobile.util.firebase.google_in_app_updates.UpdateService
import kz.lanvotia.ui.views.snackbar.LanvotiaSnackBar
import network.AppSettingsStore
import result.HostUtils
import timber.log.Timber
import zendesk.android.Zendesk
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

class RootActivity : BaseRootActivity() {
    @Inject
    lateinit var moshi: Moshi

    @Inject
    lateinit var preferences: AppSettingsStore

    @Inject
    lateinit var appOpenEventAnalytics: AppOpenEventAnalytics

    @Inject
    lateinit var sharedPrefManager: SharedPrefManager
    @Inject
    lateinit var sessionManager: SessionManager

    val mainViewModel: MainActivityViewModel by viewModels()
    val deeplinkViewModel: DeeplinkViewModel by viewModels()

    var updateService: UpdateService? = null
    /**
     * Holds the savedInstanceState from onCreate. A non-null value means the activity is being
     * recreated, and destinationListener uses this to skip handling the launch intent a second
     * time.
     */
    var initialBundle: Bundle? = null
    /**
     * The current superapp link collector, kept so handleDeeplink can cancel it before starting
     * another.
     */
    private var superAppLinkJob: Job? = null

    /**
     * Takes effect the first time the graph reaches R.id.root. On a fresh start it handles the
     * launching intent; on recreation it only clears initialBundle. Either way the listener then
     * removes itself, so later returns to root do nothing.
     */
    val destinationListener: NavController.OnDestinationChangedListener = NavController.OnDestinationChangedListener { controller, destination, arguments ->
        if (destination.id == R.id.root) {
            if (initialBundle == null) {
                handleOpenPushOrDeeplink(intent)
            } else {
                initialBundle = null
            }
            controller.removeOnDestinationChangedListener(destinationListener)
        }
    }

    /**
     * Maps a LinkerScreen to a destination id and arguments, then navigates. For example,
     * SuperAppMarket with url "/x" opens nav_airba with "link" set to the current environment's
     * airba host followed by "/x". Screens without a mapping give a null id, and nothing
     * navigates.
     */
    fun navToSuperApp(screen: LinkerScreen) {
        val destinationId = when (screen) {
            SuperAppAddresses -> R.id.savedAddressOrReceiver
            SuperAppBonus -> R.id.nav_super_app_bonuses
            SuperAppBonusExchange -> R.id.nav_super_app_bonuses_converter
            SuperAppNotifications -> R.id.nav_super_app_notification
            SuperAppPersonal -> R.id.superAppEditProfile
            SuperAppProfile -> R.id.rootProfileFragment
            SuperAppOrders -> R.id.nav_super_app_orders
            is SuperAppMarket -> R.id.nav_airba
            is SuperAppFresh -> R.id.nav_fresh
            SuperAppOrders -> R.id.nav_super_app_orders
            is AuthLinkerScreen -> {
                // Ask the user to log in first, then open the wrapped screen
                navigateToLoginBottomSheet({}) {
                    // Runs again with the wrapped screen only from the login sheet's callback. The
                    // outer call yields null, so it does not navigate right away.
                    navToSuperApp(screen.wrappedScreen)
                }
                null
            }
            else -> null
        }
        // Only Market and Fresh screens carry a "link" argument; every other destination gets an
        // empty bundle.
        val bundle = when (screen) {
            is SuperAppMarket -> Bundle().apply {
                putString("link", "${HostUtils.airbaUrl(sessionManager.getEnvironment())}${screen.url}")
            }
            is SuperAppFresh -> Bundle().apply {
                putString("link", "${HostUtils.freshUrl(sessionManager.getEnvironment())}${screen.url}")
            }
            else -> Bundle()
        }
        // Navigation runs in a coroutine on lifecycleScope, so it is cancelled if the activity is
        // destroyed before it runs.
        lifecycleScope.launch {
            val controller = navController()
            if (destinationId != null) {
                controller.navigate(destinationId, bundle)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result goes to the SMS verification helper first, whatever its request code.
        SmsVerificationUtils.handleActivityResult(requestCode, resultCode, data)
        // Result of the in-app update flow
        if (requestCode == 123) {
            when (resultCode) {
                Activity.RESULT_OK -> Timber.d("Update success! Result Code: $resultCode")
                Activity.RESULT_CANCELED -> {
                    // A cancelled update closes the activity only when the update priority is
                    // HIGH; for any other priority it is just logged.
                    if (updateService?.priority == InAppUpdatePriority.HIGH) {
                        finish()
                    }
                    Timber.d("Update canceled by user! Result Code: $resultCode")
                }
                else -> {
                    Timber.d("Update Failed! Result Code: $resultCode")
                    // Any result code other than OK or CANCELED starts the update check again.
                    updateService?.checkForUpdates(moshi)
                }
            }
        }
        // Results with request code 1 are acted on only when they are OK and carry data; their
        // extras decide what happens next.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            val error = data.getStringExtra("error")
            val orderId = data.getStringExtra("orderId")
            val goToMainScreen = data.getBooleanExtra("goToMainScreen", false)

            // The error is shown whether or not navigation follows, so a result with both an error
            // and goToMainScreen does both.
            if (error != null) showError(this, error, true)
            // goToMainScreen takes priority over orderId. With goToMainScreen true and orderId
            // "42", only mainFragment opens. With an orderId and needToShowOrderResult true,
            // successPageFragment opens; otherwise orderDetailFragment opens. Both get "orderId".
            if (goToMainScreen) {
                navigateToDestination(R.id.mainFragment, Bundle())
                return
            } else if (orderId != null) {
                if (data.getBooleanExtra("needToShowOrderResult", false)) {
                    navigateToDestination(R.id.successPageFragment, Bundle().apply { putString(("orderId"), orderId) })
                } else {
                    navigateToDestination(R.id.orderDetailFragment, Bundle().apply { putString(("orderId"), orderId) })
                }
                return
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that it applies when views are inflated.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)

        // Stored before destinationListener is registered later in onCreate, because the listener
        // reads it.
        initialBundle = savedInstanceState
        lifecycleScope.launch {
            // Snackbars are collected only while the activity is RESUMED. The collector is
            // cancelled on pause and started again on resume.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                mainViewModel.snackbar.collect { snackbarMessage ->
                    val (backgroundColor, icon) = when (snackbarMessage.type) {
                        SnackBarType.SUCCESS -> R.color.pds_green_100 to R.drawable.ic_success
                        SnackBarType.ERROR -> R.color.pds_red_100 to R.drawable.ic_error
                    }
                    LanvotiaSnackBar.makeDefaults(
                        requireViewById<View>(android.R.id.content),
                        backgroundColor,
                        snackbarMessage.text,
                        icon,
                        isShowCloseIcon = false
                    ).show()
                }
            }
        }
        // The service gets only a WeakReference to this activity, and onDestroy clears the field.
        updateService = UpdateService(WeakReference(this))
        updateService?.checkForUpdates(moshi)
        // Runs every 30 days, with the first run 12 hours after it is queued. With KEEP and a name
        // built from the worker class, repeated onCreate calls keep the existing schedule instead
        // of replacing it.
        val workRequest = PeriodicWorkRequestBuilder<ClearCacheWorkManager>(
            30, TimeUnit.DAYS
        ).setInitialDelay(12, TimeUnit.HOURS).build()
        WorkManager.getInstance(this).enqueueUniquePeriodicWork(
            ClearCacheWorkManager::class.java.toString(), ExistingPeriodicWorkPolicy.KEEP, workRequest
        )

        mainViewModel.loadInitialData()

        // One sheet state instance is reused for every promo that is emitted.
        val bottomSheetState = PdsModalBottomSheetState()
        lifecycleScope.launch {
            // Promos are collected while the activity is STARTED, a wider window than the RESUMED
            // window used for snackbars.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mainViewModel.signUpPromo.collect { promo ->
                    showBottomSheet(bottomSheetState) {
                        SignUpPromoBottomSheet(
                            promo,
                            bottomSheetState,
                            mainViewModel::onActivePromoCodeClick,
                            mainViewModel::onClosePromoCodeClick
                        )
                    }
                }
            }
        }

        Zendesk.initialize(
            this,
            { },
            { },
            zendesk.messaging.android.DefaultMessagingFactory()
        )

        // Registered only after initialBundle is set; the listener removes itself once root is
        // first reached.
        navController().addOnDestinationChangedListener(destinationListener)

        // A deepLinkValue that is null or empty is ignored. Any exception raised while reading the
        // result is logged and swallowed. A non-empty value is handled in a coroutine on
        // lifecycleScope.
        AppsFlyerLib.getInstance().subscribeForDeepLink { deepLinkResult ->
            val deepLink = deepLinkResult.deepLink
            try {
                val deeplink = deepLink.deepLinkValue
                if (deeplink != null && deeplink.isNotEmpty()) {
                    lifecycleScope.launch {
                        handleDeeplink(deeplink)
                    }
                }
            } catch (e: Exception) {
                Timber.d("AppsFlyerDeepLink There's been an error: ${e}")
            }
        }
    }

    override fun onDestroy() {
        updateService = null
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Intents that arrive while the activity already exists are handled at once. The launch
        // intent instead waits for the root destination.
        handleOpenPushOrDeeplink(intent)
    }

    override fun onResume() {
        super.onResume()
        // On every resume this tracks "app_open". When an access token exists, it also sends the
        // stored Firebase token (empty string if none) with platform "android" through
        // mainViewModel.device.
        lifecycleScope.launch {
            appOpenEventAnalytics.tracker.track(AnalyticsEvent("app_open"))
            if (sessionManager.fetchAccessToken().isNotEmpty()) {
                val fireBaseToken = sharedPrefManager.preferences.getString("FIREBASE_TOKEN","").orEmpty()
                mainViewModel.device(Device(
                    fireBaseToken,
                    "android"
                ))
            }
        }
    }

    fun handleDeeplink(link: String) {
        // Links containing "superapp" are resolved by DeeplinkViewModel into LinkerScreens. All
        // other links are passed to the nav_lanvotia graph as "emitLink".
        if (link.contains("superapp")) {
            // A new collector is started on every superapp link, and the previous one is
            // cancelled so only one collector navigates on later emissions.
            superAppLinkJob?.cancel()
            superAppLinkJob = lifecycleScope.launchWhenCreated {
                deeplinkViewModel.screenFlow.collect { screen ->
                    navToSuperApp(screen)
                }
            }
            deeplinkViewModel.emitLink(link)
        } else {
            navController().navigate(R.id.nav_lanvotia, Bundle().apply { putString("emitLink", link) })
        }
    }

    /**
     * Casts the fragment in nav_host_fragment_content_super_app to NavHostFragment. This throws if
     * that fragment is missing or of another type, so call it only after the layout is in place.
     */
    fun navController() =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_super_app) as NavHostFragment).navController

    /**
     * Every destination is reached through nav_lanvotia, with the real target passed as "navId".
     * This mutates the caller's bundle.
     */
    fun navigateToDestination(destinationId: Int, args: Bundle) {
        args.putInt("navId", destinationId)
        navController().navigate(R.id.nav_lanvotia, args)
    }
}
