package orderdetails

import kz.lanvotia.domain.models.products.EsdKeyInfo

/** What an order's product row shows: its title, how many, its price and the price before. */
class ProductInfo2(
    val price: String,
    val quantity: String,
    val countText: String,
    val oldPrice: String,
    val title: String,
)

/**
 * A row of an order's products (OrdersDetailsProductsAdapter): the product, its digital keys as
 * strings or as key infos, and the title of the product it belongs to when it is nested under one.
 */
open class OrderProductItem(
    val sku: String,
    val imageUrl: String,
    val productInfo: ProductInfo2,
    val isDigital: Boolean,
    val esdKeyStrings: List<String>?,
    val esdKeyInfoList: List<EsdKeyInfo>?,
    val parentTitle: String?,
)

/** A service ordered with a product; the first of the services shows their header. */
class ServiceItem(
    sku: String,
    imageUrl: String,
    productInfo: ProductInfo2,
    isDigital: Boolean,
    esdKeyStrings: List<String>?,
    esdKeyInfoList: List<EsdKeyInfo>?,
    parentTitle: String?,
) : OrderProductItem(sku, imageUrl, productInfo, isDigital, esdKeyStrings, esdKeyInfoList, parentTitle) {
    var showFirstService: Boolean = false
}

/** A row that does not open anything when tapped (a gift certificate). */
class NoClickItem(
    sku: String,
    imageUrl: String,
    productInfo: ProductInfo2,
    isDigital: Boolean,
    esdKeyStrings: List<String>?,
    esdKeyInfoList: List<EsdKeyInfo>?,
    parentTitle: String?,
) : OrderProductItem(sku, imageUrl, productInfo, isDigital, esdKeyStrings, esdKeyInfoList, parentTitle)

/**
 * A guarantee bought with the order: its certificate is downloaded by the guaranteed product's sku,
 * the order, the guarantee's sku and the certificate (the unit's serial number).
 */
class GuaranteeItem(
    sku: String,
    imageUrl: String,
    productInfo: ProductInfo2,
    isDigital: Boolean,
    esdKeyStrings: List<String>?,
    esdKeyInfoList: List<EsdKeyInfo>?,
    val certificateLink: String?,
    val orderNumber: String,
    val purchaseDate: String?,
    val productSku: String? = null,
) : OrderProductItem(sku, imageUrl, productInfo, isDigital, esdKeyStrings, esdKeyInfoList, null)
