// Stands in for the REES46 SDK's notification mapper (com.rees46:rees46-sdk, not available here).
package com.belritix.sdk.data.mappers.notification

class NotificationMapper
