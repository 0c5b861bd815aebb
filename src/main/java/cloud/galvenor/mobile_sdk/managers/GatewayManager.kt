package cloud.galvenor.mobile_sdk.managers

// The type app/di5's GatewayProvider hands out.
interface GatewayManager
