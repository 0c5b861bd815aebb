/*
 * Hosts the profile screen as Compose content inside a fragment, built from one ComposeView that
 * draws the main scrolling page, a message dialog and an environment dialog, each driven by state
 * read from view models. onViewCreated wires the feedback observer, the offline paying observers,
 * the back press callback and the barcode receipt collection, all bound to the view lifecycle,
 * while onStart refreshes page data in the fragment's own scope. Barcode listener callbacks are
 * routed to ProfileViewModel's order barcode delegate or open a bottom sheet. Many click and
 * effect handlers are helper objects built with this fragment or its view model and invoked from
 * the composables.
 */
package kz.lanvotia.mobile.screens.profile.userProfile.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.profile.listener.AddressListener as BarcodeActionsListener
import base.BaseFragment
import app.ui.components.BarcodeUi
import theme.appColors
import dagger.hilt.android.AndroidEntryPoint
import events.Event
import screen.setupScreen
import javax.inject.Inject
import kotlinx.coroutines.launch
import kz.lanvotia.auth.ui.main.LanguageViewModel
import kz.lanvotia.auth.ui.unauthorized.helper.EnvironmentDialog as EnvironmentSelectionDialog
import kz.lanvotia.auth.ui.unauthorized.viewmodels.UnauthorizedViewModel
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.activity.main.MainActivityViewModel
import kz.lanvotia.mobile.domain.GetBaseUrlUseCase
import kz.lanvotia.mobile.domain.LogoutUseCase
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetValue
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.rememberPdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.ext.showComposeBottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.toolbar.PdsTopAppBar
import kz.lanvotia.mobile.screens.productDetails.feedback.FeedbackViewModel
import kz.lanvotia.mobile.screens.profile.userProfile.UserProfileViewModel
import kz.lanvotia.mobile.screens.profile.userProfile.profile.ui.bonuses.InitBonusUi
import kz.lanvotia.mobile.screens.profile.userProfile.profile.ui.items.InitExitItemUi
import kz.lanvotia.mobile.screens.profile.userProfile.profile.ui.items.InitVerticalSectionItemsUi
import kz.lanvotia.mobile.screens.profile.userProfile.profile.ui.items.InitHorizontalItemsUi
import kz.lanvotia.mobile.screens.profile.userProfile.profile.ui.items.initVerticalItemsUi
import kz.lanvotia.mobile.screens.profile.userProfile.profile.ui.offlinePaying.OfflinePaying
import kz.lanvotia.mobile.screens.profile.userProfile.profile.ui.userInfo.InitUserInfo
import kz.lanvotia.mobile.screens.profile.userProfile.profile.viewModel.ProfileViewModel
import kz.lanvotia.mobile.util.toDataModel
import navigation.AppNavigator
import kz.lanvotia.ui.barclde.BarcodeBottomSheet
import kz.lanvotia.ui.barclde.BarcodeHorizontalPager
import result.ApiResult

@AndroidEntryPoint
class ProfileFragment : BaseFragment(), BarcodeActionsListener {

    @Inject
    lateinit var logoutUseCase: LogoutUseCase

    @Inject
    lateinit var getBaseUrlUseCase: GetBaseUrlUseCase

    @Inject
    lateinit var sessionManager: SessionManager

    @Inject
    lateinit var navigator: AppNavigator

    /**
     * Held as a Lazy rather than a delegated property, so callers read the view model through
     * .value, as EnvironmentDialog does with unauthorizedViewModel; viewModels() scopes each of
     * these to this fragment.
     */
    internal val mainActivityViewModel = viewModels<MainActivityViewModel>()
    val profileViewModel: ProfileViewModel by viewModels()
    internal val userProfileViewModel = viewModels<UserProfileViewModel>()
    private val feedbackViewModel: FeedbackViewModel by viewModels()
    internal val unauthorizedViewModel = viewModels<UnauthorizedViewModel>()
    /**
     * Enabled from construction, so every back press on this screen is taken here; popBackStack
     * with inclusive false returns to mainFragment and keeps it on the stack.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            findNavController().popBackStack(R.id.mainFragment, false)
        }
    }
    /**
     * The handler is built at construction, as its activity result launchers must be registered
     * before the fragment is created.
     */
    private val offlinePayingHandler = OfflinePaying(this)
    /**
     * Opts the fragment into options menu callbacks from its host.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            PDSTheme {
                OnSetContent()
                ShowDialog()
                EnvironmentDialog()
            }
        }
    }

    /**
     * The back callback is registered against viewLifecycleOwner, so each new view adds it again
     * and the dispatcher drops it when that view is destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupScreen(this)
        initObservers()

        offlinePayingHandler.initObservers()
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)

        handleBarcodeReceipt()
    }

    /**
     * Runs on every start, including a return from another screen, so the page data is refreshed
     * each time it becomes visible; it uses the fragment's lifecycleScope, which outlives a single
     * view.
     */
    override fun onStart() {
        super.onStart()
        updatePage()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the callback from the dispatcher as the view goes; the next onViewCreated adds
        // the same object again.
        backPressCallback.remove()
    }

    /**
     * The delegate is brought in as an implicit receiver for the refresh call, with the new
     * barcode passed as is.
     */
    override fun onAddressAdded(barcodeUi: BarcodeUi) {
        with(profileViewModel.orderBarcodeDelegate) { profileViewModel.refreshBarcode(barcodeUi) }
    }

    /**
     * Converts the UI model to its data model and gives the app's private files directory as the
     * download target.
     */
    override fun onAddressUpdated(barcodeUi: BarcodeUi) {
        with(profileViewModel.orderBarcodeDelegate) {
            profileViewModel.downloadBarcode(
                barcodeEntity = barcodeUi.toDataModel(),
                absolutePath = requireContext().filesDir.absolutePath
            )
        }
    }

    override fun onAddressRemoved(barcodeUi: BarcodeUi) {
        // A fresh sheet state is made per call and skipHalfExpanded keeps it to hidden or fully
        // expanded; the same state object goes to both the host and the sheet content.
        val modalBottomSheetState = PdsModalBottomSheetState(skipHalfExpanded = true)
        showComposeBottomSheet(modalBottomSheetState) {
            BarcodeBottomSheet(barcodeUi, modalBottomSheetState)
        }
    }

    /**
     * Navigation happens only while the fragment is resumed; a call that arrives while paused or
     * stopped is dropped rather than queued.
     */
    fun openWebView(url: String) {
        if (isResumed) {
            findNavController().navigate(
                R.id.action_global_webViewFragment,
                Bundle().apply {
                    putString("targetUrl", url)
                    putString("title", "")
                }
            )
        }
    }

    /**
     * The sheet's content is built by a helper given the caller's state and this fragment, so the
     * dialog and the exit item share one state.
     */
    fun showLogOutDialog(state: PdsModalBottomSheetState) =
        showComposeBottomSheet(state) {
            ProfileFragmentShowLogOutDialog1(state, this).invoke()
        }

    private fun initObservers() {
        // Bound to viewLifecycleOwner, so updates stop with the view and start again when
        // onViewCreated runs for a new view.
        feedbackViewModel.myFeedbacks.observe(viewLifecycleOwner, ProfileFragmentInitObservers1(this)::invoke)
    }

    private fun updatePage() {
        lifecycleScope.launch {
            updatePageBody()
        }
    }

    private fun handleBarcodeReceipt() {
        // The collection is tied to the view lifecycle. It stops when the view is destroyed and
        // starts again with each new view.
        viewLifecycleOwner.lifecycleScope.launch {
            collectBarcodeReceipt(this@ProfileFragment)
        }
    }

    @Composable
    internal fun EnvironmentDialog() {
        // loadingStateFlow is used here as the visibility flag for the environment dialog,
        // collected only while the lifecycle is at least started.
        val isEnvironmentDialogVisible by profileViewModel.loadingStateFlow.collectAsStateWithLifecycle()
        if (isEnvironmentDialogVisible) {
            // Picking an environment stores it through the unauthorized view model's session
            // manager, then recreate() rebuilds the activity and with it this fragment's view.
            EnvironmentSelectionDialog(
                onDismiss = EnvironmentDialogLoadingReset(profileViewModel),
                onClick = { _, _, environment ->
                    unauthorizedViewModel.value.sessionManager.setEnvironment(environment)
                    requireActivity().recreate()
                }
            )
        }
    }

    @Composable
    internal fun OnSetContent() {
        // Starts hidden and is remembered across recompositions; the exit item gets it and
        // showLogOutDialog expects it.
        val exitSheetState = rememberPdsModalBottomSheetState(PdsModalBottomSheetValue.Hidden)
        Column(modifier = Modifier.fillMaxSize()) {
            ProfileToolbar(onNotificationCenterClick = {
                findNavController().navigate(R.id.action_global_notificationCenterFragment)
            })
            val scrollState = rememberScrollState()
            // Keyed on the remembered scroll state, so the recorder starts once and restarts only
            // if a new scroll state is created.
            LaunchedEffect(scrollState) {
                ScrollRecorder(scrollState, this@ProfileFragment).run()
            }
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
            ) {
                // Padding has no bottom value, so the next item sits right under the pager.
                BarcodeHorizontalPager(
                    profileViewModel.orderBarcodeDelegate.barcodeState,
                    this@ProfileFragment,
                    PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp)
                )
                InitUserInfo(profileViewModel.userInfoState.value, NavigateToEditProfile(this@ProfileFragment))
                InitBonusUi(
                    profileViewModel.bonusState.value,
                    RefreshBonus(this@ProfileFragment),
                    OpenBonusDetail(this@ProfileFragment)
                )
                InitHorizontalItemsUi()
                initVerticalItemsUi()
                // The section items get the same user info as InitUserInfo plus a handler bound to
                // this fragment.
                InitVerticalSectionItemsUi(profileViewModel.userInfoState.value, ShowNoIinMessage(this@ProfileFragment))
                InitExitItemUi(exitSheetState)
            }
        }
    }

    @Composable
    internal fun ShowDialog() {
        // The flow holds a pair whose first value decides whether the dialog shows.
        val dialogState = profileViewModel.messageStateFlow.collectAsStateWithLifecycle()
        if (dialogState.value.first) {
            // Dismissal calls ClearMessage with this fragment; the content gets the whole State
            // object, not a snapshot, so it reads the current pair.
            Dialog(
                onDismissRequest = ClearMessage(this),
                properties = DialogProperties(dismissOnClickOutside = true)
            ) {
                ProfileDialogContent(dialogState, this)
            }
        }
    }

    @Composable
    private fun ProfileToolbar(onNotificationCenterClick: () -> Unit) {
        // Elevation 0 keeps the bar flat; the title Text is clickable and each tap goes to a
        // handler built with the profile view model.
        PdsTopAppBar(
            color = PDSTheme.colors.background.primary,
            modifier = Modifier.testTag("profile_toolbar"),
            content = {
                Text(
                    text = stringResource(R.string.profile),
                    style = PDSTheme.typography.title.large,
                    color = PDSTheme.colors.text.primary,
                    modifier = Modifier.clickable(onClick = ProfileToolbarTimerTick(profileViewModel))
                )
            },
            actions = {
                NotificationCenterButton(onNotificationCenterClick)
                Spacer(modifier = Modifier.size(12.dp))
                LanguageButton()
                Spacer(modifier = Modifier.size(12.dp))
            },
            elevation = 0.dp
        )
    }

    /**
     * The badge button appears only when the count result is Success; Empty, the initial value,
     * and Failure draw nothing, so the toolbar then shows only the language button.
     */
    @Composable
    internal fun NotificationCenterButton(
        onClick: () -> Unit,
        userProfileViewModel: UserProfileViewModel = this.userProfileViewModel.value
    ) {
        val notificationsCount by userProfileViewModel.notesCountLiveData.observeAsState(ApiResult.Empty)
        (notificationsCount as? ApiResult.Success<*>)?.let { success ->
            val count = (success.data as Number).toInt()
            // The count comes from numeric data via toInt, so 3L gives 3 and 3.9 gives 3; the
            // click lambda is remembered per onClick instance.
            IconButton(
                onClick = remember(onClick) { { onClick() } },
                modifier = Modifier
                    .height(32.dp)
                    .width(32.dp)
            ) {
                NotificationCenterBadge(count, this).invoke()
            }
        }
        (notificationsCount as? ApiResult.Failure)?.let { }
    }

    /**
     * Width is 20.sp turned into dp at the current density plus 36.dp, so at font scale 1.0 the
     * button is 56.dp wide and at 1.5 it is 66.dp.
     */
    @Composable
    internal fun LanguageButton(languageViewModel: LanguageViewModel = viewModels<LanguageViewModel>().value) {
        // Until the LiveData emits, a placeholder item with a no-op action is shown.
        val language = languageViewModel.items.observeAsState(LanguageViewModel.LanguageItem("") {})
        // The view model loads the current language when it is created.
        // Width follows the current font scale so the label fits
        Button(
            modifier = Modifier
                .width(with(LocalDensity.current) { 20.sp.toDp() } + 36.dp)
                .height(32.dp),
            contentPadding = PaddingValues(0.dp),
            border = BorderStroke(1.dp, appColors().border.primary),
            shape = RoundedCornerShape(8.dp),
            onClick = remember(language) { LanguageItemClickAction(language) }
        ) {
            // The label is the title of the current language item.
            Text(text = language.value.title)
        }
        // The initial Event holds null, so nothing happens on first composition; only an event
        // whose unhandled content is non-null recreates the activity.
        val recreateEvent by languageViewModel.updateEvent.observeAsState(Event<Unit?>(null))
        if (recreateEvent.getContentIfNotHandled() != null) {
            requireActivity().recreate()
        }
    }

}
