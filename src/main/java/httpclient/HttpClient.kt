package httpclient

// OkHttp's client and interceptor under the renamed names lanvotia/di's AppModule imports.
typealias HttpClient = okhttp3.OkHttpClient
typealias NetworkInterceptor = okhttp3.Interceptor
