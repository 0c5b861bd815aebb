package cloud.galvenor.mobile_sdk.inapp.domain.models

/** The kind of in-app message that is shown for an event. */
sealed class InAppType
