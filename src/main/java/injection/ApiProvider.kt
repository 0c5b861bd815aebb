/*
 * Dagger factory that builds one of two objects, depending on which constructor created it. With
 * the CoreNetworkModule constructor (code 0), get() builds a Retrofit instance from the config's
 * base URL, the OkHttp client and the Moshi converter. With the other constructor (code 1), get()
 * builds a ConversationLogEntryMapper: the three provider fields supply a context, a formatter and
 * settings, and the module field is read as a provider of the list cache.
 */
package injection

import android.content.Context
import app.conversation.list.ConversationsListCache
import okhttp3.OkHttpClient
import app.zendesk.di.ComponentConfig
import retrofit2.converter.moshi.MoshiConverterFactory
import dagger.internal.Factory
import factory.InstanceProvider
import factory.ScopedProvider
import formatter.ConversationLogFormatter
import retrofit2.Retrofit
import dagger.internal.Provider
import messaging.settings.MessagingSettings
import zendesk.messaging.android.internal.conversationslistscreen.conversation.ConversationLogEntryMapper
import java.util.Objects

/**
 * Provider for the Retrofit client and the conversation log entry mapper created in modules
 */
internal class ApiProvider : Factory<Any> {
    val configProvider: Provider<*>
    val okHttpProvider: Provider<*>
    val moshiProvider: Provider<*>
    val module: Any
    /**
     * Set by the constructor to 0 for the Retrofit slot or 1 for the mapper slot; get() treats any
     * value other than 0 as the mapper slot.
     */
    val _debugCode: Int

    constructor(
        configProvider: ScopedProvider,
        okHttpProvider: Provider<*>,
        moshiProvider: ScopedProvider,
        module: InstanceProvider,
    ) {
        _debugCode = 1
        this.configProvider = configProvider
        this.okHttpProvider = okHttpProvider
        this.moshiProvider = moshiProvider
        this.module = module
    }

    constructor(
        module: CoreNetworkModule,
        configProvider: Provider<*>,
        okHttpProvider: Provider<*>,
        moshiProvider: InstanceProvider,
    ) {
        _debugCode = 0
        this.module = module
        this.configProvider = configProvider
        this.okHttpProvider = okHttpProvider
        this.moshiProvider = moshiProvider
    }

    /**
     * Each call builds a new instance; nothing is cached here.
     */
    override fun get(): Any = when (_debugCode) {   // “pick the right provider for this slot”
        0 -> {
            module as CoreNetworkModule
            val config = configProvider.get() as ComponentConfig
            val okHttpClient = okHttpProvider.get() as OkHttpClient
            val moshiConverterFactory = moshiProvider.get() as MoshiConverterFactory
            val builder = Retrofit.Builder()
            builder.baseUrl(config.baseUrl)
            Objects.requireNonNull(okHttpClient, "client == null")
            builder.callFactory(okHttpClient)
            builder.addConverterFactory(moshiConverterFactory)
            builder.build()
        }

        else -> {
            val context = configProvider.get() as Context
            val formatter = okHttpProvider.get() as ConversationLogFormatter
            val settings = moshiProvider.get() as MessagingSettings
            // In this slot the module field holds an InstanceProvider, so it is read as a provider
            // rather than used as a module.
            val cache: ConversationsListCache = (module as Provider<*>).get() as ConversationsListCache
            ConversationLogEntryMapper(context, formatter, settings, cache)
        }
    }
}
