package kz.lanvotia.superapp.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import basefragment.BaseBindingFragment
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.components.PageContainer
import kz.lanvotia.mobile.pixeldesignsystem.compose.header.SuperAppHeader
import kz.lanvotia.mobile.pixeldesignsystem.compose.setContent
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import kz.lanvotia.superapp.domain.SuperAppClient
import superappnavigation.Navigator
import superappresources.R
import titles.ClientTitles

/**
 * The notifications of all the super app's clients at once (the view model's load() for all; Airba's and
 * Fresh's while available), under each client's name; a tapped one opens as on SuperAppNotificationsFragment.
 */
class SuperAppNotificationAppsFragment : BaseBindingFragment() {

    lateinit var navigator: Navigator

    private val viewModel by viewModels<SuperAppNotificationViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = setContent {
        PageContainer(
            content = { SuperAppHeader(title = stringResource(R.string.notifications), onBack = { findNavController().popBackStack() }) },
            centerContent = {
                val groups by viewModel.filteredNotifications.collectAsState()
                LazyColumn {
                    groups.forEach { group ->
                        item { PdsText(text = ClientTitles.titleOf(group.client), modifier = Modifier.padding(16.dp), style = PDSTheme.typography.heading.medium) }
                        group.notifications.forEach { note ->
                            item {
                                PdsText(text = note.title, modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp).clickable {
                                    when (group.client) {
                                        SuperAppClient.LANVOTIA -> viewModel.navigateToLanvotia(note)
                                        SuperAppClient.FRESH -> navigator.openFresh(this@SuperAppNotificationAppsFragment, note.link)
                                        SuperAppClient.AIRBA -> navigator.openAirba(this@SuperAppNotificationAppsFragment, note.link)
                                    }
                                })
                            }
                        }
                    }
                }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.load()
        viewModel.linkerScreenEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { navigator.openLanvotia(this, it) }
        }
    }
}
