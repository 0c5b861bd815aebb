/*
 * Hands out one of three dependencies keyed by id. Ids 0 and 1 read a property off module after
 * casting it to the type each needs, and any other id builds a dispatcher.
 */
package app.provider

import app.di.CoreModule
import app.threading.ExecutorDispatcher
import common.AddressMapperUtils
import dagger.internal.Factory
import java.util.concurrent.Executors

class ExecutorProvider(@JvmField val module: Any, @JvmField val id: Int) : Factory<Any> {

    override fun get(): Any {
        return when (id) {
            0 -> {
                val installations = (module as PerfModule).installations
                AddressMapperUtils.checkProvided(installations)
                installations
            }
            1 -> {
                val config = (module as CoreModule).config
                AddressMapperUtils.checkNotNull(config)
                config
            }
            else -> provideExecutor(module as AddressMapperUtils)
        }
    }

    companion object {
        @JvmStatic
        fun provideExecutor(module: AddressMapperUtils): ExecutorDispatcher {
            // Each call creates a new single-thread executor, so two get() calls for this id give
            // dispatchers backed by different executors.
            val service = Executors.newSingleThreadExecutor()
            return ExecutorDispatcher(service)
        }
    }
}
