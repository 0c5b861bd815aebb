package adapters

import app.product.ui.BannerUi
import app.product.ui.CategoryUi
import app.product.ui.PromotionUi
import app.productdetails.CountdownTime
import app.ui.components.ProductPlpItem
import kz.lanvotia.mobile.screens.main.mainpage.MainTabs
import result.Result2

interface MainScreenCallbacks {
    fun getFilterChangeCallback(): (promotion: PromotionUi) -> Unit
    fun getTabChangeCallback(): (MainTabs) -> Unit
    fun getBannerClickCallback(): (BannerUi) -> Unit
    fun getProductClickCallback(): (ProductPlpItem) -> Unit
    fun getCartItemCallback(): (ProductPlpItem) -> Unit
    fun getOrderChangeCallback(): (CategoryUi) -> Unit
    /**
     * The confirm callback receives the item and a continuation that it may call once the action
     * is confirmed.
     */
    fun getConfirmCallback(): (ProductPlpItem, () -> Unit) -> Unit
    /**
     * Returns a supplier so each call can produce a fresh countdown result.
     */
    fun getPagingData(): () -> Result2<CountdownTime>
}
