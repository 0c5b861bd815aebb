// Stands in for the REES46 SDK's push notification's data reader and sender (com.rees46:rees46-sdk, not available here).
package com.belritix.features.notification.domain.data

class NotificationDataExtractor

class NotificationDataSender
