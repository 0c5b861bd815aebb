package mh0

// Retrofit's Response under its obfuscated name in the renamed package that the code imports.
typealias w_2<T> = retrofit2.Response<T>
