package kz.lanvotia.mobile.screens.profile.bonusDetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import base.BaseFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.toolbar.PdsTopAppBar
import kz.lanvotia.mobile.screens.profile.bonusDetail.viewModel.BonusDetailViewModel
import kz.lanvotia.mobile.screens.profile.userProfile.profile.ui.bonuses.BonusStatus
import state.BonusDetailUiState

/** The user's bonuses in detail (the profile page's bonus card opens it): balance, level, progress to the next level, nearest expiry. */
@AndroidEntryPoint
class BonusDetailFragment : BaseFragment() {

    @Inject
    lateinit var sessionManager: SessionManager

    val viewModel: BonusDetailViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                PDSTheme {
                    Column {
                        PdsTopAppBar(stringResource(R.string.my_bonuses), hasNavigation = true)
                        (viewModel.uiState.collectAsState().value as? BonusDetailUiState.Loaded)?.info?.let { info ->
                            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                                Text(stringResource(R.string.plus_amount_bonuses_without_plus, info.discount), style = PDSTheme.typography.bold.headline)
                                Text(stringResource(if (info.userLevel == BonusStatus.BLACK) R.string.black else R.string.orange))
                                Text("${info.accumulatedSale} / ${info.totalSale}")
                                LinearProgressIndicator(info.progress, Modifier.fillMaxWidth())
                                info.nearestEndDate?.let { Text("${info.nearestSum.orEmpty()} " + stringResource(R.string.expire_date, it)) }
                            }
                        }
                    }
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getBonuses(sessionManager.fetchAccessToken(), sessionManager.getCityId())
        }
    }
}
