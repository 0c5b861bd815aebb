/*
 * Maps a SuperAppProduct onto a search card item, keeping its sku, image, prices and title.
 */
package app.mapper

import app.products.search.ProductSearchItem
import superapp.models.SuperAppProduct

fun SuperAppProduct.toCardModel(): ProductSearchItem =
    ProductSearchItem(
        this.sku,
        this.image,
        this.price,
        this.oldPrice.takeIf { it != this.price },
        this.title
    )
