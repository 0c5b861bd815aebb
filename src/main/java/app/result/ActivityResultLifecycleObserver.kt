/*
 * Binds a result callback and contract to a key in an ActivityResultRegistry while its owner is
 * started. On ON_START it puts the pair into registry.e, then gives the callback any value under
 * the key in registry.f, then any ActivityResult under the key in the registry.g bundle, parsed
 * through the contract. ON_STOP takes the pair out of registry.e, and ON_DESTROY calls registry.f
 * with the key.
 */
package app.result

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import bundles.BundleReader
import contracts.ResultContract

class ActivityResultLifecycleObserver(
    val registry: ActivityResultRegistry,
    val key: String,
    val callback: ActivityResultListener,
    val contract: ResultContract<*, *>
) : LifecycleEventObserver {
    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        // Both waiting results can reach the callback in one start, the registry.f value first.
        if (Lifecycle.Event.ON_START == event) {
            // Регистрируем колбек и контракт для ключа
            @Suppress("UNCHECKED_CAST") val simpleContract =
                contract as ResultContract<Any, Any>
            // The cast to Any is needed because CallbackAndContract cannot take the star-projected
            // contract.
            registry.e.put(key, ActivityResultRegistry.CallbackAndContract(simpleContract, callback))

            // Если есть, то отдадим то, что мы закешировали
            if (registry.f.containsKey(key)) {
                val pendingResult = registry.f[key]
                // Removed before the callback runs, so the next ON_START does not deliver it
                // again.
                registry.f.remove(key)
                callback.onResult(pendingResult)
            }
            // A missing entry gives null and nothing is delivered.
            val intent = BundleReader.getParcelable(registry.g, key) as ActivityResult?
            if (intent != null) {
                // Removed from the bundle for the same reason: one delivery per result.
                registry.g.remove(key)
                callback.onResult(
                    contract.parseResult(
                        intent.a,
                        intent.b
                    )
                )
            }
        } else if (Lifecycle.Event.ON_STOP == event) {
            // Убираем наш колбек
            registry.e.remove(key)
        } else if (Lifecycle.Event.ON_DESTROY == event) {
            registry.f(key)
        }
    }

}
