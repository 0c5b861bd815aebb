/*
 * Launches through the registry like RegistryLauncher: the request code comes from registry.b
 * under the key, and launching an unknown key throws IllegalStateException.
 */
package app.result

import androidx.activity.result.ActivityResultRegistry
import contracts.ResultContract

class RegistryLauncherVariant<I>(
    val registry: ActivityResultRegistry,
    val key: String,
    val contract: ResultContract<I, *>
) : ActivityResultLauncher<I>() {
    override fun launch(input: I) {
        val requestCode = registry.b[key]
        if (requestCode != null) {
            // Added before launching; the catch takes it back out so a failed launch leaves no
            // entry.
            registry.d.add(key)
            try {
                registry.b((requestCode as Number).toInt(), contract, input)
            } catch (e: Exception) {
                registry.d.remove(key)
                // Rethrows the original exception unchanged to the caller.
                throw e
            }
        } else {
            throw IllegalStateException(
                "Attempting to launch an unregistered ActivityResultLauncher with contract $contract "
                        + "and input $input. You must ensure the ActivityResultLauncher is registered before calling launch()."
            )
        }
    }

    override fun unregister() {
        registry.f(key)
    }
}
