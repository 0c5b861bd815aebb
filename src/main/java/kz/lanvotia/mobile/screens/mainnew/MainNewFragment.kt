/*
 * Hosts the main screen as Compose content and connects it to view models, analytics and local
 * broadcasts. onCreateView builds MainContent, wiring in navigation, fast-link clicks and the
 * header. Fast-link clicks are tracked before the redirect. onViewCreated starts the data loads
 * and subscribes to view-model events. onResume and onPause pair the registration of a receiver
 * that re-checks Zendesk messages. The lateinit analytics and session fields must be set before
 * onCreateView runs, because the content reads them.
 */
package kz.lanvotia.mobile.screens.mainnew

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.mobile.DeeplinkViewModel
import kz.lanvotia.mobile.activity.main.MainActivityViewModel
import kz.lanvotia.mobile.pixeldesignsystem.compose.setContent
import kz.lanvotia.mobile.screens.profile.favorites.AddToWishListViewModel
import analytics.MainScreenAnalytics
import navigation.NavigationFragment
import androidx.navigation.fragment.findNavController
import app.core.LinkerNavigator

class MainNewFragment : NavigationFragment() {

    companion object {
        /**
         * This value is passed as productCounts, so every content build starts from zero.
         */
        const val initialCount = 0
    }

    lateinit var mainScreenAnalytics: MainScreenAnalytics

    lateinit var sessionManager: SessionManager

    /**
     * This model is fragment-scoped, so it is recreated with this fragment, unlike the
     * activity-scoped models below.
     */
    val mainViewModel: MainNewViewModel by viewModels()
    /**
     * Shared with the activity via activityViewModels, like deeplinkViewModel.
     */
    private val mainActivityViewModel: MainActivityViewModel by activityViewModels()
    val deeplinkViewModel: DeeplinkViewModel by activityViewModels()
    /**
     * This model is fragment-scoped, and AddToWishListLoginAction reads the product to add from
     * its argsData.
     */
    val addToWishListViewModel: AddToWishListViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = setContent {
        MainContent(
            mainViewModel = mainViewModel,
            deeplinkViewModel = deeplinkViewModel,
            sessionManager = sessionManager,
            productCounts = initialCount,
            navigate = ::navigate,
            goBack=::navigateBack,
            openFastLink = { category, index ->
                mainScreenAnalytics.trackClick(position = index, id = "fastlinks", name = category.title, type = "fastlinks")
                LinkerNavigator.redirectNewScreen(findNavController(), category.linkerScreen, requireContext())
            },
            // its close shows while the super app's sheet is shown and enabled
            header = { title, banners ->
                val superApp = mutableStateOf(SuperAppVisibilityCheck(this)())
                HeaderSection(title, banners, superApp, superApp, this)
            },
            actions = ProductListClickHandler(this),
        )
    }

    /** Opens the search screen. */
    fun navigateToSearchFragment() = findNavController().navigate(kz.lanvotia.mobile.R.id.searchFragment)

    /** Opens what a banner points at, as the page's banners do. */
    suspend fun navigateToBannerOrSuperApp(banner: app.product.ui.BannerUi) = LoadProductItemsBannerClick(this)(banner)

    /**
     * The receiver reacts only when the boolean extra is true. A missing extra defaults to false
     * and is ignored.
     */
    private val zendeskReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.getBooleanExtra("shouldCheckZendeskNotification", false) == true) {
                mainViewModel.checkZendeskMessages()
            }
        }
    }

    override fun onPause() {
        // The receiver is unregistered on every pause, so it only listens between onResume and
        // onPause.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(zendeskReceiver)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // Messages are checked directly on resume, because broadcasts sent while the fragment was
        // paused were never received.
        mainViewModel.checkZendeskMessages()

        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            zendeskReceiver, IntentFilter("checkZendeskNotificationCount")
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These five calls run each time the view is created, including when it is recreated from
        // the back stack.
        mainViewModel.loadStories()
        mainViewModel.loadBanners()
        mainViewModel.loadCategories()
        mainViewModel.loadPromotions()
        mainViewModel.initialize()

        // The observers are tied to viewLifecycleOwner, so they are removed when the view is
        // destroyed and do not pile up across recreations. Null values are skipped.
        mainActivityViewModel.tokenExpiredEvent().observe(viewLifecycleOwner) { v ->
            v?.let{ handleTockenExpiredPopup(it) }
        }
        mainViewModel.addToFavouriteEvent.observe(viewLifecycleOwner) { v ->
            v?.let{ handleAddToFavouriteAnalyticsEvent(it) }
        }

        // Only a non-null emission matters here, and its value is not passed on.
        mainViewModel.sessionExpiredEvent.observe(viewLifecycleOwner) { isFavourite ->
            isFavourite?.let {
                mainViewModel.onSessionExpired()
            }
        }

        mainViewModel.addToWishListEvent.observe(viewLifecycleOwner) { isOpen ->
            isOpen?.let {
                handleAddToWishList()
            }
        }
    }
}
