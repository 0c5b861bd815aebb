/*
 * Configures the product page's add-to-cart button from the loaded product, the navigation
 * arguments, the view model state and the session. The parameters carry product, analytics and
 * trade-in data. Three callback objects handle success, the trade-in route and checkout. Trade-in
 * info is read from the live data's value at call time.
 */
package kz.lanvotia.mobile.screens.productDetails

import cartparams.AddToCartParams
import kz.lanvotia.domain.models.productdetails.ProductDetails
import kz.lanvotia.mobile.analytics.Screen
import kz.lanvotia.mobile.screens.productDetails.tradeinwigetdata.toTradeInInfo
import kz.lanvotia.mobile.uicomponents.addtocart.setupAddToCartButton
import mappers.toProductCc

internal suspend fun ProductDetailsFragment.bindAddToCartButton(product: ProductDetails?) {
    // A null product leaves the button untouched until details arrive.
    if (product == null) return
    val params = args.params
    val analytics = params?.analytics
    val sourceListName = args.listName.ifBlank { args.fallbackListName }
    // A non-blank listName marks an item opened from a recommendation block. It then becomes the
    // block id and selects the RecommendationBlock screen. Otherwise fallbackListName and the
    // source's screen are used.
    val screen = if (args.listName.isNotBlank()) Screen.RecommendationBlock else args.source.screen

    binding.pdpButton.setupAddToCartButton(
        params = AddToCartParams(
            sku = product.sku,
            brandTitle = product.brand?.title.orEmpty(),
            categories = product.categories.orEmpty(),
            type = product.type.orEmpty(),
            merchantProduct = product.merchantProduct,
            sourceBlock = args.listName,
            productCc = product.toProductCc(),
            isPreOrder = product.isPreorder,
            isPageLoading = productDetailsViewModel.isLoading,
            isAvailable = product.isAvailable,
            isNotSignedIn = !sessionManager.checkSignedIn(),
            indexName = analytics?.indexName,
            currentPosition = analytics?.position,
            eventSource = analytics?.eventSource,
            queryId = analytics?.queryId,
            showTradeIn = false,
            tradeInSkuInfo = productDetailsViewModel.tradeInWidgetLiveData.value?.toTradeInInfo(),
            screen = screen,
            blockId = sourceListName,
        ),
        successCallback = AddToCartResultLambda(this),
        navigateToTradeIn = AddToCartNavigateFunction(this),
        navigateToCheckout = AddToCartPurchaseLambda(
            fragment = this,
            productDetails = product,
        )
    )
}
