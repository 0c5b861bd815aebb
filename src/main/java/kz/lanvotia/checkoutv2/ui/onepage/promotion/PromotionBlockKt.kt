/*
 * Renders the promotions part of the one-page checkout. PromotionBlock reads the promotions state
 * and user data from the view model and, once the state is a success, passes the promotions model,
 * the promo-code result flow and callbacks to PromotionSection. PromotionSection walks the
 * promotion list and picks a block for each promotion type: bonus, cascade or promo code. Each
 * block keeps its switch position in a remembered mutableStateOf and resets it from
 * promotion.isUsed through a LaunchedEffect, so the value from upstream replaces the local one
 * whenever it changes. The promo-code block also collects the result flow to drive its Apply
 * button and input field.
 */
package kz.lanvotia.checkoutv2.ui.onepage.promotion

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import bonusicons.bonusLinear
import formatting.ColorNameFormatter
import fragments.findFragment
import icons.CouponIcon
import app.pds.icons.IconColor
import icons.SaleIcon
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kz.lanvotia.checkoutv2.ui.onepage.OnePageCheckoutViewModel
import kz.lanvotia.checkoutv2.ui.onepage.delivery.GiftCartBonusesDisclaimer
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.ModalBottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.rememberPdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton
import kz.lanvotia.mobile.pixeldesignsystem.compose.ext.showBottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.money.Linear
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.renderIcon
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.InputSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.InputState
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.PDSTextField
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.rememberPDSInputState
import kz.lanvotia.mobile.pixeldesignsystem.compose.switch_.Switch
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import kz.lanvotia.mobile.util.formatPrice
import promotions.BonusPromotion
import promotions.CascadePromotion
import promotions.PromoCodePromotion
import wz.PromotionsInfo as PromotionsModel
import removeicons.removeIcon
import result.Result2
import selectionicons.selectedFilled
import shapes.defaultShape
import pds.theme.PdsTheme

/**
 * One row with an icon, the promotion text, a bonus caption and a switch. Turning the switch on
 * opens a confirmation bottom sheet. Turning it off reports 0 to onSelected right away.
 */
@Composable
fun BonusPromotionBlock(
    promotion:BonusPromotion,
    code: String?,
    onSelected: (Int) -> Unit
){
   Row (
      verticalAlignment = Alignment.CenterVertically,
      modifier = Modifier.padding(start = 16.dp, end = 10.dp)
  ){
      // The icon changes to the selected check once the promotion is used.
      val icon =  if (!promotion.isUsed) bonusLinear else selectedFilled
      renderIcon(
          icon = icon,
          color = IconColor.green100
      )
      Spacer(modifier = Modifier.width(8.dp))
      Column {
          PdsText(
              text = promotion.text.orEmpty(),
              color =  PdsTheme.colors.text.primary,
              style = PdsTheme.typography.body.regular
          )
          val isSelected = promotion.isUsed
          val bonusCount = promotion.balance
          // A balance of 0 shows the no-bonuses text instead of an amount line.
          if (bonusCount!=0){
              val bonusSpent = promotion.chargeInfo
              // Shows chargeInfo while the promotion is used and the full balance otherwise. For
              // example, with a balance of 500 and chargeInfo 200, it shows 200 when used and 500
              // when not.
              PdsText(
                  text = stringResource(R.string.amount_of_bonuses,
                      if (isSelected) bonusSpent.formatPrice(false) else bonusCount.formatPrice(false)),
                  color =   PdsTheme.colors.success.main,
                  style = PdsTheme.typography.caption.regular
              )
              if (isSelected) {
                  // The remainder is balance minus charged, so 500 - 200 gives 300 left.
                  val bonusesLeft = bonusCount - bonusSpent
                  // A remainder of 0 or less hides the line, so a balance of 200 with 200 charged
                  // shows nothing.
                  if (bonusesLeft > 0) {
                      // Only the number takes the medium caption span style. The two resource
                      // parts around it keep the text's own style.
                      val leftText = buildAnnotatedString {
                          append(stringResource(R.string.amount_of_bonuses_left_part1))
                          withStyle(PdsTheme.typography.caption.medium.toSpanStyle()) {
                              append(bonusesLeft.formatPrice(false))
                          }
                          append(stringResource(R.string.amount_of_bonuses_left_part2))
                      }
                      PdsText(
                          text = leftText,
                          color = PdsTheme.colors.text.secondary
                      )
                  }
              }
          } else{
              PdsText(
                  text = stringResource(R.string.u_dont_have_bonuses_yet),
                  color =  PdsTheme.colors.text.secondary,
                  style = PdsTheme.typography.body.regular
              )
          }
      }
      Spacer(modifier = Modifier.weight(1f))
      // Starts false. The effect below runs when the block first enters composition and again each
      // time isUsed changes, so the switch copies the upstream value.
      val checked = remember { mutableStateOf(false) }
      LaunchedEffect(promotion.isUsed) {
          checked.value = promotion.isUsed
      }
      val activity = PdsTheme.activity
      // Both sheet states are remembered here so they survive recomposition. skipHalfExpanded sets
      // the bonus sheet to open fully, with no half-expanded step.
      val bonusSheetState = rememberPdsModalBottomSheetState(skipHalfExpanded = true)
      val infoSheetState = rememberPdsModalBottomSheetState(skipHalfExpanded = true)
      // Turning the switch on asks for confirmation in a bottom sheet first
      Switch(checked = checked.value, enabled =promotion.isAvailable,  onCheckedChange = { value->
              if (value) {
                  // If no fragment is found, nothing happens and the switch stays off. This branch
                  // never sets checked, so the switch turns on only when promotion.isUsed later
                  // becomes true.
                  val fragment = findFragment(activity)
                  if (fragment != null) {
                      fragment.showBottomSheet(bonusSheetState) {
                          // The sheet's approve callback passes the whole balance, not chargeInfo,
                          // to onSelected.
                          BonusPromotionBottomSheet(
                              state = bonusSheetState,
                              bonusAmount = promotion.balance,
                              onApprove = { onSelected(promotion.balance) }
                          )
                      }
                  }
              } else {
                  // Switching off does update the local state at once, before any upstream change
                  // arrives.
                  checked.value = false
                  onSelected(0)
              }
          }
      )
  }
}
/**
 * One row whose icon, icon colour and saving-caption colour follow isUsed: yellow and warning when
 * unused, green and success when used. The switch is always enabled. It updates its local state
 * first and then reports the new value.
 */
@Composable
fun CascadePromotionBlock(
    promotion: CascadePromotion,
    onCheckedChange:(Boolean)->Unit
){
    Row (
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.padding(start = 16.dp, end = 10.dp)
    ){
        val icon = if (!promotion.isUsed) SaleIcon.Linear else selectedFilled
        val isEnabled = promotion.isUsed
        val color = if (!isEnabled) IconColor.yellow100 else IconColor.green100
        renderIcon(
            icon = icon,
            color = color
        )
        Spacer(modifier = Modifier.width(8.dp))
        Column{
            PdsText(
                text = promotion.text.orEmpty(),
                color = PdsTheme.colors.text.primary,
                style = PdsTheme.typography.body.regular
            )
            PdsText(
                text = stringResource(R.string.cascade_saving, promotion.balance.formatPrice(false)),
                color = if (isEnabled) PdsTheme.colors.success.main else PdsTheme.colors.warning.main,
                style = PdsTheme.typography.caption.regular
            )
        }
        Spacer(modifier = Modifier.weight(1f))
        val checked = remember { mutableStateOf(false) }
        // The key isEnabled equals promotion.isUsed, so the local switch is reset only when the
        // upstream used flag flips.
        LaunchedEffect(isEnabled) {
            checked.value = promotion.isUsed
        }
        Switch(checked = checked.value, enabled = true, onCheckedChange = { value ->
            checked.value = value
            onCheckedChange(value)
        })
    }
}

/**
 * Up to three parts: a header row with a switch, an input row for typing a code, and a card for an
 * applied code. The input row shows only while the switch is on and no promoCodeInfo exists. The
 * card shows only when promoCodeInfo exists and the promotion is used.
 */
@Composable
fun PromoCodePromotionBlock(
    promotion: PromoCodePromotion,
    onApply: (String) -> Unit,
    onCancel: () -> Unit,
    onRemove: () -> Unit,
    flow: Flow<Result2<Unit>>

) {
    Column {
        // Declared outside the header Row so that the input row further down can read the same
        // switch state.
        val checked = remember { mutableStateOf(false) }
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(start = 16.dp, end = 10.dp)
        ) {
            val icon = if (!promotion.isUsed) CouponIcon.Linear else selectedFilled
            val isSelected = promotion.isUsed
            val color = if (!isSelected) IconColor.grey90 else IconColor.green100
            renderIcon(
                icon = icon,
                color = color
            )
            Spacer(modifier = Modifier.width(8.dp))
            Column {
                PdsText(
                    text = promotion.text.orEmpty(),
                    color =  PdsTheme.colors.text.primary,
                    style = PdsTheme.typography.body.regular
                )
            }
            Spacer(modifier = Modifier.weight(1f))
            // If the promotion is used, the switch turns on. If it is unused but promoCodeInfo
            // exists, the switch turns off. If it is unused with no info, the switch is left
            // alone, so a switch the user turned on to type a code stays on.
            LaunchedEffect(isSelected) {
                if (promotion.isUsed) {
                    checked.value = true
                } else if (promotion.promoCodeInfo != null) {
                    checked.value = false
                }
            }
            // Switching on with existing promoCodeInfo applies that code again. Switching on
            // without it only opens the input row. Switching off calls onRemove.
            Switch(checked = checked.value, enabled = true, onCheckedChange = { value ->
                checked.value = value
                if (value) {
                    promotion.promoCodeInfo?.let { onApply(it.code) }
                } else {
                    onRemove()
                }
            })
        }
        val applied = promotion.promoCodeInfo
        // Input for a new code is shown while the switch is on and nothing is applied yet
        if (checked.value && applied == null) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, bottom = 13.dp)
            ) {
                // Starts Disabled. This state, like the input state, is discarded when the row
                // leaves composition, which happens when the switch turns off or a code becomes
                // applied.
                val buttonState = remember { mutableStateOf(ButtonState.Disabled) }
                val couponCode = promotion.code
                // The field is prefilled from promotion.code, or empty when that is null.
                val inputState = rememberPDSInputState(text = couponCode ?: "")
                PDSTextField(
                    size = InputSize.XL,
                    modifier = Modifier.weight(1f),
                    state = inputState,
                    label = stringResource(R.string.promocode_or_cert_enter)
                )
                // Every result emitted by the flow sets the button (loading while the code is
                // applied, then back to Enabled or Disabled from the current text) and puts a
                // refused code's message on the field.
                LaunchedEffect(Unit) {
                    // Keyed on Unit, so collection starts once each time the row enters
                    // composition and is cancelled when the row leaves.
                    flow.collectPromoCodeState(buttonState, inputState)
                }
                LaunchedEffect(inputState.textState.value) {
                    // Typing changes only Enabled or Disabled, so any other state set from the
                    // flow is kept. For example, an empty text gives Disabled and "AB12" gives
                    // Enabled.
                    if (buttonState.value == ButtonState.Enabled || buttonState.value == ButtonState.Disabled) {
                        buttonState.value =
                            if (inputState.textState.value.isEmpty()) ButtonState.Disabled else ButtonState.Enabled
                    }
                }
                // The key is a Boolean, so the effect runs when the row enters composition and
                // whenever that Boolean flips. Each run copies promotion.code back into the field
                // and sets the input state to ENABLED.
                LaunchedEffect(checked.value && couponCode != null && couponCode.isNotEmpty()) {
                    inputState.textState.value = promotion.code ?: ""
                    inputState.stateHolder.value = InputState.ENABLED
                }
                Spacer(modifier = Modifier.width(8.dp))
                // The click sends the field text exactly as it stands, with no trimming.
                PDSButton(
                    onClick = { onApply(inputState.textState.value) },
                    text = stringResource(R.string.apply),
                    size = ButtonSize.XL,
                    style = ButtonStyle.SECONDARY,
                    state = buttonState.value
                )
            }
        }
        // If promoCodeInfo exists but the promotion is unused, neither the card nor the input row
        // is drawn.
        applied?.let{
            if (promotion.isUsed) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp, bottom = 13.dp)
                        .border(1.dp, PdsTheme.colors.text.tertiary, defaultShape)
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                ) {
                    Column {
                        // The discount is formatted with the true flag and prefixed with a minus
                        // sign.
                        PdsText(
                            text ="- ${ it.discount.formatPrice(true)}",
                            color = PdsTheme.colors.success.main,
                            style = PdsTheme.typography.body.medium
                        )
                        PdsText(
                            text = it.code,
                            color = PdsTheme.colors.text.secondary,
                            style = PdsTheme.typography.body.medium
                        )
                    }
                    Spacer(modifier = Modifier.width(8.dp).weight(1f))
                    // The remove icon calls onCancel, which is a different path from the
                    // switch-off path, which calls onRemove.
                    renderIcon(
                        icon = removeIcon,
                        modifier = Modifier.clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(),
                            onClick = { onCancel() }
                        ),
                        color = IconColor.secondary100
                    )
                }
            }
        }
    }

}

/**
 * Draws nothing until the promotions state is Result2.Success. Any other state gives an empty
 * branch.
 */
@Composable
fun PromotionBlock(
    viewModel: OnePageCheckoutViewModel
){
    val verySecretPromotion =  viewModel.promotionsDelegate.state.collectAsState()
    val promoCodeResults = viewModel.promotionsDelegate.promoState
    val customerState = viewModel.userDelegate.userData.collectAsState()
    val showGiftCarts = viewModel.shouldShowGiftCarts()
    val value = verySecretPromotion.value
    when(value)
    {
        is Result2.Success-> {
            val contact = customerState.value?.phone
            // The code is null when there is no user data or no phone. Otherwise it is the phone
            // passed through ColorNameFormatter.
            val code = if (contact != null) ColorNameFormatter.format(contact) else null
            // The cast expects the success value to be a PromotionsModel, and any other type
            // throws. Bonus and cascade changes go straight to the delegate's checkoutManager. The
            // promo calls run with the delegate as an implicit receiver.
            PromotionSection(
                value.value as PromotionsModel,
                promoCodeResults,
                code,
                showGiftCarts,
                { viewModel.promotionsDelegate.checkoutManager.setBonusPromotion(it) },
                { viewModel.promotionsDelegate.checkoutManager.setCascade(it) },
                { with(viewModel.promotionsDelegate) { viewModel.applyPromoOrGift(it) } },
                { with(viewModel.promotionsDelegate) { viewModel.disablePromoOrGift() } },
                { with(viewModel.promotionsDelegate) { viewModel.removePromoOrGift() } },
            )
        }
        else-> {}
    }
}

/**
 * A titled column with one block per promotion, in list order. Bonus and cascade blocks get 13dp
 * above, except at index 0, and 13dp below. Promo-code blocks get 4dp on both sides. Unknown types
 * draw nothing.
 */
@Composable
fun PromotionSection(
    promotions: PromotionsModel,
    flow: Flow<Result2<Unit>>,
    code: String?,
    isEnabled: Boolean,
    onBonusSelected: (Int) -> Unit,
    onCascadeChanged: (Boolean) -> Unit,
    onPromoApply: (String) -> Unit,
    onPromoCancel: () -> Unit,
    onPromoRemove: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(PdsTheme.colors.background.primary)
    ) {
        PdsText(
            text = stringResource(R.string.checkout_step_promotion),
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 24.dp, bottom = 9.dp),
            color = PdsTheme.colors.text.primary,
            style = PdsTheme.typography.title.medium
        )
        Column {
            promotions.promotions.forEachIndexed { index, promotion ->
                when (promotion) {
                    is BonusPromotion -> {
                        if (index != 0) {
                            Spacer(modifier = Modifier.height(13.dp))
                        }
                        BonusPromotionBlock(promotion, code, onBonusSelected)
                        Spacer(modifier = Modifier.height(13.dp))
                    }
                    is CascadePromotion -> {
                        if (index != 0) {
                            Spacer(modifier = Modifier.height(13.dp))
                        }
                        CascadePromotionBlock(promotion, onCascadeChanged)
                        Spacer(modifier = Modifier.height(13.dp))
                    }
                    is PromoCodePromotion -> {
                        Spacer(modifier = Modifier.height(4.dp))
                        PromoCodePromotionBlock(
                            promotion,
                            onPromoApply,
                            onPromoCancel,
                            onPromoRemove,
                            flow,
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                    }
                    else -> {}
                }
                // A divider follows every item except the last, including unknown types. For
                // example, three promotions give two dividers.
                if (index != promotions.promotions.size - 1) {
                    Divider(
                        modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                        color = PdsTheme.colors.background.divider
                    )
                }
            }
        }
        // isEnabled comes from shouldShowGiftCarts in PromotionBlock.
        if (isEnabled) {
            GiftCartBonusesDisclaimer()
        }
    }
}
/**
 * A modal sheet driven by the given state. Its content is the bonus amount line, formatted the
 * same way as the caption in BonusPromotionBlock.
 */
@Composable
fun BonusPromotionBottomSheet(
    state: PdsModalBottomSheetState,
    bonusAmount: Int,
    scope: CoroutineScope = rememberCoroutineScope(),
    onApprove: () -> Unit
) {

    ModalBottomSheet(
        sheetState = state
    ) {
        Column {
            PdsText(
                text =  stringResource(R.string.amount_of_bonuses,
                    bonusAmount.formatPrice(false)),
                color = PdsTheme.colors.text.primary,
                style = PdsTheme.typography.body.regular

            )
        }
    }

}
