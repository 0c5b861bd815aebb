package rest

// Retrofit's Call under the renamed package that the code imports.
typealias Call<T> = retrofit2.Call<T>
