package deeplink

import core.SharedPrefManager

/**
 * Reads deep links that carry a signed token, over the app's stored preferences; the activity
 * scope builds one for each activity it fills.
 */
class DeepLinkJwtDecoder(val storage: SharedPrefManager)
