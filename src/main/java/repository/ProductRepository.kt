package repository

import analytics3.ProductCard
import availability.ProductAvailability
import kz.lanvotia.domain.models.PacketsResponse
import kz.lanvotia.domain.models.PreOrderDetails
import kz.lanvotia.domain.models.productdetails.ProductDetails
import packets.PacketProduct
import result.ApiResult

/**
 * Most calls wrap their result in ApiResult. Some success values may be null.
 */
interface ProductRepository {
    suspend fun getProductDetails(productId: String, photoName: String): ApiResult<ProductDetails>

    /**
     * isForceRefresh is passed through with the city so callers can ask for fresh details.
     */
    suspend fun getProductDetailsForced(
        productId: String,
        cityId: String,
        isForceRefresh: Boolean,
    ): ApiResult<ProductDetails>

    suspend fun getProductFeatures(productId: String, issue: String): ApiResult<Map<String?, List<String>>>

    suspend fun getPackets(
        productId: String,
        mainProductParams: List<PacketProduct>,
    ): ApiResult<List<PacketsResponse>>

    /**
     * The whole result can be null as well as failing inside ApiResult.
     */
    suspend fun updateProductParams(uuid: String, productModule: HashMap<*, *>): ApiResult<ProductDetails>?

    suspend fun sendProductParams(serial: String, paramsRequest: HashMap<*, *>): ApiResult<ProductDetails>?

    suspend fun getPreOrderDetails(productSku: String): ApiResult<PreOrderDetails?>

    /**
     * Here isForceRefresh is a String, unlike the Boolean used in getProductDetailsForced.
     */
    suspend fun getProductAvailability(
        productId: String,
        isForceRefresh: String,
        cityId: String,
        servicePointId: String,
    ): ApiResult<ProductAvailability?>

    suspend fun getProductCards(productId: String, cityId: String): ApiResult<List<ProductCard>?>
}
