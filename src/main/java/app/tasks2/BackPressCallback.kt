package app.tasks2

import androidx.activity.OnBackPressedCallback

/**
 * androidx.activity's OnBackPressedCallback under the name the payment SDK imports: removeHandler()
 * is remove(); onEnabledChanged is a hook run after the SDK re-enables the callback.
 */
abstract class BackPressCallback(enabled: Boolean) : OnBackPressedCallback(enabled) {
    var onEnabledChanged: (() -> Unit)? = null

    fun removeHandler() = remove()
}
