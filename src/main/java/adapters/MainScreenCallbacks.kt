/*
 * Declares the main page's callbacks as function-typed properties and exposes each one through a
 * getter under another name that returns the same lambda unchanged.
 */
package adapters

import app.product.ui.BannerUi
import app.product.ui.CategoryUi
import app.product.ui.PromotionUi
import app.productdetails.CountdownTime
import app.ui.components.ProductPlpItem
import kz.lanvotia.mobile.screens.main.mainpage.MainTabs
import result.Result2

interface MainScreenCallbacks {
    // The older main page's listener names; the callbacks below hand these on.
    val onClick: (BannerUi) -> Unit
    val getDayProductTime: () -> Result2<CountdownTime>
    val onAddToCart: (ProductPlpItem?, () -> Unit) -> Unit
    val onCategoryClick: (CategoryUi) -> Unit
    val onAddRemoveFromWishList: (ProductPlpItem?) -> Unit
    val onShowPromo: (PromotionUi) -> Unit
    val onShowProduct: (ProductPlpItem?) -> Unit
    val onClickTab: (MainTabs) -> Unit

    /**
     * Each getter returns the property on its right, whatever its own name says; for example,
     * getCartItemCallback hands out onAddRemoveFromWishList.
     */
    fun getFilterChangeCallback(): (promotion: PromotionUi) -> Unit = onShowPromo
    fun getTabChangeCallback(): (MainTabs) -> Unit = onClickTab
    fun getBannerClickCallback(): (BannerUi) -> Unit = onClick
    /**
     * A lambda that takes ProductPlpItem? fits where one taking a non-null ProductPlpItem is
     * expected, so these getters narrow the parameter type without wrapping the lambda.
     */
    fun getProductClickCallback(): (ProductPlpItem) -> Unit = onShowProduct
    fun getCartItemCallback(): (ProductPlpItem) -> Unit = onAddRemoveFromWishList
    fun getOrderChangeCallback(): (CategoryUi) -> Unit = onCategoryClick
    fun getConfirmCallback(): (ProductPlpItem, () -> Unit) -> Unit = onAddToCart
    fun getPagingData(): () -> Result2<CountdownTime> = getDayProductTime
}
