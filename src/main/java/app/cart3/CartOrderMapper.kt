/*
 * Turns a cart's content into a flat list of single-unit order goods for a broker online order,
 * where each good has quantity 1 and an item bought N times appears N times. Cart products,
 * product-level promotion gifts and cart-level product promotions are each mapped through
 * createGood with image URLs built on one shared base host. A single cart-wide discount is taken
 * off exactly one unit of the matching product.
 */
package app.cart3

import catalog.joinCategories
import config.BuildConfigFlags
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.broker.model.online.BrokerOnlineOrder
import products.isServiceProduct
import timber.log.Timber

/**
 * Helpers for building BrokerOnlineOrder domain models from CartContentEntity.
 */

fun createGood(category: String?, price: Int?, sku: String?, image: String?, brand: String?, model: String?): BrokerOnlineOrder.Good {
    // Null text fields become empty strings and a null price becomes 0, while model is passed
    // through unchanged.
    return BrokerOnlineOrder.Good(
        brand = brand ?: "",
        category = category ?: "",
        model = model,
        price = price ?: 0,
        quantity = 1,
        sku = sku ?: "",
        image = image ?: ""
    )
}

/**
 * The result lists cart-level promotion goods first, then product promotion goods, then the cart's
 * own products. Products whose quantity is null, zero or negative match neither the multi-unit nor
 * the single-unit filter and are dropped.
 */
fun CartContentEntity.toGoodList(): List<BrokerOnlineOrder.Good> {
    // The base host depends on the production build flag and prefixes every image URL built below.
    val defaultUrl = result.HostUtils.local(if (BuildConfigFlags.isProd) "https://api.shop.example/" else "https://bapi.shop.example/")
    val orderGoods = mutableListOf<BrokerOnlineOrder.Good>()
    val moreOneQuant = mutableListOf<BrokerOnlineOrder.Good>()
    val oneQuant = mutableListOf<BrokerOnlineOrder.Good>()
    val anotherQuant = this.products?.filter { (it.quantity ?: 0) > 1 }
    // The cart discount is subtracted from the first matching unit only.
    var needUseAmount = true
    // Only the first promotion whose entity type and type are both "cart" is used, and it can
    // discount a single product sku.
    val promo = this.promotions?.firstOrNull { it.mainEntityType == "cart" && it.type == "cart" }
    anotherQuant?.forEach { product ->
        val quant = product.quantity ?: 0
        repeat(quant) {
            val categories = product.categoriesRu?.joinCategories(false)
            val sku = product.sku
            // For the promoted sku, only the first unit gets the discount and later units keep the
            // plain unit price. With price "1000", discount "200" and quantity 3, this gives 800,
            // 1000 and 1000. If either value fails to parse, every unit of that sku is priced 0.
            val price = if (promo != null && sku == promo.referenceProductSku) {
                val firstAmount = promo.result?.productDiscount?.discount?.toLongOrNull()
                val firstPrice = product.price?.toIntOrNull()
                if (firstAmount != null && firstPrice != null) {
                    if (needUseAmount) {
                        needUseAmount = false
                        firstPrice - firstAmount.toInt()
                    } else {
                        firstPrice
                    }
                } else {
                    0
                }
            } else {
                (product.totalPrice?.toIntOrNull() ?: 0) / (product.quantity ?: 1)
            }
            val imageUrl = product.image?.let {
                if (it.isEmpty()) "" else "${defaultUrl}f3/api/v1/images/$it.jpg"
            } ?: ""

            moreOneQuant.add(createGood(category = categories, price = price, sku = sku ?: "", image = imageUrl, brand = product.brand, model = product.model ?: ""))
        }
    }

    this.products?.filter { it.quantity == 1 }?.forEach { product ->
        Timber.d(StringBuilder().append(product.title).append(" ").append(product.categories).append(" ").append(product.categoriesRu).toString())
        // Service products take their first raw category, items of type "service" join the raw
        // categories, and all others join the Russian categories.
        val category = if (product.isServiceProduct()) {
            "${product.categories?.firstOrNull() ?: ""}"
        } else if (product.type == "service") {
            (product.categories?.joinCategories(false) ?: "")
        } else {
            (product.categoriesRu?.joinCategories(false) ?: "")
        }
        val price = product.totalPrice?.toIntOrNull() ?: 0
        val sku = product.sku
        val imageUrl = if (product.isServiceProduct()) {
            val serviceImg = if ("techno_service_icon".isBlank()) "" else "${defaultUrl}f3/api/v1/images/${"800"}/${"800"}/techno_service_icon${".jpg"}"
            serviceImg
        } else {
            product.image?.let {
                if (it.isEmpty()) "" else "${defaultUrl}f3/api/v1/images/$it.jpg"
            } ?: ""
        }
        // Services report their title as the model because they carry no product model.
        val model = if (!product.isServiceProduct() && product.type != "service")
            product.model ?: ""
        else product.title ?: ""

        oneQuant.add(
            createGood(
                category = category,
                price = price,
                sku = sku ?: "",
                image = imageUrl,
                brand = product.brand,
                model = model
            )
        )
    }
    // Expanded multi-unit goods come before single-unit goods.
    orderGoods.addAll(moreOneQuant)
    orderGoods.addAll(oneQuant)

    val allPromotions = mutableListOf<ProductCC>()
    val productPromotions = this.promotions?.filter { it.mainEntityType == "product" && it.type == "product" }
    // Only promotion products with quantity above 1 are collected here, and they are expanded into
    // single units below.
    productPromotions?.forEach { prod -> prod.result?.products?.let { allPromotions.addAll(it.filter { it.quantity ?: 0 > 1 }) } }

    // Split multi-unit promotion products into single-unit entries.
    val tempList = mutableListOf<ProductCC>()
    allPromotions.forEach { koko ->
        val quant = koko.quantity ?: 0
        repeat(quant) {
            // Each unit's price and total are both set to the integer share of the total, so a
            // total of 900 over 3 units gives "300".
            val editPrice = koko.totalPrice?.toIntOrNull()?.let { (it / quant).toString() }
            val editTotalPrice = koko.totalPrice?.toIntOrNull()?.let { (it / quant).toString() }
            tempList.add(
                ProductCC(
                    brand = koko.brand,
                    categories = koko.categories,
                    categoriesRu = koko.categoriesRu,
                    image = koko.image,
                    model = koko.model ?: "",
                    price = editPrice,
                    sku = koko.sku,
                    totalPrice = editTotalPrice,
                    type = koko.type
                )
            )
        }
    }

    val oneQuantPromotions = mutableListOf<ProductCC>()
    // Single-unit promotion products are kept unchanged, and they come before the expanded units
    // in the combined list.
    productPromotions?.forEach { prod -> prod.result?.products?.let { oneQuantPromotions.addAll(it.filter { it.quantity == 1 }) } }

    val finalList = mutableListOf<ProductCC>()
    finalList.addAll(oneQuantPromotions)
    finalList.addAll(tempList)

    val tempGoods = finalList.map {
        val categories = it.categoriesRu?.joinCategories(false)
        val price = it.totalPrice?.toIntOrNull() ?: 0
        val sku = it.sku ?: ""
        val imageUrl = it.image?.let {
            if (it.isEmpty()) "" else "${defaultUrl}f3/api/v1/images/$it.jpg"
        } ?: ""

        createGood(category = categories, price = price, sku = sku, image = imageUrl, brand = it.brand, model = it.model ?: "")
    }

    val cartPromotions = mutableListOf<ProductCC>()
    // Cart-level promotions of type "product" contribute only their single-unit products.
    this.promotions?.filter { it.mainEntityType == "cart" && it.type == "product" }?.forEach { prod ->
        prod.result?.products?.let { it -> cartPromotions.addAll(it.filter { it.quantity == 1 }) }
    }


    val finallyTempList = cartPromotions.map {
        val categories = it.categoriesRu?.joinCategories(false)
        val price = it.totalPrice?.toIntOrNull() ?: 0
        val sku = it.sku ?: ""
        val imageUrl = it.image?.let {
            if (it.isEmpty()) "" else "${defaultUrl}f3/api/v1/images/$it.jpg"
        } ?: ""

        createGood(category = categories, price = price, sku = sku, image = imageUrl, brand = it.brand, model = it.model ?: "")
    }

    // Concatenation fixes the final order: cart-level promotions, then product promotions, then
    // cart goods.
    return finallyTempList + (tempGoods + orderGoods)
}
