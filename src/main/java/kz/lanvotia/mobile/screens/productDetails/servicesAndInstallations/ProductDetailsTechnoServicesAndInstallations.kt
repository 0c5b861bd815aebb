package kz.lanvotia.mobile.screens.productDetails.servicesAndInstallations

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.feedback2.CartContext
import kz.lanvotia.cart.ui.technoservice.TechnoServicesBottomSheetSelection
import kz.lanvotia.cart.ui.technoservice.isSelected
import kz.lanvotia.cart.ui.technoservice.model.CartServiceItem
import kz.lanvotia.cart.ui.technoservice.price
import kz.lanvotia.cart.ui.technoservice.title
import kz.lanvotia.cart.ui.technoservice.viewmodel.TechnoServicesAndInstallationsViewModel
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import price.toPriceWithCurrency

/**
 * The product page's services block: the services offered with the product (the services sheet's
 * view model, for [state]) one a row, a chosen one marked; "all" opens the sheet ([onAdd]), a row
 * chooses its service ([onSelect], through the sheet's own selection), a service's rating opens its
 * reviews ([onNavigateToFeedback]). Nothing shows while the product has no services.
 */
@Composable
fun ProductDetailsTechnoServicesAndInstallations(
    state: CartContext,
    onAdd: () -> Unit,
    onSelect: (CartServiceItem) -> Unit,
    onNavigateToFeedback: (String) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: TechnoServicesAndInstallationsViewModel = hiltViewModel(),
) {
    val categories by viewModel.categoriesStateFlow.collectAsStateWithLifecycle()
    LaunchedEffect(state) {
        viewModel.cartContextStateFlow.value = state
    }
    val services = categories.flatMap { it.services }
    if (services.isEmpty()) return
    val select = TechnoServicesBottomSheetSelection(viewModel, onSelect)
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(Modifier.fillMaxWidth().clickable(onClick = onAdd).padding(horizontal = 16.dp)) {
            PdsText(text = stringResource(R.string.services_and_installation_count), modifier = Modifier.weight(1f))
            PdsText(text = stringResource(R.string.all_lowercase), color = PDSTheme.colors.brand.primary)
        }
        services.forEach { service ->
            Row(Modifier.fillMaxWidth().clickable { select(service) }.padding(horizontal = 16.dp)) {
                PdsText(text = (if (service.isSelected) "✓ " else "") + service.title, modifier = Modifier.weight(1f))
                PdsText(text = service.price.toPriceWithCurrency(true))
            }
            // The service's reviews, when it has any: its rating opens them.
            service.getFeedbacks()?.takeIf { it.count > 0 }?.let { feedbacks ->
                PdsText(
                    text = "★ ${feedbacks.ratingText} (${feedbacks.count})",
                    modifier = Modifier.clickable { onNavigateToFeedback(service.getSku().value) }.padding(horizontal = 16.dp),
                    color = PDSTheme.colors.brand.primary,
                )
            }
        }
    }
}
