/*
 * Sends snackbar messages through an unbuffered channel exposed as a flow, and decides whether
 * snackbars are shown by checking this device model against a list decoded from remote config.
 */
package kz.lanvotia.data.session

import app.snackbar.Serializer
import app.snackbar.SnackBarController
import app.snackbar.SnackBarMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.withContext
import kz.lanvotia.base.api.SnackBarType
import kz.lanvotia.data.models.Models
import timber.log.Timber
import tn.RemoteConfig

class AppManagerImpl(
    private val model: String,
    serializer: Serializer
) : SnackBarController {

    /**
     * Decoded once, on first read of isSnackBarShown. A null result or any exception falls back to
     * a default Models(), and later remote config changes are not seen by this instance.
     */
    private val userXAvailableModels by lazy {
        try {
            serializer.decode(
                Models::class.java,
                RemoteConfig.instance.getString("ANDROID_USERX_MODELS_EXCLUDE")
            ) ?: Models()
        } catch (e: Exception) {
            Timber.e(e)
            Models()
        }
    }
    private val snackBarChannel = Channel<SnackBarMessage>()
    /**
     * True when the model is absent from the decoded list.
     */
    override val isSnackBarShown: Boolean
        get() = model !in userXAvailableModels.models
    override val snackBarState: Flow<SnackBarMessage>
        get() = snackBarChannel.receiveAsFlow()

    override suspend fun showSnackBar(message: String?, type: SnackBarType) {
        message?.let {
            withContext(
                Dispatchers.Main
            ) {
                // Channel() has no buffer, so this suspends until a collector of snackBarState
                // receives it. A null message sends nothing.
                snackBarChannel.send(SnackBarMessage(message, type))
            }
        }
    }

}
