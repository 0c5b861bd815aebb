/*
 * Loads one recommendation block chosen by index, enriches its products with loan offers and, for
 * a session with an access token, wishlist flags, then turns it into grid rows of two products
 * followed by a title item. The invoke call drives everything: it fetches recommendations, and the
 * map extension calls addLoanPrograms, which may call updateIsInWishListValues. The product
 * objects are mutated in place along the way. A shared mutex lets only one load run at a time.
 */
package kz.lanvotia.mobile.screens.main.refactor.domain.useCase

import android.content.Context
import app.common.Labeled
import app.promo2.HashList
import util.toIntOrZero
import adapters.AdapterContainer
import gallara.TitleItem
import gallara.TitleWithTimerItem
import domain.usecase.GetLanguageUseCase
import loans.GetAvailableLoanProgramsUseCase
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.domain.models.cpms.GetAvailableLoanProgramsRequest
import kz.lanvotia.domain.models.cpms.ProductInfo
import kz.lanvotia.domain.usecases.GetWishlistUseCase
import kz.lanvotia.domain.usecases.RecommendedV2UseCase
import kz.lanvotia.mobile.model.recommendationREES46.RecommendResultV2
import kz.lanvotia.mobile.screens.main.refactor.LayoutConfig
import kz.lanvotia.mobile.screens.main.refactor.data.mapper.ProductMapper
import network.Languages
import result.ApiResult
import result.mapBaseSuccess
import result.successOrNull

class ReesProductsUseCase(
    private val getAvailableLoanProgramsUseCase: GetAvailableLoanProgramsUseCase,
    private val getWishlistUseCase: GetWishlistUseCase,
    private val recommendedUseCase: RecommendedV2UseCase,
    private val getLanguageUseCase: GetLanguageUseCase,
    private val context: Context,
    private val sessionManager: SessionManager
) {
    /**
     * Held for the whole of invoke, so concurrent callers wait and their loads never overlap.
     */
    private val mutex = Mutex()

    suspend operator fun invoke(index: Int): ApiResult<List<Labeled>> {
        mutex.withLock {
            // The index selects which block hash is requested; the same hash becomes the block id
            // written onto the result and its products.
            val hashCode = HashList.hashes[index]

            val result = recommendedUseCase.loadRecommendations(
                hashCode,
                null,
                null,
                true
            ).mapBaseSuccess { data ->
                data.map(hashCode, context)
            }

            // An empty block is reported as an error, a filled one without the extra value
            return when (result) {
                is ApiResult.Success -> {
                    val list = result.successOrNull()!!
                    // An empty mapped list, such as a block with no products, is reported as a
                    // failure.
                    if (list.isEmpty()) {
                        ApiResult.Failure.UnknownError()
                    } else {
                        ApiResult.Success(list, null)
                    }
                }
                else -> result as ApiResult<List<Labeled>>
            }
        }
    }

    suspend fun RecommendResultV2.map(
        blockId: String,
        context: Context
    ): List<Labeled> {
        val result = this.addLoanPrograms(blockId)
        // The title holds the variants for each language separated by ';'
        val titles = (result.title ?: "").split(";")
        // Kazakh takes the second variant and every other language the first. For "A;B" in Kazakh
        // the title is "B"; a title with no ';' has no second variant, so Kazakh falls back to the
        // whole title.
        val title = (if (getLanguageUseCase.invoke() == Languages.KK) {
            titles.getOrNull(1)
        } else {
            titles.getOrNull(0)
        }) ?: (result.title ?: "")

        val productList = (result.recommends ?: listOf()).map {
            ProductMapper.toProductPLP(
                it,
                context,
                isRemarked = false,
                action = title
            )
        }

        // This block id gets a title with a timer
        val titleItem = if (result.reesBlockId == "79a413bf8315f94d6924b440038c74c4") {
            TitleWithTimerItem(title)
        } else {
            TitleItem(title)
        }

        // Five products give three containers, the last holding one; the adapter id joins the
        // pair's ids with ", ".
        val resultList = productList.chunked(2).map {
            AdapterContainer(
                adapterId = it.joinToString { it.adapterId },
                items = it,
                manager = LayoutConfig.Grid(0)
            )
        }

        // The title item goes after the rows, and only when there is both a title and at least one
        // row.
        return resultList + if (title.isNotEmpty()
            && resultList.isNotEmpty()
        ) {
            listOf(titleItem)
        } else listOf()
    }

    suspend fun RecommendResultV2.addLoanPrograms(blockId: String): RecommendResultV2 {
        // The block id is set on the result and on each product before the loan lookup.
        reesBlockId = blockId
        recommends?.takeIf { it.isNotEmpty() }?.let { list ->
            val productList = list.map {
                it.reesBlockId = blockId
                // The parsed price fills both price fields, so a price that does not parse as an
                // integer goes through toIntOrZero.
                ProductInfo(
                    it.itemId ?: "",
                    it.price?.toIntOrNull().toIntOrZero(),
                    it.price?.toIntOrNull().toIntOrZero(),
                    1
                )
            }

            val request = GetAvailableLoanProgramsRequest(
                skuList = productList
            )

            // If the loan request fails, products keep their current loan data.
            getAvailableLoanProgramsUseCase.execute(request)
                .successOrNull()?.let {
                    for (i in list.indices) {
                        for (j in it.monthlyAmounts.indices) {
                            // Each product is matched to a monthly amount by sku; if several
                            // amounts share a sku, the last one wins.
                            if (list[i].itemId == it.monthlyAmounts[j].sku) {
                                list[i].longPaymentProduct = it.monthlyAmounts[j]
                            }
                        }
                    }
                }
        }
        // Wishlist flags are updated only when the session has a non-empty access token.
        return if (sessionManager.fetchAccessToken().isEmpty()) {
            this
        } else {
            updateIsInWishListValues(this)
        }
    }

    suspend fun updateIsInWishListValues(recommendResult: RecommendResultV2): RecommendResultV2 {
        // A failed wishlist request counts as an empty wishlist, so every product's flag is set to
        // false.
        val wishList = getWishlistUseCase().successOrNull() ?: listOf()

        recommendResult.let { recommend ->
            recommend.recommends?.let { recommendList ->
                recommendList.forEach { recommendProduct ->
                    recommendProduct.isInWishList = wishList.any { it.sku == recommendProduct.itemId }
                }
            }
        }

        return recommendResult
    }
}
