package kz.lanvotia.cart.ui

import kotlinx.coroutines.CoroutineScope

/** The share button's work in the view model's scope: the cart's shared link. */
internal fun CreateSharedCartBlock(viewModel: CartNewViewModel): suspend CoroutineScope.() -> Unit = { viewModel.createSharedCart() }
