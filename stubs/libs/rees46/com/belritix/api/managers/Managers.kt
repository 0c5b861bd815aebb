// Stands in for the REES46 SDK's manager interfaces (com.rees46:rees46-sdk, not available here).
package com.belritix.api.managers

interface CartManager
interface InAppNotificationManager
interface ProductsManager
interface RecommendationManager
interface SearchManager
interface TrackEventManager
