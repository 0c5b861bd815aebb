/*
 * Supplies one of five dependencies from a single Factory, chosen by the id given at construction.
 * Module is typed Any, and each branch casts it to the type that branch needs, so the caller must
 * pair each id with a matching module.
 */
package app.provider

import adapters.DateAdapter
import android.content.Context
import app.di.CoreModule
import com.squareup.moshi.Moshi
import common.AddressMapperUtils
import dagger.internal.Factory
import locale.LocaleProvider
import provider.Provider
import java.util.Date
import java.util.Locale

class AppProvider(@JvmField val module: Any, @JvmField val id: Int) : Factory<Any> {

    override fun get(): Any {
        return when (id) {
            0 -> {
                val remoteConfigComponent = (module as PerfModule).remoteConfigComponent
                AddressMapperUtils.checkProvided(remoteConfigComponent)
                remoteConfigComponent
            }
            1 -> {
                val context = (module as CoreModule).context
                AddressMapperUtils.checkNotNull(context)
                context
            }
            2 -> {
                // Here module must be a Provider whose get() returns a Context, and a new
                // LocaleProvider is built on every call.
                val context = (module as Provider<*>).get() as Context
                LocaleProvider(context)
            }
            3 -> {
                val locale = Locale.getDefault()
                AddressMapperUtils.checkNotNull(locale)
                locale
            }
            else -> {
                val builder = Moshi.Builder()
                builder.add(Date::class.java, DateAdapter())
                builder.build()
            }
        }
    }
}
