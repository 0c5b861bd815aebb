/*
 * Dagger factory that picks by _debugCode: 0 wraps a Moshi instance in a converter factory, 1
 * builds a value from a locale provider through NetworkModule, and any other code returns whether
 * the FragmentHolder's context uses 24-hour time.
 */
package injection

import app.dispatch2.FragmentHolder
import analytics.CartAnalyticsModule
import android.text.format.DateFormat
import com.squareup.moshi.Moshi
import retrofit2.converter.moshi.MoshiConverterFactory
import dagger.internal.Factory
import dagger.internal.Provider
import locale.LocaleProvider
import zendesk.guidekit.android.internal.di.module.NetworkModule

internal class ServiceProvider(
    val module: Any,
    val contextProvider: Provider<*>,
    val _debugCode: Int,
) : Factory<Any> {
    override fun get(): Any =
        when (_debugCode) {   // “pick the right provider for this slot”
            0 -> {
                module as CoreNetworkModule
                val moshi = contextProvider.get() as Moshi
                MoshiConverterFactory.create(moshi)
            }

            1 -> {
                module as NetworkModule
                val localeProvider = contextProvider.get() as LocaleProvider
                NetworkModule.fromLocaleProvider(localeProvider)
            }

            else -> {
                module as CartAnalyticsModule
                val activity = contextProvider.get() as FragmentHolder
                // FragmentHolder is passed where is24HourFormat expects a Context, so it must be a
                // Context subtype.
                DateFormat.is24HourFormat(activity)
            }
        }
}
