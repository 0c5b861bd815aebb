/*
 * Combines all the service provider interfaces into one component and adds a debug-build flag.
 */
package app.di5

interface AppComponent : ApplicationProvider,
    ClipboardServices,
    GalvenorServices,
    JobServices,
    ServiceLocator,
    GatewayProvider {
    fun isDebugBuild(): Boolean
}
