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
import barcodelistener.BarcodeActionsListener
import app.ui.components.BarcodeUi
import composeutils.appColors
import composeutils.currentActivity
import dagger.hilt.android.AndroidEntryPoint
import event.Event
import fragmentutils.setupFragmentWindow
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
import kz.lanvotia.mobile.screens.profile.userProfile.profile.ui.items.LogOutSheetContent
import kz.lanvotia.mobile.screens.profile.userProfile.profile.ui.items.NotificationCenterIcon
import kz.lanvotia.mobile.screens.profile.userProfile.profile.ui.items.ProfileDialogContent
import kz.lanvotia.mobile.screens.profile.userProfile.profile.ui.items.initHorizontalItemsUi
import kz.lanvotia.mobile.screens.profile.userProfile.profile.ui.items.initVerticalItemsUi
import kz.lanvotia.mobile.screens.profile.userProfile.profile.ui.offlinePaying.OfflinePayingHandler
import kz.lanvotia.mobile.screens.profile.userProfile.profile.ui.userInfo.initUserInfo
import kz.lanvotia.mobile.screens.profile.userProfile.profile.viewModel.ProfileViewModel
import kz.lanvotia.mobile.util.toBarcodeEntity
import kz.lanvotia.ui.barclde.BarcodeBottomSheet
import kz.lanvotia.ui.barclde.BarcodeHorizontalPager
import navigation.AppNavigator
import resource.Resource

@AndroidEntryPoint
class ProfileFragment : Fragment(), BarcodeActionsListener {

    @Inject
    lateinit var logoutUseCase: LogoutUseCase

    @Inject
    lateinit var getBaseUrlUseCase: GetBaseUrlUseCase

    @Inject
    lateinit var sessionManager: SessionManager

    @Inject
    lateinit var navigator: AppNavigator

    private val mainActivityViewModel: MainActivityViewModel by viewModels()
    val profileViewModel: ProfileViewModel by viewModels()
    private val userProfileViewModel: UserProfileViewModel by viewModels()
    private val feedbackViewModel: FeedbackViewModel by viewModels()
    private val unauthorizedViewModel: UnauthorizedViewModel by viewModels()
    /**
     * Back always pops to the main fragment instead of the previous entry. The callback is enabled
     * from construction and registered against the view lifecycle.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            findNavController().popBackStack(R.id.mainFragment, false)
        }
    }
    /**
     * The handler is built at construction so its fragment result listener can be set in onCreate,
     * before any result can be delivered.
     */
    private val offlinePayingHandler = OfflinePayingHandler(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The result listener is registered in onCreate rather than with the view, so a result
        // sent while the view is torn down is still received.
        offlinePayingHandler.initFragmentResultListener()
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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupFragmentWindow()
        initObservers()

        offlinePayingHandler.initObservers()
        // Tied to viewLifecycleOwner, the dispatcher also drops the callback when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)

        handleBarcodeReceipt()
    }

    override fun onStart() {
        super.onStart()
        // The page reloads on every start, including a return from another screen or from the
        // background, not just the first creation.
        updatePage()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The callback is created once per fragment but added again in each onViewCreated.
        // Removing it here keeps a view recreation from leaving a stale registration behind.
        backPressCallback.remove()
    }

    override fun onBarcodeSelected(barcodeUi: BarcodeUi) {
        profileViewModel.selectBarcode(barcodeUi)
    }

    /**
     * The PDF is written beneath the app's private files directory in a "/pdf" subdirectory.
     */
    override fun downloadBarcodePdf(barcodeUi: BarcodeUi) {
        profileViewModel.downloadBarcodePdf(
            barcodeEntity = barcodeUi.toBarcodeEntity(),
            absolutePath = requireContext().filesDir.absolutePath,
            subDirectory = "/pdf"
        )
    }

    override fun navigateToBarcodeBottomSheet(barcodeUi: BarcodeUi) {
        // Half-expanded is skipped, so the barcode sheet opens either fully or hidden.
        val modalBottomSheetState = PdsModalBottomSheetState(skipHalfExpanded = true)
        showComposeBottomSheet(modalBottomSheetState) {
            BarcodeBottomSheet(barcodeUi, modalBottomSheetState)
        }
    }

    fun openWebView(url: String) {
        // Navigation is skipped unless the fragment is resumed. This keeps a late barcode receipt
        // or click from navigating while paused or detached.
        if (isResumed) {
            findNavController().navigate(
                R.id.action_global_webViewFragment,
                Bundle().apply {
                    putString("targetUrl", url)
                    // The web view gets an empty title.
                    putString("title", "")
                }
            )
        }
    }

    fun showLogOutDialog(state: PdsModalBottomSheetState) =
        showComposeBottomSheet(state) {
            LogOutSheetContent(state)
        }

    private fun initObservers() {
        feedbackViewModel.myFeedbacks.observe(viewLifecycleOwner) { feedbacks ->
            profileViewModel.onFeedbacksUpdated(feedbacks)
        }
    }

    private fun updatePage() {
        lifecycleScope.launch {
            profileViewModel.updatePage()
        }
    }

    private fun handleBarcodeReceipt() {
        // The collection is tied to the fragment lifecycle, not the view. It keeps running across
        // view recreation until the fragment is destroyed.
        lifecycleScope.launch {
            profileViewModel.barcodeReceipt.collect { url -> openWebView(url) }
        }
    }

    @Composable
    private fun EnvironmentDialog() {
        val isEnvironmentDialogVisible by profileViewModel.environmentDialogVisible.collectAsStateWithLifecycle()
        if (isEnvironmentDialogVisible) {
            // Confirming recreates the whole activity so the new environment choice takes effect.
            // Dismissing only hides the dialog through the view model.
            EnvironmentSelectionDialog(
                onDismiss = profileViewModel::onEnvironmentDialogDismiss,
                onConfirm = { requireActivity().recreate() }
            )
        }
    }

    @Composable
    private fun OnSetContent() {
        // The exit sheet state is remembered here so the exit item and the sheet it opens share
        // one state.
        val exitSheetState = rememberPdsModalBottomSheetState(PdsModalBottomSheetValue.Hidden)
        Column(modifier = Modifier.fillMaxSize()) {
            ProfileToolbar(onNotificationCenterClick = {
                findNavController().navigate(R.id.action_global_notificationCenterFragment)
            })
            val scrollState = rememberScrollState()
            // Keyed on the scroll state, each scrollToTop emission animates the list back to
            // offset 0 for as long as that state lives.
            LaunchedEffect(scrollState) {
                profileViewModel.scrollToTop.collect { scrollState.animateScrollTo(0) }
            }
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
            ) {
                BarcodeHorizontalPager(
                    profileViewModel.barcodesState,
                    this@ProfileFragment,
                    PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp)
                )
                // Reading .value during composition makes this section recompose whenever the user
                // info state changes.
                initUserInfo(profileViewModel.userInfoState.value) {
                    findNavController().navigate(R.id.action_profileFragment_to_personalDataFragment)
                }
                InitBonusUi(
                    profileViewModel.bonusState.value,
                    { findNavController().navigate(R.id.action_profileFragment_to_bonusFragment) },
                    { findNavController().navigate(R.id.action_profileFragment_to_bonusHistoryFragment) }
                )
                initHorizontalItemsUi()
                initVerticalItemsUi()
                InitVerticalSectionItemsUi(profileViewModel.userInfoState.value) { url -> openWebView(url) }
                InitExitItemUi(exitSheetState)
            }
        }
    }

    @Composable
    private fun ShowDialog() {
        val dialogState by profileViewModel.dialogState.collectAsStateWithLifecycle()
        // The pair's first value controls visibility and the second is the dialog content. Tapping
        // outside dismisses the dialog through the view model.
        if (dialogState.first) {
            Dialog(
                onDismissRequest = { profileViewModel.onDialogDismiss() },
                properties = DialogProperties(dismissOnClickOutside = true)
            ) {
                ProfileDialogContent(dialogState.second)
            }
        }
    }

    @Composable
    private fun ProfileToolbar(onNotificationCenterClick: () -> Unit) {
        PdsTopAppBar(
            backgroundColor = PDSTheme.colors.background.primary,
            modifier = Modifier.testTag("profile_toolbar"),
            title = {
                Text(
                    text = stringResource(R.string.profile),
                    style = PDSTheme.typography.title.large,
                    color = PDSTheme.colors.text.primary,
                    modifier = Modifier.clickable(onClick = profileViewModel::onProfileTextClick)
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

    @Composable
    private fun NotificationCenterButton(
        onClick: () -> Unit,
        userProfileViewModel: UserProfileViewModel = hiltViewModel()
    ) {
        // Until the count loads, the state is an error placeholder, so no icon is drawn. The
        // button appears only once a Success arrives. Its data is cast to Number, so a Success
        // carrying anything else would throw.
        val notificationsCount by userProfileViewModel.notificationsCount.observeAsState(Resource.Error.Empty(null))
        (notificationsCount as? Resource.Success<*>)?.let { success ->
            val count = (success.data as Number).toInt()
            IconButton(
                onClick = remember(onClick) { { onClick() } },
                modifier = Modifier
                    .height(32.dp)
                    .width(32.dp)
            ) {
                NotificationCenterIcon(count)
            }
        }
        (notificationsCount as? Resource.Error)?.let { }
    }

    @Composable
    private fun LanguageButton(languageViewModel: LanguageViewModel = hiltViewModel()) {
        // The placeholder has an empty title and a no-op click, so the button is inert until the
        // first language value is observed.
        val language = languageViewModel.language.observeAsState(LanguageViewModel.LanguageUi("") {})
        // Keyed on Unit, the language load runs once when this composable enters composition, not
        // on every recomposition.
        LaunchedEffect(Unit) {
            languageViewModel.loadLanguage()
        }
        // Width follows the current font scale so the label fits
        Button(
            modifier = Modifier
                .width(with(LocalDensity.current) { 20.sp.toDp() } + 36.dp)
                .height(32.dp),
            contentPadding = PaddingValues(0.dp),
            border = BorderStroke(1.dp, appColors().border.primary),
            shape = RoundedCornerShape(8.dp),
            onClick = remember(language) { { language.value.onClick() } }
        ) {
            Text(text = language.value.title)
        }
        val recreateEvent by languageViewModel.recreateActivity.observeAsState(Event<Unit>(null))
        // Reading the event marks it handled, so the activity is recreated once per emitted event,
        // not again on each recomposition. The initial Event with null content never triggers a
        // recreate.
        if (recreateEvent.getContentIfNotHandled() != null) {
            currentActivity().recreate()
        }
    }

}
