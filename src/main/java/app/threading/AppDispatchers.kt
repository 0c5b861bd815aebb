package app.threading

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The app's shared dispatchers: CPU-bound work such as building filter lists runs on dispatcher. */
object AppDispatchers {
    val dispatcher: CoroutineDispatcher = Dispatchers.Default
}
