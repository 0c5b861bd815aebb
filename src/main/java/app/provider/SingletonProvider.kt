/*
 * Returns one of four dependencies by id: the PerfConfig singleton, a store read from module cast
 * to StorageModule, or Dispatchers.IO. Any other id gets a Moshi built with no custom adapters.
 */
package app.provider

import app.di.StorageModule
import app.threading.Dispatchers
import com.squareup.moshi.Moshi
import common.AddressMapperUtils
import config.PerfConfig
import dagger.internal.Factory

class SingletonProvider(@JvmField val module: Any, @JvmField val id: Int) : Factory<Any> {

    override fun get(): Any {
        return when (id) {
            0 -> {
                val config = PerfConfig.getInstance()
                AddressMapperUtils.checkProvided(config)
                config
            }
            1 -> {
                val store = (module as StorageModule).store
                AddressMapperUtils.checkNotNull(store)
                store
            }
            2 -> {
                val io = Dispatchers.IO
                AddressMapperUtils.checkNotNull(io)
                io
            }
            else -> {
                // Unlike the builders in AppProvider and MoshiProvider, this one adds no adapters,
                // so only Moshi's built-in adapters apply.
                val builder = Moshi.Builder()
                builder.build()
            }
        }
    }
}
