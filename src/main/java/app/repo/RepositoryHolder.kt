/*
 * Wraps one AccountApi in the read-only property repository, with no other behavior.
 */
package app.repo

import app.remote.AccountApi

class RepositoryHolder(val repository: AccountApi)
