/*
 * Returns one of five dependencies chosen by id. Two are read from module after a cast, and one
 * wraps a Moshi taken from a Provider in a JsonSerializer. One is Dispatchers.Default, and any id
 * outside 0..3, negatives included, yields a fresh Moshi carrying a LocalDateTimeJsonAdapter.
 */
package app.provider

import app.di.StorageModule
import app.threading.Dispatchers
import com.squareup.moshi.Moshi
import common.AddressMapperUtils
import dagger.internal.Factory
import provider.Provider
import serialization.JsonSerializer
import zendesk.guidekit.android.internal.rest.adapter.LocalDateTimeJsonAdapter

class MoshiProvider(@JvmField val module: Any, @JvmField val id: Int) : Factory<Any> {

    override fun get(): Any {
        return when (id) {
            0 -> {
                val transportFactory = (module as PerfModule).transportFactory
                AddressMapperUtils.checkProvided(transportFactory)
                transportFactory
            }
            1 -> {
                val storage = (module as StorageModule).storage
                AddressMapperUtils.checkNotNull(storage)
                storage
            }
            2 -> {
                // Module must be a Provider yielding a Moshi. If it is any other type, the cast
                // throws ClassCastException before the serializer is built.
                val moshi = (module as Provider<*>).get() as Moshi
                JsonSerializer(moshi)
            }
            3 -> {
                val default = Dispatchers.Default
                AddressMapperUtils.checkNotNull(default)
                default
            }
            else -> {
                val builder = Moshi.Builder()
                builder.add(LocalDateTimeJsonAdapter())
                builder.build()
            }
        }
    }
}
