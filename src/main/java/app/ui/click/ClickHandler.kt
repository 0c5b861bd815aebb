package app.ui.click

import android.text.method.PasswordTransformationMethod
import android.view.View

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController

import com.belritix.inAppNotification.view.component.dialog.BottomSheetDialog

import extensions.hideKeyboard

import kz.lanvotia.domain.models.filters.FilterParams
import kz.lanvotia.domain.models.filters.ParamFilterType
import kz.lanvotia.domain.models.filters.RangeValueFloat
import kz.lanvotia.domain.models.filters.RangeValueInt
import kz.lanvotia.filter.domain.models.CheckListChosenFilterItem
import kz.lanvotia.filter.domain.models.MultiSelectChosenFilterItem
import kz.lanvotia.filter.domain.models.RangeChosenFilterItem
import kz.lanvotia.filter.domain.models.ToggleChosenFilterItem
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.broker.screens.checkout.agree.CheckoutBrokerAgreementFragment
import kz.lanvotia.mobile.model.checkout.order.Payment
import kz.lanvotia.mobile.screens.cart.CartFragment
import kz.lanvotia.mobile.screens.checkout.profile.ChoosePhotoBottomSheet
import kz.lanvotia.mobile.screens.checkout.profile.map.CheckoutCourierMapFragment
import kz.lanvotia.mobile.screens.checkout.elneDor.loader.CheckoutElneDorLoaderFragment
import kz.lanvotia.mobile.screens.delivery.ui.CheckoutMapStoreFragment
import kz.lanvotia.mobile.screens.delivery.ui.receiver.CheckoutDeliveryEditReceiverFragment
import kz.lanvotia.mobile.screens.delivery.ui.receiver.CheckoutDeliveryReceiverFragment
import kz.lanvotia.mobile.screens.filter.FilterFragment
import kz.lanvotia.mobile.screens.main.mainpage.MainFragment
import kz.lanvotia.mobile.screens.main.mainpage.ext.ui.initObservers
import kz.lanvotia.mobile.screens.productDetails.inventory.MapInventoryFragment
import kz.lanvotia.mobile.screens.profile.orderHistory.OrdersDetailsFragment
import kz.lanvotia.mobile.screens.profile.elneDor.verification.IdentificationCalculatorFragment
import kz.lanvotia.mobile.screens.profile.userProfile.feedback.CreateFeedbackFragment
import kz.lanvotia.welcomepage.WelcomeFragment
import kz.lanvotia.welcomepage.WelcomeViewModel

import passwordfield.PasswordToggleDelegate

import ranges.FloatRangeBounds
import ranges.IntRangeBounds

import zendesk.ui.android.common.buttonbanner.ButtonBannerView
import zendesk.ui.android.conversation.conversationextension.conversationextensionheader.ConversationExtensionHeaderState
import zendesk.ui.android.conversation.conversationextension.conversationextensionheader.ConversationExtensionHeaderView

/**
 * Shared click listener; [action] selects which handler runs for [target].
 */
class ClickHandler(
    val target: Any,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> { // Switches the track selection back to auto and closes the settings window
                with((target as androidx.media3.ui.c_2.a_2).`this$0$`) {
                    if (y0 != null && y0.s(29)) {
                        y0.R(y0.y().b().b(1).g(1).a())
                        f.b[1] =
                            resources.getString(PlayerStrings.exo_track_selection_auto)
                        k.dismiss()
                    }
                }
            }
            1 -> {
                ViewActionHandler.handle(target as ViewActionHandler, v)
            }
            2 -> { // Toggles the password visibility, keeping the cursor position
                with(target as PasswordToggleDelegate) {
                    val lastSelectedPosition = textView?.selectionEnd
                    if (lastSelectedPosition != null) {
                        textView?.apply {
                            transformationMethod = if (transformationMethod is PasswordTransformationMethod) {
                                null
                            } else {
                                PasswordTransformationMethod.getInstance()
                            }
                        }

                        if (lastSelectedPosition >= 0) {
                            textView?.setSelection(lastSelectedPosition)
                        }

                        updateState()
                    }
                }
            }
            3 -> {
                BottomSheetDialog.a0(target as BottomSheetDialog, v)
            }
            4 -> {
                with(target as CheckoutBrokerAgreementFragment) {
                    dismissAllowingStateLoss()
                }
            }
            5 -> {
                with(target as CartFragment) {
                    findNavController().navigate(R.id.catalogFragment)
                }
            }
            6 -> {
                with(target as ChoosePhotoBottomSheet) {
                    videoListener()
                    dismiss()
                }
            }
            7 -> {
                with(target as CheckoutCourierMapFragment) {
                    zoomToLastKnownMyLocation()
                }
            }
            8 -> {
                CheckoutElneDorLoaderFragment.onRetryClick(target as CheckoutElneDorLoaderFragment)
            }
            9 -> {
                with(target as CheckoutMapStoreFragment) {
                    activity?.hideKeyboard()
                    showUserLocation()
                }
            }
            10 -> {
                CheckoutDeliveryEditReceiverFragment.editReceiver(target as CheckoutDeliveryEditReceiverFragment)
            }
            11 -> {
                with(target as CheckoutDeliveryReceiverFragment) {
                    setFragmentResult(
                        "SELECTED_RECEIVER_KEY",
                        bundleOf("SELECTED_RECEIVER_ID" to viewModel.selectedReceiver)
                    )
                    findNavController().popBackStack()
                }
            }
            12 -> { // Returns the chosen filters to the previous screen
                with(target as FilterFragment) {
                    val filterParamList =
                        viewModel.selectedFilters.store.items().mapNotNull { selectedFilter ->
                            when (selectedFilter) {
                                is MultiSelectChosenFilterItem -> FilterParams(
                                    filterId = selectedFilter.filterId,
                                    filterName = selectedFilter.filterName,
                                    paramId = selectedFilter.paramId,
                                    paramName = selectedFilter.paramName,
                                    isHasChild = selectedFilter.isHasChild,
                                ).apply {
                                    filterType = ParamFilterType.MULTISELECT
                                }
                                is CheckListChosenFilterItem -> FilterParams(
                                    filterId = selectedFilter.filterId,
                                    filterName = selectedFilter.filterName,
                                    paramId = selectedFilter.paramId,
                                    paramName = selectedFilter.paramName,
                                    isHasChild = selectedFilter.isHasChild,
                                ).apply {
                                    filterType = ParamFilterType.CHECKLIST
                                }
                                is ToggleChosenFilterItem -> FilterParams(
                                    filterId = selectedFilter.filterId,
                                    filterName = selectedFilter.filterName,
                                    paramId = selectedFilter.paramId,
                                    paramName = selectedFilter.paramName,
                                    isHasChild = selectedFilter.isHasChild,
                                ).apply {
                                    filterType = ParamFilterType.TOGGLE
                                }
                                else -> null
                            }
                        }

                    val rangeValueList = viewModel.selectedFilters.store.items().filterIsInstance<RangeChosenFilterItem>().map { item ->
                        when (item.range) {
                            is FloatRangeBounds -> RangeValueFloat(
                                minValue = item.range.minValue.toFloat(),
                                maxValue = item.range.maxValue.toFloat(),
                                filterId = item.filterId,
                                filterName = item.filterName,
                                fromValue = item.range.fromValue?.toFloat(),
                                toValue = item.range.toValue?.toFloat()
                            )
                            is IntRangeBounds -> RangeValueInt(
                                minValue = item.range.minValue.toInt(),
                                maxValue = item.range.maxValue.toInt(),
                                filterId = item.filterId,
                                filterName = item.filterName,
                                fromValue = item.range.fromValue?.toInt(),
                                toValue = item.range.toValue?.toInt()
                            )
                        }
                    }

                    setFragmentResult(
                        "FILTER_FRAGMENT_REQUEST_KEY",
                        bundleOf(
                            "chosen_filter_params" to filterParamList,
                            "range_value_list" to rangeValueList,
                            "category_code" to (viewModel.subCategoryFetched?.value ?: ""),
                            "category_id_list" to arrayOf(viewModel.subCategoryFetched?.value)
                        )
                    )
                    findNavController().popBackStack()
                }
            }
            13 -> {
                with(target as MainFragment) {
                    initObservers()
                }
            }
            14 -> {
                MapInventoryFragment.openSelectCity(target as MapInventoryFragment)
            }
            15 -> {
                with(target as OrdersDetailsFragment) {
                    val type = Payment.Type.CASH
                    handlePaymentResult(type.value)
                    viewModel.selectPaymentType(type.value)
                }
            }
            16 -> {
                IdentificationCalculatorFragment.onConfirmClick(target as IdentificationCalculatorFragment)
            }
            17 -> {
                CreateFeedbackFragment.submitFeedback(target as CreateFeedbackFragment)
            }
            18 -> {
                with(target as WelcomeFragment) {
                    viewModel.value.selectLanguage(WelcomeViewModel.Language.KAZAKH)
                }
            }

            19 -> {
                with(target as ButtonBannerView) {
                    a.b.invoke()
                    E()
                }
            }

            20 -> {
                with(target as ConversationExtensionHeaderView) {
                    f.a.invoke(ConversationExtensionHeaderState.ButtonName.CLOSE)
                }
            }

            else -> {
                with(target as zendesk.ui.android.conversations.cell.a_2) {
                    f.invoke()
                }
            }
        }
    }
}
