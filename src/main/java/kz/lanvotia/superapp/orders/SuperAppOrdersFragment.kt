/*
 * Renders the order-history screen as Compose content hosted by a fragment. The screen has a
 * rounded header with a back action, then a fixed Lanvotia row, then Fresh and Airba rows that
 * depend on two flag flows from superAppManager. Each row's tap goes through navigate, which hands
 * off to the injected navigator. Both injected fields must be set before onCreateView runs,
 * because composition reads superAppManager immediately and taps read navigator.
 */
package kz.lanvotia.superapp.orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController
import base.BaseBindingFragment
import javax.inject.Inject
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.composeScreen
import kz.lanvotia.mobile.pixeldesignsystem.compose.header.SuperAppHeader
import kz.lanvotia.superapp.domain.SuperAppClient
import manager.SuperAppManager
import navigation.SuperAppNavigator
import app.resources4.DrawableIds
import app.resources4.ResourceIds

/**
 * This screen lists order-history entry points for each client, with Lanvotia always present and
 * Fresh and Airba gated by flags.
 */
class SuperAppOrdersFragment : BaseBindingFragment() {

    /**
     * Read only inside navigate, from row taps; as a lateinit, using it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var navigator: SuperAppNavigator

    /**
     * Read during the first composition to obtain the Airba and Fresh flag flows.
     */
    @Inject
    lateinit var superAppManager: SuperAppManager

    /**
     * composeScreen returns the hosting View, and its content recomposes whenever either collected
     * flag changes.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = composeScreen {
        // FillBounds stretches the background drawable to the column's exact size, so its aspect
        // ratio is not kept.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .paint(
                    painter = painterResource(DrawableIds.ic_super_app_backgorund_new),
                    contentScale = ContentScale.FillBounds
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            PDSTheme.colors.let {
                // Only the bottom corners are rounded, by 16dp. The top edge stays square against
                // the top of the screen, and the background uses the surface color from the theme
                // colors in `it`.
                Surface(modifier = Modifier
                    .fillMaxWidth()
                    .clip(
                        RoundedCornerShape(
                            bottomEnd = 16.dp,
                            bottomStart = 16.dp
                        )
                    )
                    .background(it.background.surface),
                    content = {
                        SuperAppHeader(
                            title = stringResource(id = ResourceIds.order_history),
                            onBack = {
                                findNavController().popBackStack()
                            }
                        )
                    }
                )
            }
            // The Lanvotia row is always shown, whatever the flags say. Its 32dp top padding
            // separates it from the header, while the optional rows below use 12dp.
            ClientOrders(
                client = SuperAppClient.LANVOTIA,
                modifier = Modifier
                    .padding(top = 32.dp)
                    .padding(horizontal = 16.dp),
                onClick = {
                    navigate(SuperAppClient.LANVOTIA)
                }
            )
            // Both flags start as false, so the optional rows stay hidden until their flows emit
            // true. Collection lasts only as long as this composition.
            val isAirbaEnabled by superAppManager.observeAirbaEnabled().collectAsState(initial = false)
            val isFreshEnabled by superAppManager.observeFreshEnabled().collectAsState(initial = false)
            // Fresh is placed before Airba, so when both are enabled the on-screen order is
            // Lanvotia, Fresh, Airba. This is independent of the order in which the flags are
            // collected above.
            if (isFreshEnabled) {
                // Uses 12dp top padding, the spacing for optional rows, so it sits closer to the
                // row above than Lanvotia does to the header.
                ClientOrders(
                    client = SuperAppClient.FRESH,
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .padding(horizontal = 16.dp),
                    onClick = {
                        navigate(SuperAppClient.FRESH)
                    }
                )
            }
            // This check is independent of the Fresh check, so the screen can show neither, either
            // or both optional rows.
            if (isAirbaEnabled) {
                ClientOrders(
                    client = SuperAppClient.AIRBA,
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .padding(horizontal = 16.dp),
                    onClick = {
                        navigate(SuperAppClient.AIRBA)
                    }
                )
            }
        }
    }

    /**
     * Maps the tapped client to the matching navigator call and passes this fragment as the host.
     */
    private fun navigate(client: SuperAppClient) {
        // Only three clients have a destination. Any other SuperAppClient value falls into the
        // empty else branch, so its tap does nothing.
        when (client) {
            SuperAppClient.LANVOTIA -> {
                navigator.openLanvotia(this)
            }

            SuperAppClient.FRESH -> {
                navigator.openFresh(this)
            }

            SuperAppClient.AIRBA -> {
                navigator.openAirba(this)
            }

            else -> {}
        }
    }
}
