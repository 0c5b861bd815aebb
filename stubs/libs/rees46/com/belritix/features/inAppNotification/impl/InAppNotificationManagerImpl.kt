// Stands in for the REES46 SDK's in-app notification manager (com.rees46:rees46-sdk, not available here).
package com.belritix.features.inAppNotification.impl

import android.content.Context
import com.belritix.api.managers.InAppNotificationManager

class InAppNotificationManagerImpl(val context: Context) : InAppNotificationManager
