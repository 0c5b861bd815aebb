package messaging

import kz.lanvotia.mobile.services.TechnoFirebaseMessagingService

/**
 * Fills the push service's fields from the app's graph (the service component implements it).
 */
interface FirebaseMessagingServiceInjector {
    fun injectService(service: TechnoFirebaseMessagingService)
}
