package kz.lanvotia.mobile.screens.profile.userProfile.profile.ui.items

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.screens.profile.userProfile.profile.ProfileFragment
import result.Result2 as ResultState

/**
 * The profile's own sections, one row each: the order history, the saved cards, the addresses and
 * receivers, the user's reviews and support. A row shimmers while the count it rests on loads.
 */
@Composable
internal fun ProfileFragment.initVerticalItemsUi() {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp)
            .padding(top = 8.dp)
            .background(
                color = PDSTheme.colors.background.surface,
                shape = RoundedCornerShape(8.dp)
            )
    ) {
        InitVerticalSectionItemUi(
            itemNameRes = R.string.order_history,
            clickAction = { findNavController().navigate(R.id.orderHistoryFragment) },
            isLoading = profileViewModel.activeOrdersState.value is ResultState.Loading
        )
        InitVerticalSectionItemUi(
            itemNameRes = R.string.my_cards,
            clickAction = { findNavController().navigate(R.id.cardsFragment) },
            isLoading = profileViewModel.savedCardsState.value is ResultState.Loading
        )
        InitVerticalSectionItemUi(
            itemNameRes = R.string.my_addresses,
            clickAction = { findNavController().navigate(R.id.myAddressesAndReceiversFragment) },
            isLoading = false
        )
        InitVerticalSectionItemUi(
            itemNameRes = R.string.my_feedbacks,
            clickAction = { findNavController().navigate(R.id.userFeedbacksFragment) },
            isLoading = profileViewModel.feedbacksState.value is ResultState.Loading
        )
        InitVerticalSectionItemUi(
            itemNameRes = R.string.support,
            clickAction = { findNavController().navigate(R.id.supportFragment) },
            isLoading = false
        )
    }
}
