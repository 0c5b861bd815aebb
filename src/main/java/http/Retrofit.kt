package http

// Retrofit's HTTP annotations under the renamed package that the code imports.
typealias Body = retrofit2.http.Body
typealias GET = retrofit2.http.GET
typealias Headers = retrofit2.http.Headers
typealias POST = retrofit2.http.POST
typealias PUT = retrofit2.http.PUT
typealias Path = retrofit2.http.Path
