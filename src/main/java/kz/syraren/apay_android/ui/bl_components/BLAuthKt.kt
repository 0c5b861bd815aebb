package kz.syraren.apay_android.ui.bl_components

import repository.RepositoryProvider
import kz.syraren.apay_android.data.model.AuthRequest

/**
 * @description Business logic. Authentication using credentials [login, password]
 *
 * @param onSuccess method will be called with body [accessToken]
 * @param onError method will be called if something went wrong
 * @param login - credential used to authenticate
 * @param password - credential used to authenticate
 *
 * @return no-return type
 * */
fun blAuth(
    onSuccess: (String) -> Unit,
    onError: () -> Unit,
    login: String?,
    password: String,
    clientId: String,
    clientSecret: String,
) {
    // Throws if the auth repository was never set, since the non-null assertion is applied before
    // any callback exists.
    RepositoryProvider.authRepository!!.authenticate(
        AuthRequest(password, login, clientId, clientSecret),
        {
            // A missing access token is passed on as an empty string, so onSuccess can run without
            // a usable token.
            onSuccess(it.accessToken ?: "")
        },
        {
            onError()
        }
    )
}
