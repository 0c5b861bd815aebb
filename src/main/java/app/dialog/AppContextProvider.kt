package app.dialog

import com.facebook.internal.ServerProtocol

/** The authority that DialogLink builds its dialog URI on: Facebook's dialog authority. */
object AppContextProvider {
    val context: String get() = ServerProtocol.getDialogAuthority()
}
