/*
 * Renders a product-comparison section of special offers: a bold title, then three sub-rows for
 * loan terms, installment terms and stickers, each laid out as one fixed-width cell per product.
 * SpecialOffersBlock passes the same products, column width, scroll state and line count to
 * SpecialOffer three times, changing only the header text and the cell lambda. SpecialOffer draws
 * its header through StaticView and then hands the product list to that lambda inside a Row. Every
 * cell ends with a 1 dp vertical divider, and the isLoading flag only switches shimmer on text or
 * rows.
 */
package kz.lanvotia.mobile.screens.productDetails.compareproducts

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import formatting.PriceFormatter
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.shimmer
import kz.lanvotia.mobile.screens.productDetails.shortinfo.stickers
import productdetails.ProductDetailsWithExtraData
import theme.CTheme

/**
 * Shared shape of each sub-row: a header, then a horizontal row whose cells come entirely from
 * content. The lambda receives the same products and columnWidth given here, so callers choose the
 * cell type without repeating the layout.
 */
@Composable
fun SpecialOffer(
    isLoading: Boolean,
    headerRes: Int,
    scrollState: ScrollState,
    columnWidth: Dp,
    lines: Int,
    products: List<ProductDetailsWithExtraData>,
    content: @Composable RowScope.(
        List<ProductDetailsWithExtraData>,
        columnWidth: Dp
    ) -> Unit
) {
    // The header goes through StaticView with the shared scrollState, and lines is passed as
    // width, the same pair the section title uses.
    StaticView(
        scrollState = scrollState,
        width = lines,
        content = {
            Text(
                modifier = Modifier.shimmer(enabled = isLoading),
                text = stringResource(id = headerRes),
                color = PDSTheme.colors.neutral().medium,
                style = PDSTheme.typography.regular.body
            )
        }
    )

    // drawCompareListDividers receives the product count and columnWidth as a plain number through
    // value, with the 8 dp vertical padding applied outside it.
    Row(
        modifier = Modifier
            .padding(vertical = 8.dp)
            .drawCompareListDividers(products.size, columnWidth.value)
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Cells are spaced 8 dp apart, so with n products of width W the row needs n*W plus
        // (n-1)*8 dp plus 32 dp of side padding; for example, 3 products at 120 dp give 360 + 16 +
        // 32 = 408 dp.
        content(products, columnWidth)
    }
}

/**
 * Composes the section title and then the three SpecialOffer rows in a fixed order: loan,
 * installment, stickers. All three get identical products and columnWidth, so their cells line up
 * column by column.
 */
@Composable
fun SpecialOffersBlock(
    isLoading: Boolean,
    scrollState: ScrollState,
    columnWidth: Dp,
    lines: Int,
    products: List<ProductDetailsWithExtraData>
) {
    StaticView(
        scrollState = scrollState,
        width = lines,
        content = {
            Text(
                modifier = Modifier.shimmer(enabled = isLoading),
                text = stringResource(id = R.string.special_offers),
                color = PDSTheme.colors.neutral().dark,
                style = PDSTheme.typography.bold.title
            )
        }
    )

    // The Surface gets a light background colour and full width, and it groups the three sub-rows
    // under the title.
    Surface(
        modifier = Modifier
            .background(color = PDSTheme.colors.background().light)
            .fillMaxWidth()
    ) {
        Column(
            modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
        ) {
            // In loan.
            SpecialOffer(
                isLoading = isLoading,
                headerRes = R.string.in_loan,
                scrollState = scrollState,
                columnWidth = columnWidth,
                lines = lines,
                products = products,
                content = { products, width ->
                    LoanBlock(
                        isLoading = isLoading,
                        dataList = products,
                        columnWidth = width
                    )
                }
            )

            // In Installment.
            SpecialOffer(
                isLoading = isLoading,
                headerRes = R.string.in_installment,
                scrollState = scrollState,
                columnWidth = columnWidth,
                lines = lines,
                products = products,
                content = { products, width ->
                    InstallmentBlock(
                        isLoading = isLoading,
                        dataList = products,
                        columnWidth = width
                    )
                }
            )

            // Promos.
            SpecialOffer(
                isLoading = isLoading,
                headerRes = R.string.promos,
                scrollState = scrollState,
                columnWidth = columnWidth,
                lines = lines,
                products = products,
                content = { products, width ->
                    StickerBlock(
                        products = products,
                        itemWidth = width
                    )
                }
            )
        }
    }
}

@Composable
fun StickerBlock(
    products: List<ProductDetailsWithExtraData>,
    itemWidth: Dp,
) {
    // A product with no stickers still emits an empty cell with its divider, so later stickers
    // keep lining up with their product columns; the other blocks always emit one cell per
    // product too.
    products.forEach {
        // Stickers are read from the product details nested inside productDetailsWithLoan, and the
        // stickers call below is the composable imported from the short-info screen.
        val stickers = it.productDetailsWithLoan.productDetails.stickers

        Row(
            modifier = Modifier
                .width(itemWidth)
                .height(IntrinsicSize.Min)
        ) {
            if (stickers.isNotEmpty()) stickers(
                stickers = stickers,
                isSmall = false
            )

            // The 1 dp divider fills the row height, which IntrinsicSize.Min takes from the
            // tallest child, so the divider matches the sticker content.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(1.dp)
                    .background(PDSTheme.colors.neutral().light)
            )
        }
    }
}

@Composable
fun InstallmentBlock(
    isLoading: Boolean,
    dataList: List<ProductDetailsWithExtraData>?,
    columnWidth: Dp,
) {
    // A null list emits nothing, not even empty cells.
    dataList?.forEach {
        Row(
            modifier = Modifier.width(columnWidth)
                .height(IntrinsicSize.Min)
        ) {
            // Reads installmentAmount and installmentMonth. When availableLoanPrograms is null,
            // both are null and Loans renders nothing, so the cell shows only the divider.
            Loans(isLoading, it.productDetailsWithLoan.availableLoanPrograms?.installmentAmount, it.productDetailsWithLoan.availableLoanPrograms?.installmentMonth)

            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(1.dp)
                    .background(PDSTheme.colors.neutral().light)
            )
        }
    }
}

@Composable
fun LoanBlock(
    isLoading: Boolean,
    dataList: List<ProductDetailsWithExtraData>?,
    columnWidth: Dp,
) {
    // Unlike InstallmentBlock, this block puts shimmer on the whole row, in addition to the
    // shimmer Loans puts on each text.
    dataList?.forEach {
        Row(
            modifier = Modifier
                .width(columnWidth)
                .height(IntrinsicSize.Min)
                .shimmer(enabled = isLoading)
        ) {

            // Same cell as the installment block, but it reads loanAmount and loanMonth.
            Loans(isLoading, it.productDetailsWithLoan.availableLoanPrograms?.loanAmount, it.productDetailsWithLoan.availableLoanPrograms?.loanMonth)

            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(1.dp)
                    .background(PDSTheme.colors.neutral().light)
            )
        }
    }
}

/**
 * Renders one amount-and-term pair: the first argument is formatted as a price, and the second
 * fills the month-term string.
 */
@Composable
fun Loans(isLoading: Boolean, minLimit: Int?, maxLimit: Int?) {
    // A zero or a null on either side hides the whole cell, so only known non-zero values are
    // rendered.
    if (minLimit == null || maxLimit == null || minLimit == 0 || maxLimit == 0) return

    Row {
        // PriceFormatter.format receives minLimit as text, so 25000 is passed as "25000", together
        // with the flag true.
        Text(
            text = PriceFormatter.format(minLimit.toString(), true),
            modifier = Modifier.shimmer(enabled = isLoading),
            color = CTheme.colors.neutral().dark,
            style = CTheme.typography.bold.body
        )
        // A fixed 4 dp gap separates the amount from the term.
        Spacer(modifier = Modifier.width(4.dp))
        // maxLimit is passed as the format argument of term_month.
        Text(
            text = stringResource(id = R.string.term_month, maxLimit),
            modifier = Modifier.shimmer(enabled = isLoading),
            color = CTheme.colors.neutral().mediumDark,
            style = CTheme.typography.regular.body
        )
    }
}
