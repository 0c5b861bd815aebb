/*
 * Builds or fetches one of five dependencies chosen by id. Branch 1 reads a coroutine scope from
 * module cast to CoreModule. Branch 0 and the default branch take process-wide values, the
 * RemoteConfigManager instance and the default Locale, without using module. Branch 2 assembles a
 * Moshi for the proactive messaging model types, and branch 3 builds an HTTP logging interceptor;
 * both are newly made on each call.
 */
package app.provider

import adapters.DateAdapter
import adapters.EnumAdapter
import app.di.CoreModule
import app.helpers.ComposeHelpers
import com.google.firebase.perf.config.RemoteConfigManager
import com.squareup.moshi.Moshi
import common.AddressMapperUtils
import dagger.internal.Factory
import okhttp3.logging.HttpLoggingInterceptor
import java.util.Date
import java.util.Locale
import zendesk.android.internal.proactivemessaging.model.ConditionFunction
import zendesk.android.internal.proactivemessaging.model.ConditionType
import zendesk.android.internal.proactivemessaging.model.ExpressionFunction
import zendesk.android.internal.proactivemessaging.model.ExpressionTarget
import zendesk.android.internal.proactivemessaging.model.ExpressionType
import zendesk.android.internal.proactivemessaging.model.Frequency
import zendesk.android.internal.proactivemessaging.model.Status
import zendesk.android.internal.proactivemessaging.model.TriggerType
import zendesk.android.internal.proactivemessaging.model.adapter.ExpressionAdapter

class NetworkProvider(@JvmField val module: Any, @JvmField val id: Int) : Factory<Any> {

    override fun get(): Any {
        return when (id) {
            0 -> {
                val instance = RemoteConfigManager.getInstance()
                AddressMapperUtils.checkProvided(instance)
                instance
            }
            1 -> {
                val coroutineScope = (module as CoreModule).coroutineScope
                AddressMapperUtils.checkNotNull(coroutineScope)
                coroutineScope
            }
            2 -> {
                // Moshi consults adapters in the order they were added, ahead of its built-in
                // ones, so Date and expression values go through these adapters first.
                val builder = Moshi.Builder()
                builder.add(Date::class.java, DateAdapter())
                builder.add(ExpressionAdapter())
                // Each enum type gets its own adapter, configured with that enum's UNKNOWN
                // constant as the unknown fallback; the same pattern repeats for all eight enum
                // types below.
                builder.add(ConditionType::class.java, EnumAdapter.create(ConditionType::class.java).withUnknownFallback(ConditionType.UNKNOWN))
                builder.add(ConditionFunction::class.java, EnumAdapter.create(ConditionFunction::class.java).withUnknownFallback(ConditionFunction.UNKNOWN))
                builder.add(TriggerType::class.java, EnumAdapter.create(TriggerType::class.java).withUnknownFallback(TriggerType.UNKNOWN))
                builder.add(ExpressionFunction::class.java, EnumAdapter.create(ExpressionFunction::class.java).withUnknownFallback(ExpressionFunction.UNKNOWN))
                builder.add(ExpressionTarget::class.java, EnumAdapter.create(ExpressionTarget::class.java).withUnknownFallback(ExpressionTarget.UNKNOWN))
                builder.add(ExpressionType::class.java, EnumAdapter.create(ExpressionType::class.java).withUnknownFallback(ExpressionType.UNKNOWN))
                builder.add(Status::class.java, EnumAdapter.create(Status::class.java).withUnknownFallback(Status.UNKNOWN))
                builder.add(Frequency::class.java, EnumAdapter.create(Frequency::class.java).withUnknownFallback(Frequency.UNKNOWN))
                builder.build()
            }
            3 -> {
                val httpLoggingInterceptor = HttpLoggingInterceptor(ComposeHelpers())
                // With level NONE the interceptor writes nothing to the ComposeHelpers logger;
                // requests and responses pass through unlogged.
                httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
                httpLoggingInterceptor.c()
                httpLoggingInterceptor
            }
            else -> {
                // Any id outside 0..3 lands here and returns the device's default Locale as it
                // stands at the time of the call.
                val locale = Locale.getDefault()
                AddressMapperUtils.checkNotNull(locale)
                locale
            }
        }
    }
}
