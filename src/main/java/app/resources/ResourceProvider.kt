/*
 * Gives access to an AppSettingsStore through a single getter method.
 */
package app.resources

import network.AppSettingsStore

interface ResourceProvider {
    fun getResource(): AppSettingsStore
}
