package analytics.queue

import com.amplitude.core.platform.Plugin
import java.util.ArrayList

/**
 * Holds a list of plugins.
 */
internal class PluginRegistry(plugins: ArrayList<Plugin>) {
    /**
     * Exposes the caller's list as a read-only view without copying, so later changes to that list
     * show here.
     */
    val plugins: List<Plugin> = plugins
}
