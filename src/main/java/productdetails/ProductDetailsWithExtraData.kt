/*
 * Pairs a product with its loan data and with cart and wish-list flags. The companion supplies
 * ready-made instances: an empty placeholder and a sample phone, which is repeated to form a
 * preview list. In both instances the flags are false and every loan field is zero.
 */
package productdetails

import kotlinx.collections.immutable.toImmutableList
import loan.LoanPrograms
import app.resources3.StickerUIModel as StickerUiModel

data class ProductDetailsWithExtraData(
    val productDetailsWithLoan: ProductDetailsWithLoan,
    val isInCart: Boolean,
    val isInWishList: Boolean,
) {
    companion object {



        /**
         * Fills all four `LoanPrograms` fields in both sample instances below.
         */
        const val ZERO = 0

        /**
         * Text fields are empty strings and stickers is an empty immutable list. Every field left
         * unset keeps its null or false default.
         */
        val emptyProductDetailsWithExtraData = ProductDetailsWithExtraData(
            productDetailsWithLoan = ProductDetailsWithLoan(
                productDetails = ProductDetailsUI(
                    sku = "",
                    title = "",
                    model = "",
                    type = "",
                    price = "",
                    oldPrice = "",
                    image = "",
                    stickers = emptyList<StickerUiModel>().toImmutableList()
                ),
                availableLoanPrograms = LoanPrograms(
                    installmentAmount = ZERO,
                    installmentMonth = ZERO,
                    loanAmount = ZERO,
                    loanMonth = ZERO
                )
            ),
            isInCart = false,
            isInWishList = false
        )

        /**
         * Differs from the empty instance only in `sku`, `title`, `model` and the two prices. The
         * loan data and flags are the same.
         */
        val productDetailsWithExtraData = ProductDetailsWithExtraData(
            productDetailsWithLoan = ProductDetailsWithLoan(
                productDetails = ProductDetailsUI(
                    sku = "228942",
                    title = "Смартфон Samsung Galaxy A54 128GB Black",
                    model = "Samsung",
                    type = "",
                    price = "190 000",
                    oldPrice = "200 000",
                    image = "",
                    stickers = emptyList<StickerUiModel>().toImmutableList()
                ),
                availableLoanPrograms = LoanPrograms(
                    installmentAmount = ZERO,
                    installmentMonth = ZERO,
                    loanAmount = ZERO,
                    loanMonth = ZERO
                )
            ),
            isInCart = false,
            isInWishList = false
        )

        /**
         * Holds four references to the same instance, so every element is equal to the others and
         * identical to them.
         */
        val previewProductDetailsUIItems = listOf(
            productDetailsWithExtraData,
            productDetailsWithExtraData,
            productDetailsWithExtraData,
            productDetailsWithExtraData
        )
    }

}
