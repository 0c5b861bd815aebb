/*
 * Screen state: Initial, Loading, Success carrying data, or an Error from a response or the
 * network.
 */
package ui.state

sealed class UiState<out T> {

    data object Initial : UiState<Nothing>()

    data object Loading : UiState<Nothing>()

    class Success<T>(val data: T) : UiState<T>()

    sealed class Error : UiState<Nothing>() {

        data class ResponseError(val message: String? = null) : Error()

        data object NetworkError : Error()
    }
}
