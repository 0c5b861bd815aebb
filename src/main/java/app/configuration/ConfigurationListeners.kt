package app.configuration

import android.content.res.Configuration
import androidx.core.util.Consumer

/**
 * An object to which listeners for [Configuration] changes can be added.
 */
interface ConfigurationListeners {
    /**
     * Adds a [listener] for [Configuration] changes.
     *
     * @param listener The listener that will be called when the configuration has changed.
     */
    fun addOnConfigurationChangedListener(listener: Consumer<Configuration>)

    /**
     * Removes a previously added [listener] for [Configuration] changes.
     *
     * @param listener The previously added listener to remove.
     */
    fun removeOnConfigurationChangedListener(listener: Consumer<Configuration>)
}
