package network

/** The same OkHttp authenticator (token refresh), under the names the modules and clients use. */
typealias TokenAuthenticator = ApiCall
typealias Authenticator = ApiCall
typealias ApiAuthenticator = ApiCall
