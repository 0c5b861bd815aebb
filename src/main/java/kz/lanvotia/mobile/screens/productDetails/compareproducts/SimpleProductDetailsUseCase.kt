/*
 * Loads one product's details together with its cheapest installment and loan offers, packed into
 * ProductDetailsWithLoan. invoke fetches details first; only if that succeeds does it ask the
 * repository for loan programs by sku and parsed price. It then builds a cashback label, using the
 * Android context only to resolve a color, and copies the detail fields into ProductDetailsUI.
 * Failure kinds and Empty are carried over as the same kind. The class holds no mutable state, and
 * each call makes at most two requests, in that order.
 */
package kz.lanvotia.mobile.screens.productDetails.compareproducts

import android.content.Context

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat

import domain.CPMSRepository as CpmsRepository

import formatting.PriceFormatter as PriceFormatter2

import kotlinx.collections.immutable.toImmutableList

import kz.lanvotia.domain.models.cpms.ProductInfo
import kz.lanvotia.domain.usecases.GetProductDetailsUseCase
import kz.lanvotia.mobile.R

import loan.LoanPrograms

import mappers.ListUtils

import app.pricing.minimalPrice
import app.pricing.minimalPriceQuantity

import result.ApiResult
import result.successOrNull

import productdetails.ProductDetailsUI
import productdetails.ProductDetailsWithLoan

class SimpleProductDetailsUseCase(
    private val getProductDetailsUseCase: GetProductDetailsUseCase,
    private val cpmsRepository: CpmsRepository,
    private val context: Context
) {
    suspend operator fun invoke(
        id: String,
        sku: String,
    ): ApiResult<ProductDetailsWithLoan> {
        // The id argument is sent as cityId and sku as catalogId, with the v1 endpoint and the CC
        // flag both turned off.
        val resDetails = getProductDetailsUseCase.invoke(
            cityId = id,
            catalogId = sku,
            useV1Endpoint = false,
            isCC = false
        )
        val availableLoanPrograms = when (resDetails) {
            is ApiResult.Success -> {
                // If the price string is null or not a whole number, the price becomes 0. For
                // example, "12990" gives 12990, but "12990.5" gives 0.
                val price = resDetails.value.price?.toIntOrNull()?: 0
                val query = ProductInfo(sku, price, price, 1)
                // A failed loan request does not fail the whole call: availableLoanPrograms stays
                // null and the details are still returned.
                val resLoan = cpmsRepository.getAvailableLoanProgramsBySku(
                    request = query,
                    forceRefresh = false
                )
                resLoan.successOrNull()?.let {
                    // A null installments or loans list is treated as empty. A minimal price is
                    // rounded up, so 4999.2 becomes 5000, and a null minimum stays null.
                    LoanPrograms(
                        installmentAmount = it.installments.orEmpty().minimalPrice()?.let { Math.ceil(it.toDouble()).toInt() },
                        installmentMonth = it.installments.orEmpty().minimalPriceQuantity(),
                        loanAmount = it.loans.orEmpty().minimalPrice()?.let { Math.ceil(it.toDouble()).toInt() },
                        loanMonth = it.loans.orEmpty().minimalPriceQuantity(),
                    )
                }
            }

            else -> {
                // When details did not load, no loan request is made at all.
                null
            }
        }
        return when(resDetails) {
            is ApiResult.Success -> {
                val cashbackAnnotatedString = buildAnnotatedString {
                    // Only a non-blank cashbackAmount produces text; otherwise the annotated
                    // string is empty.
                    if (resDetails.value.cashbackAmount.isNullOrBlank().not()) {
                        val cashback = PriceFormatter2.format(resDetails.value.cashbackAmount)
                        // This finds where the formatted amount sits inside the label. For the
                        // label "Bonus 1 500 back" and the formatted amount "1 500", index is 6
                        // and end is 11.
                        val index = cashback?.let { resDetails.value.cashbackLabel?.indexOf(it)?.takeIf { i -> i >= 0 } }
                        val end = index?.let { cashback?.length?.plus(it) }
                        // If the amount is missing from the label, the formatter returns null, or
                        // the label is null, both bounds become 0. The style then covers an empty
                        // range and the label shows unstyled.
                        val index2 = index?:0
                        val end2 = end?:0
                        append(resDetails.value.cashbackLabel.orEmpty())
                        addStyle(
                            SpanStyle(
                                color = Color(ContextCompat.getColor(context, R.color.pds_blue_100)),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Normal,
                            ), index2, end2
                        )
                    }
                }
                // The success code from the details result is kept. A null title becomes "", and
                // null stickers become an empty immutable list.
                ApiResult.Success(
                    ProductDetailsWithLoan(
                        productDetails = ProductDetailsUI(
                            sku = resDetails.value.sku,
                            title = resDetails.value.title ?: "",
                            model = resDetails.value.model,
                            type = resDetails.value.type,
                            brand = resDetails.value.brand,
                            price = resDetails.value.price,
                            oldPrice = resDetails.value.oldPrice,
                            image = resDetails.value.image,
                            isAvailable = resDetails.value.isAvailable,
                            images =  resDetails.value.images,
                            attributes = resDetails.value.attributes,
                            reviews = resDetails.value.reviews,
                            rating = resDetails.value.rating,
                            stickers = resDetails.value.stickers?.let { ListUtils.mapStickers(it) }.orEmpty().toImmutableList(),
                            variants = resDetails.value.variants,
                            color = resDetails.value.color,
                            cashbackLabel = cashbackAnnotatedString,
                            categories = resDetails.value.categories,
                            categoriesRu = resDetails.value.categoriesRu,
                        ),
                        availableLoanPrograms = availableLoanPrograms
                    ),
                    resDetails.code
                )
            }
            is ApiResult.Failure.HttpError -> {
                // Each failure is rebuilt as the same subtype with its fields copied, so callers
                // can still tell HTTP, network, cancel and unknown errors apart.
                ApiResult.Failure.HttpError(
                    message = resDetails.message,
                    errorInfo = resDetails.errorInfo,
                )
            }
            is ApiResult.Failure.NetworkError -> {
                ApiResult.Failure.NetworkError(
                    error = resDetails.error,
                    errorInfo = resDetails.errorInfo,
                    field = resDetails.field
                )
            }
            is ApiResult.Failure.Canceled -> {
                ApiResult.Failure.Canceled
            }
            is ApiResult.Failure.UnknownError -> {
                ApiResult.Failure.UnknownError(
                    message = resDetails.message
                )
            }
            // Empty details stay Empty, and any loan programs already computed are ignored.
            ApiResult.Empty -> {
                ApiResult.Empty
            }
        }.also {
            when (it) {
                is ApiResult.Failure -> ApiResult.Failure.UnknownError(
                    message = null,
                )
                else -> {
                    it
                }
            }
        }
    }
}
