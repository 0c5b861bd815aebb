package app.di4;

import messaging.FirebaseMessagingServiceInjector;

/**
 * Service scope; MessagingServiceInjector fills the messaging service's fields.
 */
public abstract class ServiceComponent implements mr.a_2, FirebaseMessagingServiceInjector {


}
