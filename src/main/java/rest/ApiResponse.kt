package rest

// Retrofit's Response under the name ApayApi imports it: its suspend calls answer the whole Response.
typealias ApiResponse<T> = retrofit2.Response<T>
