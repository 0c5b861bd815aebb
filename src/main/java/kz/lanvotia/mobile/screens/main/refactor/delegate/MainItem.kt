package kz.lanvotia.mobile.screens.main.refactor.delegate

import app.product.ui.BannerUi
import app.ui.components.ProductPlpItem

/** The older main page's list items, as its object delegates read them. */
sealed class MainItem {
    /** A promotion's card: its title and picture. */
    data class Promotion(val title: String?, val imgUrl: String?) : MainItem()

    /** A tab of the tab row: its title, icon and whether it is the chosen one. */
    data class Tab(val title: String?, val icon: String?, val isSelected: Boolean) : MainItem()

    /** A block's title row. */
    data class Title(val title: String?) : MainItem()

    /** A row of banners. */
    data class Banner(val banners: List<BannerUi>) : MainItem()

    /** A row of product cards. */
    data class Product(val bannerSbpRegularItem: List<ProductPlpItem>) : MainItem()

    /** A row of banners while they load. */
    class BannerSkeleton : MainItem()

    /** A row of product cards while they load. */
    class ProductLoader : MainItem()

    /** The stories row. */
    class Category : MainItem()
}

/** The list's loading row. */
class LoadingItem : MainItem()
