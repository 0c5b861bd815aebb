package re

// OkHttp's logging interceptor under the obfuscated name TechnoApi builds with no arguments.
typealias a_2 = okhttp3.logging.HttpLoggingInterceptor
