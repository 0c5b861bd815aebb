/*
 * Hosts a nested navigation graph inside a container with rounded corners. On view creation it
 * sets up navigation, lifecycle events and active orders through extension functions. It then
 * replays its launch arguments (a destination id, a link string and a linker screen) into that
 * navigation and into the activity-scoped DeeplinkViewModel. Back presses are routed by the nested
 * graph's current destination, and destruction posts an empty "AUTH" result.
 */
package kz.lanvotia.mobile.root.lanvotia

import analytics.CatalogAnalytics
import android.annotation.SuppressLint
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import debug.DebugLogger
import helpers.NavigationHelper
import authevents.SendAuthEventUseCase
import javax.inject.Inject
import kotlinx.coroutines.launch
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.mobile.DeeplinkViewModel
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.activity.main.MainActivityViewModel
import kz.lanvotia.mobile.databinding.FragmentLanvotiaBinding
import kz.lanvotia.mobile.domain.ShowBannerInFragmentUseCase
import kz.lanvotia.mobile.linker.domain.usecase.LinkerScreen
import kz.lanvotia.mobile.root.lanvotia.ext.MENU
import kz.lanvotia.mobile.root.lanvotia.ext.activeOrdersOnboarding
import kz.lanvotia.mobile.root.lanvotia.ext.initActiveOrders
import kz.lanvotia.mobile.root.lanvotia.ext.getNavController
import kz.lanvotia.mobile.root.lanvotia.ext.initLifecycleEvents
import kz.lanvotia.mobile.root.lanvotia.ext.initNavController
import superapp.BaseBindingFragment
import app.superapp.touch.SuperAppTouchDisableListener
import app.superapp.touch.SuperAppTouchResetListener

@AndroidEntryPoint
class SuperAppLanvotiaFragment : BaseBindingFragment(R.layout.fragment_lanvotia) {

    @Inject
    lateinit var uiConfig: CatalogAnalytics

    @Inject
    lateinit var sessionManager: SessionManager

    @Inject
    lateinit var showBannerUseCase: ShowBannerInFragmentUseCase

    @Inject
    lateinit var navigationHelper: NavigationHelper

    @Inject
    lateinit var bannerHelper: SendAuthEventUseCase

    val binding: FragmentLanvotiaBinding by viewBinding(FragmentLanvotiaBinding::bind)

    val mainActivityViewModel: MainActivityViewModel by viewModels()
    /**
     * Scoped to the activity, so links and screens sent here reach every observer of that
     * activity's instance; mainActivityViewModel above is scoped to this fragment despite its
     * name.
     */
    val deeplinkViewModel: DeeplinkViewModel by activityViewModels()

    /**
     * Whether the shown screen is scrolled to its top; its screens report their scroll under
     * "scroll".
     */
    var isAtTop = true

    // Leaves the super app when a root tab is shown, otherwise goes back inside it
    override fun onBackPressed() {
        val navbarItems = MENU.entries.map { it.id }.plus(R.id.userProfileFragment)
        val childFragmentManager = childFragmentManager.fragments.firstOrNull()
        // The destination is read two fragment levels down, from the first child's first child and
        // its NavController; a missing level gives null, which matches no root id.
        val destinationId = childFragmentManager?.childFragmentManager?.fragments?.firstOrNull()?.findNavController()?.currentDestination?.id
        val isRootDestinationNavbarItem = (navbarItems.contains(destinationId))
        when {
            isRootDestinationNavbarItem -> dismiss()
            // With no view tagged "BottomSheet" in the layout, the nested graph pops one entry;
            // otherwise the activity handles back.
            binding.root.findViewWithTag<View?>("BottomSheet") == null -> getNavController().popBackStack()
            else -> activity?.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destroy, so listeners for "AUTH" learn the fragment is gone even though
        // the bundle carries nothing.
        setFragmentResult("AUTH", bundleOf())
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DebugLogger.logHomeScreen(this)
        initNavController()
        initLifecycleEvents()
        initActiveOrders()
        activeOrdersOnboarding()

        lifecycleScope.launch {
            // getInt gives 0 for a missing key when arguments exist, so navigate's id != 0 check
            // is what skips it; navId is null only without arguments.
            val navId = arguments?.getInt("navId")
            navId?.let { navigate(it, arguments) }
        }

        lifecycleScope.launch {
            val link = arguments?.getString("emitLink")
            link?.let { deeplinkViewModel.emitLink(it) }
        }

        lifecycleScope.launch {
            // A missing or non-LinkerScreen "linker" argument ends the coroutine before sending;
            // send may suspend, which is why it runs in its own coroutine.
            deeplinkViewModel.screenChannel.send(arguments?.getSerializable("linker") as? LinkerScreen ?: return@launch)
        }
        with(binding.root) {
            // Converts 16dp to pixels for the corner radius, e.g. 32px at density 2.0.
            radius = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                16f, this@SuperAppLanvotiaFragment.context?.resources?.displayMetrics
            )
        }

        this.view?.findViewById<View>(R.id.top)?.setOnTouchListener(SuperAppTouchResetListener(this))
        this.view?.findViewById<View>(R.id.content)?.setOnTouchListener(SuperAppTouchDisableListener(this))
    }

    fun navigate(id: Int, args: Bundle?) {
        // Deferred onto the lifecycle scope, so it is cancelled if the lifecycle ends first; id 0
        // means no destination.
        lifecycleScope.launch {
            if (id != 0) {
                getNavController().navigate(id, args)
            }
        }
    }
}
