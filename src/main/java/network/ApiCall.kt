/*
 * Gives an OkHttp Authenticator its own type name and adds no members.
 */
package network

import okhttp3.Authenticator

interface ApiCall : Authenticator
