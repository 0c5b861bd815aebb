/*
 * Shows the bonus screen as Compose content inside a fragment: a header switches between three
 * tabs, and a centred spinner covers them while the view model reports loading. Each tab change
 * starts that tab's load: limit and bonuses for tab 0, a reset-then-fetch of history for tab 1,
 * and a locally built FAQ list for tab 2. The history tab pages forward by bumping the view
 * model's page and calling loadHistoryNext as the list nears its end. Data comes from view model
 * flows, plus one FAQ flow held by the fragment.
 */
package kz.lanvotia.superapp.bonus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import base.BaseBindingFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.setContent
import kz.lanvotia.superapp.bonus.components.BonusFAQTab
import kz.lanvotia.superapp.bonus.components.BonusHeader
import kz.lanvotia.superapp.bonus.components.BonusHistoryTab
import kz.lanvotia.superapp.bonus.components.BonusesTab
import model.InfoItem
import navigation.SuperAppNavigator
import app.resources4.DrawableIds
import app.resources4.ResourceIds

class SuperAppBonusFragment : BaseBindingFragment() {

    @Inject
    lateinit var navigator: SuperAppNavigator

    private val viewModel: SuperAppBonusViewModel by viewModels()

	/**
	 * FAQ entries are built in the fragment because they need getString; the composable collects
	 * only the read-only view below.
	 */
	private val infoItemsState = MutableStateFlow(emptyList<InfoItem>())
    private val infoItems = infoItemsState.asStateFlow()

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		return setContent {
			Box(
				modifier = Modifier,
				contentAlignment = Alignment.TopStart
			) {
				val isLoading by viewModel.isLoading.collectAsState()

				Column(
					modifier = Modifier
						.fillMaxSize()
						.paint(
							painterResource(DrawableIds.ic_super_app_backgorund_new),
							contentScale = ContentScale.Crop
						),
					verticalArrangement = Arrangement.Top,
					horizontalAlignment = Alignment.CenterHorizontally
				) {
					// 0 - bonuses, 1 - history (paginated), 2 - FAQ
					var pageIndex by remember { mutableIntStateOf(0) }

					// Keyed on pageIndex, so it runs again on every tab change, and going back to
					// a visited tab reloads its data.
					LaunchedEffect(pageIndex) {
						when (pageIndex) {
							0 -> {
								viewModel.checkLimit()
								viewModel.loadBonuses()
							}

							1 -> {
								// Page goes back to 1 and pagination is switched off before the
								// first fetch, so the scroll effect cannot ask for a next page
								// until canPaginate turns true again.
								viewModel.page = 1
								viewModel.canPaginate.value = false
								viewModel.loadHistory()
							}

							// The limit is read once, when this list is built, so the FAQ text
							// shows the value from the moment the tab was opened.
							2 -> infoItemsState.value = listOf(
								InfoItem(
									getString(ResourceIds.bonus_how_work_it),
									getString(ResourceIds.bonus_how_work_it_description)
								),
								InfoItem(
									getString(ResourceIds.bonus_exchange_rate),
									getString(ResourceIds.bonus_exchange_rate_description)
								),
								InfoItem(
									getString(ResourceIds.bonus_history),
									getString(ResourceIds.bonus_history_description)
								),
								InfoItem(
									getString(ResourceIds.transaction_limit),
									getString(
										ResourceIds.transaction_limit_description,
										viewModel.limit.toString()
									)
								)
							)
						}
					}

					val isBonusVisible by viewModel.canConvert.collectAsState()
					val bonuses by viewModel.bonuses.collectAsState()
					val history by viewModel.history.collectAsState()
					val faqItems by infoItems.collectAsState()
					val canPaginate by viewModel.canPaginate.collectAsState()

					BonusHeader(
						selectedTab = pageIndex,
						modifier = Modifier,
						onClickBack = { findNavController().popBackStack() },
						changeTab = { pageIndex = it }
					)

					when (pageIndex) {
						0 -> BonusesTab(
							limit = viewModel.limit,
							bonuses = bonuses,
							navToConvert = { client -> navigator.openBonusConverter(this@SuperAppBonusFragment, client) },
							isExchangeEnabled = isBonusVisible,
						)

						1 -> {
							val state = rememberLazyListState()

							// canPaginate is read through its State inside derivedStateOf, so
							// changes are tracked. Example: with 20 items the trigger fires once
							// the last visible index reaches 14. With an empty list the fallback
							// -9 is below -6, so it stays false.
							val shouldStartPaginate by remember {
								derivedStateOf {
									canPaginate &&
										(state.layoutInfo.visibleItemsInfo.lastOrNull()?.index
											?: -9) >= (state.layoutInfo.totalItemsCount - 6)
								}
							}

							LaunchedEffect(shouldStartPaginate) {
								// The live flow value is checked again because the composed value
								// can lag. Page is raised before loadHistoryNext, so the load sees
								// the new number. The effect reruns only when shouldStartPaginate
								// flips, so staying near the end does not fire again.
								if (canPaginate && shouldStartPaginate) {
									if (viewModel.canPaginate.value) {
										viewModel.page++
										viewModel.loadHistoryNext()
									}
								}
							}

							BonusHistoryTab(
								history = history,
								lazyListState = state
							)
						}

						2 -> BonusFAQTab(faqItems)
					}
				}

				// Placed after the Column in the same Box, so the spinner draws on top of the tab
				// content.
				if (isLoading) {
					val colors = PDSTheme.colors
					CircularProgressIndicator(
						modifier = Modifier
							.align(Alignment.Center)
							.width(48.dp)
							.height(48.dp),
						color = colors.primary.main,
						strokeWidth = 3.dp
					)
				}
			}
		}
	}
}
