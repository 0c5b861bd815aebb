package network

import retrofit2.converter.moshi.MoshiConverterFactory

interface ConverterFactoryProvider {
    /**
     * Returns the Moshi type specifically, not a generic Converter.Factory.
     */
    fun createConverterFactory(): MoshiConverterFactory

    /** The same factory, under the provider's name lanvotia/di's AppModule reads it by. */
    fun get() = createConverterFactory()
}
