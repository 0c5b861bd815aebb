/*
 * Changes a UiState's data type: only Success runs transform, and every other state carries over,
 * with ResponseError keeping its message.
 */
package ui.state

fun <T, R> UiState<T>.map(transform: (T) -> R): UiState<R> = when (this) {
    is UiState.Success -> UiState.Success(transform(data))
    is UiState.Initial -> UiState.Initial
    is UiState.Loading -> UiState.Loading
    is UiState.Error.NetworkError -> UiState.Error.NetworkError
    is UiState.Error.ResponseError -> UiState.Error.ResponseError(message)
}
