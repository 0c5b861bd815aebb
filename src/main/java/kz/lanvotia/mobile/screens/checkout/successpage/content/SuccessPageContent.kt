/*
 * Renders the checkout result screen as one scrollable column: an outcome card followed by product
 * recommendations. SuccessPageContainer takes the order-details and recommendation LiveData from
 * the Hilt-provided SuccessPageViewModel and turns each into Compose State. It passes them down
 * together with navigation and action callbacks supplied by the caller. SuccessPageContent reads
 * the order once per composition and branches on isSuccess to choose the animation, icon, colour
 * and message. It then shows either the order info with a calendar action or a pay button, and on
 * failure adds a tappable help-desk line that opens the phone dialer.
 */
package kz.lanvotia.mobile.screens.checkout.successpage.content

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import kz.lanvotia.cart.recommendation.model.RecommendedProductDetailsUI
import kz.lanvotia.domain.models.cartcontent.Payment
import kz.lanvotia.domain.models.cartcontent.ShippingEntity
import kz.lanvotia.domain.models.order.OrderEntity
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton
import kz.lanvotia.mobile.screens.checkout.successpage.SuccessPageViewModel
import app.order.models.OrderDetailsEntity
import theme.PdsThemeWrapper

/**
 * The model default is resolved through Hilt, so callers normally pass only the callbacks. Because
 * openPaymentWebView is the last parameter, it can be given as a trailing lambda.
 */
@Composable
fun SuccessPageContainer(
    isSuccess: Boolean,
    addToCalendar: (ShippingEntity) -> Unit,
    goToOrderDetails: () -> Unit,
    navigateToCart: () -> Unit,
    addToWishList: (ProductCC, Boolean) -> Unit,
    addToCart: (RecommendedProductDetailsUI) -> Unit,
    navigateToPdp: (RecommendedProductDetailsUI) -> Unit,
    model: SuccessPageViewModel = hiltViewModel(),
    openPaymentWebView: (OrderEntity?) -> Unit
) {
    // The scroll modifier sits on the outer column, so the outcome card and the recommendations
    // scroll together as one list.
    Column(
        modifier = Modifier
            .fillMaxWidth(1f)
            .wrapContentHeight()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // observeAsState without an initial value yields null until the LiveData first emits, so
        // the content below must cope with a missing order.
        SuccessPageContent(
            isSuccess,
            addToCalendar,
            goToOrderDetails,
            model.orderDetails.observeAsState(),
            openPaymentWebView
        )
        // Recommendations are observed the same way, and the product-page, cart, cart-navigation
        // and wishlist callbacks are forwarded unchanged.
        ReesRecommendation(
            navigateToPdp,
            addToCart,
            navigateToCart,
            addToWishList,
            model.recommendations.observeAsState()
        )
    }
}

/**
 * The order can be absent at two levels, either a null State or a null value inside it.
 * openPaymentWebView defaults to null, which makes the pay button a no-op when it is omitted.
 */
@Composable
fun SuccessPageContent(
    isSuccess: Boolean,
    addToCalendar: (ShippingEntity) -> Unit,
    goToOrderDetails: () -> Unit,
    order: State<OrderDetailsEntity?>?,
    openPaymentWebView: ((OrderEntity?) -> Unit)? = null
) {
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 14.dp)
            .fillMaxWidth(1f)
            .wrapContentHeight()
            .background(PdsThemeWrapper.getColors().surface.primary, RoundedCornerShape(8.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The order is copied into a local once, so every branch below reads the same snapshot.
        // The local stays null while the order is still loading.
        var orderDetails: OrderEntity? = null
        order?.value?.order?.let {
            orderDetails = it
        }

        // Both outcomes loop their animation forever; only the raw resource differs.
        val rawRes = if (isSuccess) R.raw.wow else R.raw.cry
        // The composition loads asynchronously and its value is null until parsed, so the
        // animation area stays empty at first.
        val lottieComposition =
            rememberLottieComposition(spec = LottieCompositionSpec.RawRes(rawRes))
        LottieAnimation(
            composition = lottieComposition.value,
            modifier = Modifier
                .padding(top = 24.dp)
                .size(136.dp)
                .align(Alignment.CenterHorizontally),
            iterations = LottieConstants.IterateForever,
        )

        Row(
            modifier = Modifier
                .padding(top = 17.dp)
                .fillMaxWidth(1f)
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // The icon, the tint and the message all key off isSuccess, so they always agree with
            // one another.
            val statusId = if (isSuccess) R.drawable.ic_check_good else R.drawable.ic_warning_red
            val messageColor = if (isSuccess) {
                PdsThemeWrapper.getColors().success.primary
            } else {
                PdsThemeWrapper.getColors().danger.strong
            }

            // Any failure shows not_paid, whatever the payment. On success, a payment type equal
            // to one of the six listed card values (for example SBERPAY_CARD) gives the
            // paid-with-card text. CASH, any other type, or a missing payment gives
            // order_successfully_processed, because the cash branch and the fallback return the
            // same string.
            val message = if (isSuccess) {
                if (orderDetails?.payment != null && (orderDetails?.payment?.type == Payment.Type.PAYBOX_CARD.value || orderDetails?.payment?.type == Payment.Type.ONE_VISION_CARD.value || orderDetails?.payment?.type == Payment.Type.SYRAREN_CARD.value || orderDetails?.payment?.type == Payment.Type.SBERPAY_CARD.value || orderDetails?.payment?.type == Payment.Type.IOKA_CARD_PAYMENT.value || orderDetails?.payment?.type == Payment.Type.EPAY_CARD.value)) {
                    R.string.order_successfully_paid_with_card
                } else if (orderDetails?.payment != null && orderDetails?.payment?.type == Payment.Type.CASH.value) {
                    R.string.order_successfully_processed
                } else {
                    R.string.order_successfully_processed
                }
            } else {
                R.string.not_paid
            }

            Icon(
                painterResource(id = statusId),
                "",
                Modifier.padding(end = 8.dp),
                tint = messageColor
            )
            Text(
                text = stringResource(id = message),
                color = messageColor,
                style = PdsThemeWrapper.getTypography().body.text1
            )
        }

        // On success the info block appears only once the order has loaded. On failure the pay
        // button shows at once, and a tap before loading hands null to the callback.
        if (isSuccess) {
            orderDetails?.let {
                OrderInfoBlock(order = it, addToCalendar)
            }
        } else {
            PDSButton(
                onClick = { openPaymentWebView?.invoke(orderDetails) },
                modifier = Modifier.padding(16.dp).fillMaxWidth(1f),
                text = stringResource(id = R.string.button_pay),
                size = ButtonSize.L,
                style = ButtonStyle.SECONDARY,
                state = ButtonState.Enabled,
            )
        }
        // The order-history button is shown for both outcomes.
        PDSButton(
            onClick = { goToOrderDetails() },
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                .fillMaxWidth(1f)
                .wrapContentHeight(),
            text = stringResource(id = R.string.go_to_order_history),
            size = ButtonSize.L,
            style = ButtonStyle.TERTIARY,
            state = ButtonState.Enabled,
        )

        // The help-desk line with the dialer shortcut appears only on the failure path.
        if (!isSuccess) {
            // The same string serves both as the text to highlight and as the number to dial.
            val call = stringResource(id = R.string.call_center_number)

            // Help desk text with the call center number highlighted
            val annotatedString = buildAnnotatedString {
                val spanStyle = SpanStyle(
                    color = PdsThemeWrapper.getColors().brand.highlight,
                    fontWeight = FontWeight.Bold
                )
                val str = stringResource(id = R.string.help_desk_number)
                // The search for the number starts at offset zero, so the first occurrence
                // anywhere in the help text gets styled.
                val startIndex = str.indexOf(call)
                // For help text "abcXYZ" and call "XYZ", startIndex is 3 and endIndex is 6. If the
                // number is absent, indexOf returns -1 and the end value is meaningless, which the
                // guard below handles.
                val endIndex = startIndex + call.length
                // The text is appended before styling so that the style offsets point into text
                // the builder already holds.
                append(str)
                // When the number is not found, no style is added, but the full help text is still
                // shown.
                if (startIndex >= 0) {
                    addStyle(
                        style = spanStyle,
                        start = startIndex,
                        end = endIndex
                    )
                }
            }
            // The context is read during composition because the click lambda is not composable
            // and cannot read LocalContext itself.
            val context = LocalContext.current
            val color = PdsThemeWrapper.getColors().neutral.text
            Text(
                text = annotatedString,
                color = color,
                style = PdsThemeWrapper.getTypography().body.text2,
                modifier = Modifier
                    .padding(16.dp)
                    .wrapContentSize()
                    .clickable {
                        // ACTION_DIAL only opens the dialer with the number filled in; the user
                        // still has to place the call, so no call permission is needed.
                        val intent = Intent(Intent.ACTION_DIAL).apply {
                            data = Uri.parse("tel:$call")
                        }
                        // startActivity throws when no app handles the dial intent. The exception
                        // is caught and printed, so the tap does nothing instead of crashing the
                        // screen.
                        try {
                            context.startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
            )
        }
    }
}
