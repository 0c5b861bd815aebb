package kz.lanvotia.cart.ui.technoservice

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import app.pds.icons.IconPainter
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.PdsIcon
import selectionicons.selectedFilled
import androidx.compose.ui.Modifier
import collections.StableList
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kz.lanvotia.cart.ui.technoservice.model.CartServiceItem
import kz.lanvotia.cart.ui.technoservice.model.CategoryServicesAndInstallationUi

// The services sheet's composables under the names and parameters its split pieces call.

val EmptyDemonstrationCallback get() = EmptyDemonstrationCallBack

@Composable
fun ServicesAndInstallations(
    categories: StableList<CategoryServicesAndInstallationUi>,
    onServiceClick: (CartServiceItem) -> Unit,
    onLinkClick: (String) -> Unit,
    onPhoneClick: (String) -> Unit,
    modifier: Modifier = Modifier,
    onTabSelected: (Int, List<String>) -> Unit = EmptyDemonstrationCallBack,
) = ServicesAndInstallations(categories.toImmutableList(), onServiceClick, onLinkClick, onPhoneClick, modifier, onTabSelected)

@Composable
fun ServicesContent(
    items: StableList<CartServiceItem>,
    onServiceClick: (CartServiceItem) -> Unit,
    onLinkClick: (String) -> Unit,
    modifier: Modifier = Modifier,
    onTabSelected: (Int, List<String>) -> Unit = EmptyDemonstrationCallBack,
) = ServicesContent(items.toImmutableList(), onServiceClick, onLinkClick, modifier, onTabSelected)

@Composable
fun ContentTabPager(tabs: ImmutableList<CartServiceItem>, onTabSelected: (Int) -> Unit, modifier: Modifier = Modifier) =
    ContentTabPager(tabs.map { it.title }.toImmutableList(), onTabSelected, modifier)

@Composable
fun descriptions(items: ImmutableList<String>) = Descriptions(items)

val CartServiceItem.isInCart: Boolean get() = isInCart()

@Composable
fun CartServiceItem.titleWithPrice() = TitleWithPrice(this)

/** The icons a services tab draws. */
enum class ICON_PAINTER { CHECK }

@Composable
fun buildIconPainter(icon: ICON_PAINTER): IconPainter = selectedFilled

@Composable
fun PDSIconCompose(icon: IconPainter, size: Dp, modifier: Modifier = Modifier) = PdsIcon(icon = icon, modifier = modifier.size(size))

/** The scroll of a scrollable tab row to its tab, as Compose's tab rows animate it. */
internal val IndicatorAnimationSpec: AnimationSpec<Float> = tween(durationMillis = 250, easing = FastOutSlowInEasing)
