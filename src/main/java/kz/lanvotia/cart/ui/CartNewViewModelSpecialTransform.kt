package kz.lanvotia.cart.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform
import kz.lanvotia.domain.models.GetCartResponse
import result.ApiResult

// Emits whether the loaded cart holds at least one Airba Fresh product; a failed load counts as none.
private fun CartNewViewModel.airbaFreshInCartFlow(source: Flow<ApiResult<GetCartResponse>>): Flow<Boolean> = source.transform { cartResult ->
    if(cartResult is ApiResult.Success){
        // A null product list counts as no Airba Fresh product, so false is emitted.
        val hasAirbaFresh = cartResult.value.products?.any {
            with(productIsAirbaFreshUseCase){ it.invoke() }
        } ?: false
        emit(hasAirbaFresh)
    }
    if(cartResult is ApiResult.Failure){
        emit(false)
    }
}
