package network

import retrofit2.converter.moshi.MoshiConverterFactory

interface ConverterFactoryProvider {
    /**
     * Returns the Moshi type specifically, not a generic Converter.Factory.
     */
    fun createConverterFactory(): MoshiConverterFactory
}
