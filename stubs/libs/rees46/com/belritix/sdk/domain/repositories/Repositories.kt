// Stands in for the REES46 SDK's repository interfaces (com.rees46:rees46-sdk, not available here).
package com.belritix.sdk.domain.repositories

interface AdvertisingRepository
interface NetworkRepository
interface NotificationRepository
interface PreferencesRepository
interface RecommendationRepository
interface UserSettingsRepository
