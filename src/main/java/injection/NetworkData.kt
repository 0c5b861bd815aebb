/*
 * Wraps a ComponentConfig in its own type for passing around.
 */
package injection

import app.zendesk.di.ComponentConfig

class NetworkData(val config: ComponentConfig)
