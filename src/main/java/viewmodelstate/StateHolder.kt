package viewmodelstate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import result.ApiResult
import result.ApiResult2

/**
 * A view model's request and its last outcome: [state] is Idle until a request is given, then the
 * request's result (Success with its data, Error with its failure, or Empty).
 */
class StateHolder<T>(private val viewModel: ViewModel) {
    private val mutableState = MutableStateFlow<ApiResult2<T>>(ApiResult2.Idle)
    val state: StateFlow<ApiResult2<T>> = mutableState

    /** Runs [request] in the view model's scope and publishes its result. */
    fun execute(request: suspend () -> ApiResult<T>) {
        viewModel.viewModelScope.launch {
            mutableState.value = when (val result = request()) {
                is ApiResult.Success -> ApiResult2.Success(result.data)
                is ApiResult.Failure -> ApiResult2.Error(result)
                ApiResult.Empty -> ApiResult2.Empty
            }
        }
    }
}

fun <T> ViewModel.stateHolder(): StateHolder<T> = StateHolder(this)
