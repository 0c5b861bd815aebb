/*
 * Declares suspending product lookups by sku and city: details, services, inventory, complementary
 * products, packets and preorder details. It also declares recommendation requests by rees id and
 * the download of an instruction as PdfFiles. Each answer is an ApiResult.
 */
package repository

import analytics3.ProductCard
import download.PdfFiles
import kz.lanvotia.domain.models.PacketsResponse
import kz.lanvotia.domain.models.PreOrderDetails
import kz.lanvotia.domain.models.inventory.GetInventoryResponse
import kz.lanvotia.domain.models.productdetails.ProductDetails
import kz.lanvotia.mobile.model.recommendationREES46.RecommendResult
import packets.PacketProduct
import result.ApiResult
import valuetypes.Sku

interface ProductRepository {
    /** A service (or product) by its sku in the city. */
    suspend fun showServiceById(sku: String, cityId: String): ApiResult<ProductDetails>

    suspend fun getInventory(sku: String, cityId: String): ApiResult<GetInventoryResponse>

    /**
     * Shares its arguments with fetchRecommendations but answers with RecommendResult instead of
     * RecommendResultV2.
     */
    suspend fun getRecommendedProducts(reesId: String, params: HashMap<String, Any>): ApiResult<RecommendResult>

    suspend fun getPreOrderProductDetails(sku: String): ApiResult<PreOrderDetails>

    /**
     * Besides the sku it takes the url, a target directory and a mime type for the file.
     */
    suspend fun getInstruction(sku: String, url: String, directory: String, mimeType: String): ApiResult<PdfFiles>

    /**
     * Takes the Sku value type, where the other lookups take a plain string sku.
     */
    suspend fun fetchComplementary(sku: Sku, cityId: String): ApiResult<List<ProductCard>>

    suspend fun fetchRecommendations(reesId: String, params: HashMap<String, Any>): ApiResult<kz.lanvotia.mobile.model.recommendationREES46.RecommendResultV2>

    suspend fun getPackets(
        cityId: String,
        products: List<PacketProduct>,
    ): ApiResult<List<PacketsResponse>>

    /**
     * A product's details in the city; a kept copy answers unless force asks for a fresh one.
     */
    suspend fun getProductDetails(cityId: String, sku: String, force: Boolean = false): ApiResult<ProductDetails>
}
