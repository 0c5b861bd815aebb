package app.di5

import cloud.galvenor.mobile_sdk.managers.GatewayManager

/**
 * Exposes the Galvenor gateway manager to components that depend on it.
 */
interface GatewayProvider {
    fun getGatewayManager(): GatewayManager
}
