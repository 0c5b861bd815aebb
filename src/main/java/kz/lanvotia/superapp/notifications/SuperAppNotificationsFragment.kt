/*
 * Shows a notifications screen built in Compose inside a fragment, with a header, a client tab
 * strip and a list of notification cards. The starting tab comes from the "client" argument. Each
 * change of the selected tab asks the view model to load notifications for that client, and the
 * list and the spinner redraw from the view model's isLoading and notifications flows. Tapping a
 * card routes by client: FRESH and AIRBA open through the navigator at once, while LANVOTIA goes
 * through the view model and comes back as an event handled in onViewCreated. The navigator must
 * be assigned before any tap or event reaches it.
 */
package kz.lanvotia.superapp.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import basefragment.BaseBindingFragment
import coil.compose.AsyncImage
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.pixeldesignsystem.clickableDebounce
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.components.PageContainer
import kz.lanvotia.mobile.pixeldesignsystem.compose.header.SuperAppHeader
import kz.lanvotia.mobile.pixeldesignsystem.compose.loading.ProgressIndicator
import kz.lanvotia.mobile.pixeldesignsystem.compose.setContent
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import kz.lanvotia.superapp.base.SuperAppTab
import kz.lanvotia.superapp.domain.SuperAppClient
import model.NotificationModel
import superappnavigation.Navigator
import superappresources.R

class SuperAppNotificationsFragment : BaseBindingFragment() {

    /**
     * Nothing in this class assigns it, so it must be set from outside before use. Reading a
     * lateinit property before it is assigned throws UninitializedPropertyAccessException, and
     * both the card click handlers and the event observer read it.
     */
    lateinit var navigator: Navigator

    /**
     * Read from the fragment arguments on first use. A missing bundle or key gives an empty
     * string, and the tab-selection effect treats that as no match.
     */
    private val client by lazy { arguments?.getString("client") ?: "" }

    /**
     * Scoped to this fragment through viewModels(), so it outlives configuration changes and is
     * the same instance that the composables and onViewCreated use.
     */
    private val viewModel by viewModels<SuperAppNotificationViewModel>()

    /**
     * Draws the list area for the given client. It shows the empty state only when there are no
     * notifications and no load is running, and otherwise a scrolling list of cards. The client is
     * passed in so each card's click knows which route to take.
     */
    @Composable
    private fun ColumnScope.NotificationItems(
        client: SuperAppClient
    ) {
        val isLoading by viewModel.isLoading.collectAsState()
        val filteredNotifications by viewModel.notifications.collectAsState()
        val coroutineScope = rememberCoroutineScope()
        // The !isLoading check keeps the empty message from showing while a load is still running.
        // An empty list during loading takes the else branch, so an empty LazyColumn sits under
        // the spinner.
        if (filteredNotifications.isEmpty() && !isLoading) {
            Image(
                painter = painterResource(R.drawable.ic_empty_notifications),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 36.dp)
                    .align(Alignment.CenterHorizontally)
            )
            PdsText(
                text = stringResource(R.string.empty_notifications),
                modifier = Modifier
                    .padding(top = 16.dp)
                    .align(Alignment.CenterHorizontally),
                color = PDSTheme.colors.base.textTertiary,
                textAlign = TextAlign.Center,
                style = PDSTheme.typography.body.large
            )
        } else {
            val listState = rememberLazyListState()
            // Keyed on the list itself, so each new list, for example after a tab switch, scrolls
            // back to the first item instead of keeping the old offset.
            LaunchedEffect(filteredNotifications) {
                coroutineScope.launch {
                    listState.animateScrollToItem(0)
                }
            }
            LazyColumn(
                modifier = Modifier.padding(top = 4.dp),
                state = listState,
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                items(filteredNotifications) { notification ->
                    NotificationCard(
                        note = notification,
                        onClick = {
                            when (client) {
                                // The when covers LANVOTIA, FRESH and AIRBA, and each branch
                                // passes the tapped notification or its link on.
                                SuperAppClient.LANVOTIA -> {
                                    // Lanvotia navigation goes through the view model and comes
                                    // back as a linker event observed in onViewCreated, unlike the
                                    // other tabs which navigate directly.
                                    viewModel.navigateToLanvotia(notification)
                                }

                                // FRESH and AIRBA pass this fragment and the notification's link
                                // straight to the navigator, so nothing goes through the view
                                // model.
                                SuperAppClient.FRESH -> {
                                    navigator.openFresh(
                                        this@SuperAppNotificationsFragment,
                                        notification.link
                                    )
                                }

                                SuperAppClient.AIRBA -> {
                                    navigator.openAirba(
                                        this@SuperAppNotificationsFragment,
                                        notification.link
                                    )
                                }
                            }
                        }
                    )
                }
            }
        }
    }

    /**
     * Draws one notification as a white rounded card that fills the row through weight(1f). It
     * shows an optional image, the title, the subtitle, and a horizontal row with one 48 dp box
     * for each entry in actions.
     */
    @Composable
    private fun NotificationCard(
        note: NotificationModel,
        onClick: () -> Unit
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Bottom
        ) {
            // Modifier order matters here: clip comes before background and the click, so the
            // white fill and the touch ripple follow the 16 dp corners. Padding comes last, so the
            // clickable area includes the 12 dp inset.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(16.dp))
                    .background(Color.White)
                    .clickableDebounce {
                        onClick()
                    }
                    .padding(12.dp)
            ) {
                // A null or blank imageUrl skips the image entirely, and the title then sits at
                // the top of the card with only its 10 dp top padding.
                note.imageUrl?.let { image ->
                    if (image.isNotBlank()) {
                        // The image is cropped to fill a full-width, 140 dp tall box, so images of
                        // different proportions all take the same height.
                        AsyncImage(
                            model = image,
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(16.dp))
                                .height(140.dp),
                            contentScale = ContentScale.Crop
                        )
                    }
                }
                PdsText(
                    text = note.title,
                    modifier = Modifier.padding(top = 10.dp),
                    color = PDSTheme.colors.base.textPrimary,
                    style = PDSTheme.typography.heading.medium
                )
                PdsText(
                    text = note.subtitle,
                    modifier = Modifier.padding(top = 4.dp, bottom = 8.dp),
                    color = PDSTheme.colors.base.textSecondary,
                    style = PDSTheme.typography.body.small
                )
                LazyRow(
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    items(note.actions) { flag ->
                        Box(
                            modifier = Modifier
                                .background(Color.Gray)
                                .size(48.dp)
                        )
                    }
                }
            }
        }
    }

    /**
     * Returns a view that hosts Compose through setContent. The header's back action pops the
     * navigation back stack, and centerContent holds the tabs, the list and the spinner.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return setContent {
            PageContainer(
                content = {
                    SuperAppHeader(
                        title = stringResource(R.string.notifications),
                        onBack = { findNavController().popBackStack() }
                    )
                },
                centerContent = {
                    var selectedClient by remember { mutableStateOf(SuperAppClient.LANVOTIA) }
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(PDSTheme.colors.base.background)
                    ) {
                        // Drawn first in the Box and stretched with FillBounds, so it covers the
                        // whole area behind the tab bar and the list, whatever its own aspect
                        // ratio.
                        Image(
                            painter = painterResource(R.drawable.ic_super_app_backgorund_new),
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.FillBounds
                        )
                        // Stacks the white tab bar, rounded only at the bottom, above the list.
                        // The spinner further down is a later child of the outer Box, so it draws
                        // over both.
                        Column {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clip(RoundedCornerShape(bottomStart = 16.dp, bottomEnd = 16.dp))
                                    .background(Color.White)
                            ) {
                                // Pick the initial tab from the "client" argument
                                LaunchedEffect(client) {
                                    // Falls back to LANVOTIA when the "client" argument is absent
                                    // (empty string) or matches no entry's key, so the screen
                                    // always has a valid tab to show.
                                    selectedClient =
                                        SuperAppClient.entries.firstOrNull { it.key == client }
                                            ?: SuperAppClient.LANVOTIA
                                }
                                // Keyed on the selected tab, so every tab switch reloads
                                // notifications for that client; the first run happens with
                                // LANVOTIA before the argument effect above may change it, which
                                // can trigger two loads on entry.
                                LaunchedEffect(selectedClient) {
                                    viewModel.load(appClient = selectedClient)
                                }
                                // Both flows start as false, so SuperAppTab receives false for
                                // FRESH and AIRBA until clientTabs emits its first values.
                                val hasFresh by viewModel.clientTabs.hasFresh().collectAsState(initial = false)
                                val hasAirba by viewModel.clientTabs.hasAirba().collectAsState(initial = false)
                                // onSelect only updates selectedClient. The reload happens through
                                // the LaunchedEffect keyed on that value.
                                SuperAppTab(
                                    selectedTab = selectedClient,
                                    hasFresh = hasFresh,
                                    hasAirba = hasAirba,
                                    onSelect = { newClient ->
                                        selectedClient = newClient
                                    }
                                )
                            }
                            // NotificationItems is an extension on ColumnScope, so it can only be
                            // called inside this Column. Its align calls center the empty-state
                            // image and text horizontally within this Column.
                            NotificationItems(client = selectedClient)
                        }
                        // Reads the same isLoading flow as NotificationItems. While it is true, a
                        // 48 dp spinner is centered over the whole area.
                        if (viewModel.isLoading.collectAsState().value) {
                            ProgressIndicator(
                                modifier = Modifier.align(Alignment.Center),
                                size = 48.dp
                            )
                        }
                    }
                }
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with viewLifecycleOwner, so the observer is tied to the fragment's view and is
        // added again each time the view is created. The handler acts only when
        // getContentIfNotHandled returns non-null content.
        viewModel.linkerScreenEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                // Completes the LANVOTIA route that starts with viewModel.navigateToLanvotia in
                // the card click handler. It passes this fragment and the event's content to the
                // navigator.
                navigator.openLanvotia(this, it)
            }
        }
    }
}
