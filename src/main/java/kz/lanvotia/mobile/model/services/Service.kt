/*
 * Holds one service entry as plain values: prices as strings and integers, address parts each
 * paired with a nullable error text, and images, catalog and description data. Json annotations
 * map the snake_case keys. Serializable marks it for java.io serialization, which also needs geo's
 * type to be serializable.
 */
package kz.lanvotia.mobile.model.services

import java.io.Serializable

import com.squareup.moshi.Json

import kz.lanvotia.maps.data.models.GeoResponse

class Service(
	@Json(name = "old_price") val oldPrice: String,
	@Json(name = "product_sku") val productSku: String,
	val price: String,
	val sku: String,
	val title: String?,
	val quantity: Int,
	val id: String?,
	val geo: GeoResponse?,
	val house: String?,
	val street: String?,
	val floor: String?,
	val apartment: String?,
	val date: String?,
	val houseError: String?,
	val floorError: String?,
	val streetError: String?,
	val apartmentError: String?,
	val dateError: String?,
	val images: List<String>?,
	val category: String?,
	val brand: String?,
	val model: String?,
	val description: List<String>?,
	val discount: Int?,
	@Json(name = "old_sale_price")val oldSalePrice: Int?,
	@Json(name = "old_total_price")val oldTotalPrice: Int?,
	@Json(name = "sale_price")val salePrice: Int?,
	@Json(name = "total_price")val totalPrice: Int?,
	@Json(name = "price_usd")val priceUsd: String?,): Serializable
