/*
 * Shows the notification center as a Compose page inside a fragment: a top bar, a filter area
 * pinned to the top, and the notification list filling the space below it. Both composables and
 * the fragment's view setup read the same fragment-scoped ViewModel. Once the view exists, the
 * fragment loads notifications on first use, turns linker events into navigation, and cancels the
 * app's shown system notifications.
 */
package kz.lanvotia.mobile.screens.notificationcenter

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.compose.ui.unit.dp
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.components.PageContainer
import kz.lanvotia.mobile.pixeldesignsystem.compose.setContent
import kz.lanvotia.mobile.pixeldesignsystem.compose.toolbar.PdsTopAppBar
import app.core.LinkerNavigator
import base.BaseFragment

class NotificationCenterFragment : BaseFragment() {
    /**
     * Scoped to the fragment rather than its view, so this state outlives view recreation and is
     * shared by FilterView and NotificationItems.
     */
    private val viewModel: NotificationCenterViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = setContent {
        PageContainer(
            content = {
                PdsTopAppBar(
                    title = stringResource(R.string.notifications),
                    hasNavigation = true,
                )
            },
            centerContent = {
            ConstraintLayout(
                modifier = Modifier.fillMaxSize().padding(top = 1.dp),
            ) {
                // References used to place the content box directly under the filter box.
                val (filter, content) = createRefs()

                Box(
                    modifier = Modifier
                        .background(PDSTheme.colors.background.primary)
                        .constrainAs(filter) {
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        },
                    content = { FilterView(viewModel) },
                )
                Box(
                    modifier = Modifier.constrainAs(content) {
                        // Anchoring the top to the filter's bottom and using fillToConstraints
                        // gives the list exactly the height left between the filter and the parent
                        // bottom, so it neither wraps its content nor overlaps the filter.
                        top.linkTo(filter.bottom)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        height = Dimension.fillToConstraints
                    },
                    content = { NotificationItems(viewModel) },
                )
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Skipped when isFirstLoad is false, so a view rebuilt while the same ViewModel is kept
        // does not call loadNotifications again.
        if (viewModel.isFirstLoad) {
            viewModel.loadNotifications()
        }

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so
        // findNavController and requireContext run only while the view exists; navigation happens
        // only when getContentIfNotHandled returns non-null.
        viewModel.linkerScreenEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { screenType ->
                LinkerNavigator.redirectNewScreen(
                    navController = findNavController(),
                    screen = screenType,
                    context = requireContext(),
                )
            }
        }

        // Opening the notification center dismisses all shown system notifications
        val notificationManager =
            activity?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        notificationManager?.cancelAll()
    }
}
