package kz.lanvotia.mobile.root.root

import analytics.AppOpenEventAnalytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.analytics6.SuperAppAnalytics
import app.analytics7.TechAnalyticsLogger
import base.BaseFragment
import javax.inject.Inject
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.clickableDebounce
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.ext.showBottomSheet
import androidx.compose.ui.platform.ComposeView
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import kz.lanvotia.mobile.util.ScalableVideoView
import pdstheme.colors
import pdstheme.typography

/**
 * The super-app hub: the city, sign-in or the profile and notifications, stories and search at the
 * top, then the apps: the Lanvotia shop, and Fresh and Airba.
 */
class RootFragment : BaseFragment() {

    @Inject
    lateinit var superAppAnalytics: SuperAppAnalytics

    @Inject
    lateinit var appOpenEventAnalytics: AppOpenEventAnalytics

    @Inject
    lateinit var fragmentHelper: TechAnalyticsLogger

    val viewModel: RootViewModel by viewModels()

    /**
     * The notification sheets report what the user saw through the app-open analytics.
     */
    val showOnboardingNotificationAnalytics: AppOpenEventAnalytics
        get() = appOpenEventAnalytics

    /**
     * Asks for the notification permission; the answer needs no handling here, the system keeps it.
     */
    val activityResultLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A first start (no entry counted yet) that no link opened begins with the welcome page's language choice.
        lifecycleScope.launch {
            if (viewModel.appSettingsStore.getEntryCount() == 0 && requireActivity().intent.data == null) findNavController().navigate(R.id.welcome)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        // The design system's Fragment.setContent, spelled out: it is declared twice in its package.
        ComposeView(requireContext()).apply { setContent { PDSTheme { RootFragmentOnCreateView1(this@RootFragment)() } } }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadRootContent()
        // The shop sheet reports "AUTH" when it closes; sign-in may have changed inside it.
        setFragmentResultListener("AUTH", RootFragmentSetFragmentResultListener1(this))
        // The bonus sale sheet's button asks for the bonuses, signing in first (SuperAppBonusSaleFragment).
        setFragmentResultListener("NAV_TO_AUTH", RootFragmentResultListener(this))
        listenForWelcome()
    }

    @Composable
    fun renderRootContent() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colors.palette().background),
        ) {
            RootContentLambda(this@RootFragment)()
            LanvotiaContentLambda(
                this@RootFragment,
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
            )()
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
            ) {
                renderTile(
                    title = R.string.root_tile_fresh,
                    icon = R.drawable.ic_super_app_eco_system_main,
                    onClick = FreshAndAirbaFreshClick(this@RootFragment),
                    modifier = Modifier.weight(1f),
                )
                renderTile(
                    title = R.string.root_tile_airba,
                    icon = R.drawable.ic_airba_baner,
                    onClick = FreshAndAirbaAirbaClick(this@RootFragment),
                    modifier = Modifier.weight(1f),
                )
            }
        }
    }

    @Composable
    fun renderLanvotia(modifier: Modifier) {
        renderTile(
            title = R.string.root_tile_lanvotia,
            icon = R.drawable.ic_lanvotia_white,
            onClick = LanvotiaClickLambda(this),
            modifier = modifier,
        )
    }

    @Composable
    private fun renderTile(title: Int, icon: Int, onClick: () -> Unit, modifier: Modifier) {
        Column(
            modifier = modifier
                .height(120.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(colors.palette().secondaryBackground)
                .clickableDebounce(onClick = onClick)
                .padding(16.dp),
            verticalArrangement = Arrangement.SpaceBetween,
        ) {
            Image(painter = painterResource(id = icon), contentDescription = null, modifier = Modifier.size(40.dp))
            PdsText(
                text = stringResource(id = title),
                style = typography.label.semiBold,
                // The palette's primary text reads on its secondary background in both themes.
                color = colors.palette().primary,
            )
        }
    }

    @Composable
    fun renderNotificationIcon(hasNotification: Boolean, icon: Int, onClickLambda: () -> Unit) {
        Box(
            modifier = Modifier
                .padding(start = 8.dp)
                .clickableDebounce(onClick = onClickLambda),
        ) {
            Image(painter = painterResource(id = icon), contentDescription = null)
            if (hasNotification) {
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .size(8.dp)
                        .clip(CircleShape)
                        .background(Color(0xFFE53935)),
                )
            }
        }
    }

    /**
     * A video (raw resource videoResId) playing behind the content, over backgroundRes until its
     * first frame is drawn.
     */
    @Composable
    fun renderVideo(modifier: Modifier, arg1: Int, arg2: Int) {
        val context = LocalContext.current
        AndroidView(
            factory = VideoFactoryLambda(ScalableVideoView(context), context, arg1, arg2, this),
            modifier = modifier,
            onRelease = VideoStopLambda,
        )
    }

    /**
     * The first rendered frame of the background video: the placeholder background goes away.
     */
    suspend fun startVideoPlayback(videoView: ScalableVideoView) {
        resetVideoBackground(videoView)
    }
}
