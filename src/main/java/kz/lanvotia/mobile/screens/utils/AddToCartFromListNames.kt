package kz.lanvotia.mobile.screens.utils

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import app.network.api.Resource
import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.domain.models.products.ProductCC

/** addToCartFromList under the older main page's names: [products] are the product's promotions. */
fun <T> addToCartFromList(
    activity: FragmentActivity,
    product: ProductCC?,
    products: List<Promotion>,
    apiCall: (ProductCC?, List<Promotion>?) -> LiveData<Resource<T>>,
    onError: (Resource<out T>) -> Unit,
    onComplete: (Boolean, T?) -> Unit,
) = activity.addToCartFromList(product, products, apiCall, onError, onComplete)
