/*
 * Dagger factory whose _debugCode selects what get() returns: a cache directory, proactive
 * messaging storage, the 24-hour clock setting, a serialized storage type or a Moshi converter
 * factory. contextProvider supplies whatever input the chosen slot needs: a context, a serializer
 * or a Moshi instance.
 */
package injection

import analytics.CartAnalyticsModule
import android.content.Context
import android.text.format.DateFormat
import com.squareup.moshi.Moshi
import retrofit2.converter.moshi.MoshiConverterFactory
import dagger.internal.Factory
import dagger.internal.Provider
import java.io.File
import messagingstorage.MessagingStorageSerializer
import persistence.StorageModule
import serialization.ProactiveMessagingSerializer
import app.storage.StorageFactory
import app.storage.StorageType
import zendesk.android.internal.proactivemessaging.di.ProactiveMessagingModule
import zendesk.guidekit.android.internal.di.module.NetworkModule
import zendesk.messaging.android.internal.rest.MessagingRestModule

/**
 * Provider for any classes created in modules
 */
internal class ModuleProvider(
    val module: Any,
    val contextProvider: Provider<*>,
    val _debugCode: Int,
) : Factory<Any> {
    override fun get(): Any =
        when (_debugCode) {   // “pick the right provider for this slot”
            0 -> cacheFile()

            1 -> {
                module as ProactiveMessagingModule
                val context = contextProvider.get() as Context
                StorageFactory.create(
                    "zendesk.android.internal.proactivemessaging",
                    context,
                    StorageType.Serialized(ProactiveMessagingSerializer()),
                )
            }

            // Codes 0 and 2 both go through cacheFile(), which checks the code again: 0 gives the
            // core cache file and 2 falls into its else branch, the guidekit one.
            2 -> cacheFile()

            3 -> {
                module as CartAnalyticsModule
                val context = contextProvider.get() as Context
                // Returns a boxed Boolean that is true when the device uses 24-hour time.
                DateFormat.is24HourFormat(context)
            }

            4 -> {
                module as StorageModule
                val messagingStorageSerializer = contextProvider.get() as MessagingStorageSerializer
                StorageType.Serialized(messagingStorageSerializer)
            }

            else -> {
                module as MessagingRestModule
                val moshi = contextProvider.get() as Moshi
                MoshiConverterFactory.create(moshi)
            }
        }

    /**
     * Reached only from codes 0 and 2; any nonzero code lands in the else branch, so the module
     * must then be a NetworkModule or the cast fails.
     */
    fun cacheFile(): File = when (_debugCode) {
        0 -> {
            module as CoreNetworkModule
            val context = contextProvider.get() as Context
            File(context.cacheDir, "zendesk.android") // file on disk
        }
        else -> {
            module as NetworkModule
            val context = contextProvider.get() as Context
            File(context.cacheDir, "zendesk.guidekit.android")
        }
    }
}
