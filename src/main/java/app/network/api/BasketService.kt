package app.network.api

import kz.lanvotia.domain.models.cart.Cart
import kz.lanvotia.mobile.model.cart.AddCartPromotionToCartRequest
import kz.lanvotia.mobile.model.cart.AddProductToCartRequest
import kz.lanvotia.mobile.model.cart.ProductWithRelatedEntities
import kz.lanvotia.mobile.model.cart.UpdateCartResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/** The cart service's paths behind BasketApi's request names (the cart by token or by its id). */
interface BasketService {

    @GET("cart/api/v2/carts")
    suspend fun getCarts(@Header("Authorization") jwtToken: String, @Query("city_id") cityId: String?): Response<Cart>

    @GET("cart/api/v2/carts/{id}")
    suspend fun getCart(@Path("id") id: String, @Query("city_id") cityId: String?): Response<Cart>

    @POST("cart/api/v3/carts/products")
    suspend fun addProductWithRelatedToCart(
        @Header("Authorization") jwtToken: String,
        @Query("city_id") cityId: String?,
        @Body productWithRelatedEntities: ProductWithRelatedEntities?,
    ): Response<UpdateCartResponse>

    @POST("cart/api/v3/carts/{id}/products")
    suspend fun addProductWithRelatedToCartById(
        @Path("id") id: String,
        @Query("city_id") cityId: String?,
        @Body productWithRelatedEntities: ProductWithRelatedEntities?,
    ): Response<UpdateCartResponse>

    @PUT("cart/api/v2/carts/products")
    suspend fun addProductToCart(
        @Header("Authorization") jwtToken: String,
        @Query("city_id") cityId: String?,
        @Body addProductToCartRequest: AddProductToCartRequest,
    ): Response<UpdateCartResponse>

    @PUT("cart/api/v2/carts/{id}/products")
    suspend fun addProductToExistingCart(
        @Path("id") id: String,
        @Query("city_id") cityId: String?,
        @Body addProductToCartRequest: AddProductToCartRequest,
    ): Response<UpdateCartResponse>

    @DELETE("cart/api/v2/carts/products")
    suspend fun removeProductFromCart(
        @Header("Authorization") jwtToken: String,
        @Query("product_id") productId: String,
        @Query("city_id") cityId: String?,
    ): Response<UpdateCartResponse>

    @DELETE("cart/api/v2/carts/{id}/products")
    suspend fun removeProductFromCartById(
        @Path("id") cartId: String,
        @Query("product_id") productId: String,
        @Query("city_id") cityId: String?,
    ): Response<UpdateCartResponse>

    @POST("cart/api/v2/carts/merge/{id}")
    suspend fun mergeCart(
        @Header("Authorization") jwtToken: String,
        @Path("id") cartId: String,
        @Query("city_id") cityId: String?,
    ): Response<Cart>

    @POST("cart/api/v2/carts/promotions")
    suspend fun addCartPromotion(
        @Header("Authorization") jwtToken: String,
        @Body request: AddCartPromotionToCartRequest,
    ): Response<Cart>

    @PUT("cart/api/v2/carts/promotions")
    suspend fun updateCartPromotion(
        @Header("Authorization") jwtToken: String,
        @Body request: AddCartPromotionToCartRequest,
    ): Response<Cart>
}
