/*
 * Exposes an ActivityResultRegistry to whatever needs to register or launch results.
 */
package app.result

import androidx.activity.result.ActivityResultRegistry

interface ActivityResultRegistryOwner {
    val activityResultRegistry: ActivityResultRegistry
}
