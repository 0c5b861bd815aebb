/*
 * Launches its contract through an ActivityResultRegistry using the request code stored in
 * registry.b under its key. A key with no code throws IllegalStateException. The key is added to
 * registry.d before the launch and removed again if the launch throws.
 */
package app.result

import androidx.activity.result.ActivityResultRegistry
import contracts.ResultContract

class RegistryLauncher<I>(
    val registry: ActivityResultRegistry,
    val key: String,
    val contract: ResultContract<I, *>
) : ActivityResultLauncher<I>() {

    override fun launch(input: I) {
        // The stored code is cast through Number so any numeric type becomes an Int.
        val requestCode = registry.b[key]
        if (requestCode != null) {
            registry.d.add(key)
            try {
                registry.b((requestCode as Number).toInt(), contract, input)
            } catch (e: Exception) {
                registry.d.remove(key)
                throw e
            }
        } else {
            throw IllegalStateException(
                "Attempting to launch an unregistered ActivityResultLauncher with contract $contract "
                        +
                        "and input $input. You must ensure the ActivityResultLauncher is registered before calling launch()."
            )
        }
    }

    /**
     * Hands the key to registry.f.
     */
    override fun unregister() = registry.f(key)
}
