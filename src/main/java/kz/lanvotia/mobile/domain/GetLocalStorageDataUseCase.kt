/*
 * Each call of the lambda builds a localStorage script that stores an auth flag with the current
 * time.
 */
package kz.lanvotia.mobile.domain

import java.util.Calendar

class GetLocalStorageDataUseCase {

    val localStorageScript = {
        """localStorage.setItem("auth-from-main-login-form", ${"{\"data\":true,\"expiration\":3600,\"createdAt\":${Calendar.getInstance().timeInMillis}}"});"""
    }
}
