/*
 * Holds the pre-order product details use case, which ProductsViewModelGetPreOrderProductDetails1
 * reaches through this view model.
 */
package kz.lanvotia.mobile.screens.productDetails

import androidx.lifecycle.ViewModel
import preorder.GetPreOrderProductDetailsUseCase

class ProductsViewModel(
    val getPreOrderProductDetailsUseCase: GetPreOrderProductDetailsUseCase,
) : ViewModel()
