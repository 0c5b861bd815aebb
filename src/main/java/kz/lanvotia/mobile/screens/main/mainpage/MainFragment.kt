/*
 * Hosts the main page screen: it wires view models, injected services and one page listener,
 * builds the list, search and refresh UI when the view is created, and forwards every sticker-list
 * event to that listener. Lifecycle callbacks drive the flow: onCreate adds back handling and
 * preferences, onViewCreated sets observers, the wish-result listener and the first content load,
 * and onResume and onPause pair a local broadcast receiver with a direct view-model check. On a
 * qualifying entry a coroutine chains a city sheet, a notification reminder sheet and then a
 * permission request or the settings screen.
 */
package kz.lanvotia.mobile.screens.main.mainpage

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import app.analytics7.TechAnalyticsLogger
import app.analytics7.TechAnalyticsWrapper
import network.AppSettingsStore
import base.BaseBindingFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import mainpage.callbacks.BackPressCallback
import mainpage.callbacks.WishResultListener as OnWishClickListener
import databinding.MainPageFragmentBinding
import debug.DebugLogger
import app.device.DeviceInfoProvider
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.launch
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.domain.usecases.ShouldShowNotificationReminderUseCase
import kz.lanvotia.mobile.activity.main.MainActivityViewModel
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.ext.showBottomSheet
import kz.lanvotia.mobile.screens.main.mainpage.ext.ui.initMainPageNewListener
import kz.lanvotia.mobile.screens.main.mainpage.ext.ui.initObservers
import kz.lanvotia.mobile.screens.main.mainpage.ext.ui.initSearchView
import kz.lanvotia.mobile.screens.main.mainpage.ext.ui.setupAdapter
import kz.lanvotia.mobile.screens.main.mainpage.ext.ui.setupObservers
import kz.lanvotia.mobile.screens.main.refactor.MainPageAdapter
import kz.lanvotia.mobile.screens.main.selectcity.SelectCityBottomSheet
import kz.lanvotia.mobile.screens.preorder.PreorderViewModel
import kz.lanvotia.mobile.screens.profile.favorites.AddToWishListViewModel
import kz.lanvotia.mobile.screens.profile.orderHistory.ext.openNotificationSettings
import kz.lanvotia.mobile.screens.profile.userProfile.UserProfileViewModel
import kz.lanvotia.notificationcenter.ui.AllowNotificationReminderBottomSheet
import app.core.AppPreferences
import app.resources3.StickerListActions
import app.ui.components.ProductPlpItem
import services.Authenticator
import services.NotificationHelper

class MainFragment : BaseBindingFragment(), StickerListActions {

    internal val binding by viewBinding(MainPageFragmentBinding::bind)

    val activityViewModel: MainActivityViewModel by activityViewModels()

    @Inject
    lateinit var deviceInfoProvider: DeviceInfoProvider

    @Inject
    lateinit var sessionManager: SessionManager

    @Inject
    lateinit var appInfoDataSource: AppSettingsStore

    @Inject
    lateinit var authenticator: Authenticator

    @Inject
    lateinit var shouldShowNotificationReminderUseCase: ShouldShowNotificationReminderUseCase

    @Inject
    lateinit var notificationHelper: NotificationHelper

    @Inject
    lateinit var techAnalyticsWrapper: TechAnalyticsWrapper

    @Inject
    lateinit var techAnalyticsLogger: TechAnalyticsLogger

    val addToWishListViewModel: AddToWishListViewModel by viewModels()

    val userProfileViewModel: UserProfileViewModel by viewModels()

    val preorderViewModel: PreorderViewModel by viewModels()

    val mainViewModel: MainViewModel by viewModels()

    val callbackCache: MutableMap<Any, Any> = mutableMapOf()

    lateinit var adapter: MainPageAdapter

    /**
     * Built once per fragment instance with this fragment passed in; every StickerListActions
     * override below routes through it.
     */
    val mainPageListener = initMainPageNewListener(this)

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment reaches CREATED; registering later in a click handler would throw. The
     * result lambda is empty, so the grant outcome is not read here.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    lateinit var appPreferences: AppPreferences

    var onDismiss: (() -> Unit)? = null

    /**
     * Acts only when the broadcast carries the flag set to true; a missing extra defaults to false
     * and the broadcast is ignored.
     */
    private val zendeskReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.getBooleanExtra("shouldCheckZendeskNotification", false) == true) {
                mainViewModel.checkZendeskMessages()
            }
        }
    }

    /**
     * Three overrides lead to the add-to-cart action (this one, onNavigateToCart and, by
     * delegation, onItemOpened and onStickerRemoved), each with an empty trailing lambda.
     */
    override fun onAddProductToCart(productPLP: ProductPlpItem) {
        mainPageListener.onAddToCart(productPLP) {}
    }

    override fun onStickerAdded(productPLP: ProductPlpItem) {
        mainPageListener.onShowProduct(productPLP)
    }

    override fun onItemClosed(productPLP: ProductPlpItem) {
        mainPageListener.onAddRemoveFromWishList(productPLP)
    }

    override fun onNavigateToCart(productPLP: ProductPlpItem) {
        mainPageListener.onAddToCart(productPLP) {}
    }

    override fun onStickerSelected(productPLP: ProductPlpItem) {
        mainPageListener.onAddRemoveFromWishList(productPLP)
    }

    override fun onItemOpened(item: ProductPlpItem) = onAddProductToCart(item)

    override fun onStickerRemoved(item: ProductPlpItem) = onNavigateToCart(item)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing this fragment as lifecycle owner keeps the callback enabled only while the
        // fragment is at least STARTED and removes it when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            BackPressCallback(fragment = this)
        )
        findNavController()
        appPreferences = AppPreferences(requireContext())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment outlives its view, so detaching the adapter lets the old RecyclerView and
        // its item views be released.
        binding.mainPageRecycler.adapter = null
    }

    override fun onPause() {
        // Unregistering before super.onPause mirrors the registration in onResume, so the receiver
        // is never registered twice and gets nothing while paused.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(zendeskReceiver)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Broadcasts sent while paused are missed, so the check runs once directly before the
        // receiver is registered again.
        mainViewModel.checkZendeskMessages()
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(zendeskReceiver, IntentFilter("checkZendeskNotificationCount"))
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DebugLogger.log(this)

        setupObservers()
        // The listener uses this fragment's view lifecycle as its owner, so it is removed when
        // the view is destroyed and is keyed by "ON_CLICK_WISH".
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "ON_CLICK_WISH",
            viewLifecycleOwner,
            OnWishClickListener(this)
        )
        initObservers()
        // Calendar months are zero-based: 7 is August.
        binding.lavLogo.visibility =
            if (Calendar.getInstance().after(
                    Calendar.getInstance().apply { set(2022, 7, 31) }
                )
            ) View.VISIBLE else View.GONE

        initSearchView()

        // Pull-to-refresh passes true, while the first load further down passes false.
        binding.srlRefresher.setOnRefreshListener {
            mainViewModel.refreshContent(true)
        }

        setupAdapter()
        // These start independently of the content load; the profile update runs in a coroutine
        // tied to the fragment's lifecycle rather than the view's.
        userProfileViewModel.fetchNewNotificationsCount()
        lifecycleScope.launch { mainViewModel.updateREESProfile() }

        // The first content load is requested only after the observers and the adapter have been
        // set up earlier in this method.
        mainViewModel.refreshContent(false)

        lifecycleScope.launch {
            // Runs only when the entry count is 1. The count is incremented (unforced) before any
            // sheet opens, so this flow runs once even if the user leaves midway.
            if (appInfoDataSource.getEntryCount() != 1) return@launch else {
                appInfoDataSource.incrementEntryCount(false)
            }

            // Each sheet gets its own state object, created before the city sheet opens so the
            // nested dismiss callback can reuse the notification state.
            val cityBottomSheetState = PdsModalBottomSheetState(skipHalfExpanded = true)
            val notificationBottomSheetState = PdsModalBottomSheetState(skipHalfExpanded = true)

            // The sheets run in sequence: dismissing the city picker opens the notification
            // reminder, and dismissing that leads to the permission step.
            this@MainFragment.showBottomSheet(sheetState = cityBottomSheetState) {
                SelectCityBottomSheet(
                    state = cityBottomSheetState,
                    onDismiss = {
                        this@MainFragment.showBottomSheet(sheetState = notificationBottomSheetState) {
                            AllowNotificationReminderBottomSheet(
                                sheetState = notificationBottomSheetState,
                                onDismiss = {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                        permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                                    } else {
                                        requireContext().openNotificationSettings()
                                    }
                                }
                            )
                        }
                    }
                )
            }
        }

        // Hides the search card together with the close button, so the button does not remain
        // visible with nothing to close.
        binding.close.setOnClickListener {
            binding.cvMainSearchProducts.visibility = View.GONE
            binding.close.visibility = View.GONE
        }
    }
}
