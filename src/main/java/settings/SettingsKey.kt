package settings

import network.AppSettingsStore

/** The app's settings kept on the device (storage.keyValueStorage): its language. */
class SettingsKey(private val store: AppSettingsStore) {
    val language = Setting { store.getLanguage() }

    /** One setting; [currentValue] reads what is stored now. */
    class Setting<T>(private val read: suspend () -> T) {
        suspend fun currentValue(): T = read()
    }
}
