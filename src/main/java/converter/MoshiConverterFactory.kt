package converter

// Retrofit's Moshi converter under the renamed package that the code imports.
typealias MoshiConverterFactory = retrofit2.converter.moshi.MoshiConverterFactory
