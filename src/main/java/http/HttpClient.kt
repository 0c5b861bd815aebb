package http

// OkHttp's client and interceptor under the renamed names the older modules import.
typealias HttpClient = okhttp3.OkHttpClient
typealias NetworkInterceptor = okhttp3.Interceptor
