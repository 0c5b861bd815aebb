// Stands in for the REES46 SDK's push notification click processor (com.rees46:rees46-sdk, not available here).
package com.belritix.features.notification.domain.helpers

import com.belritix.features.notification.domain.data.NotificationDataExtractor
import com.belritix.features.notification.domain.data.NotificationDataSender

class NotificationClickProcessor(val dataExtractor: NotificationDataExtractor, val dataSender: NotificationDataSender)
