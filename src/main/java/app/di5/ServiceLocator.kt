/*
 * Supplies local storage, remote storage and the authenticator to dependent code.
 */
package app.di5

import auth.Authenticator
import storage.LocalStorage
import storage.RemoteStorage

interface ServiceLocator {
    fun getLocalStorage(): LocalStorage
    fun getRemoteStorage(): RemoteStorage
    fun getAuthenticator(): Authenticator
}
