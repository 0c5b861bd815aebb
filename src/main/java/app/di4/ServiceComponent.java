/*
 * Abstract service-scope component adding the Firebase messaging service injector;
 * MessagingServiceInjector implements it.
 */
package app.di4;

import messaging.FirebaseMessagingServiceInjector;

public abstract class ServiceComponent implements dagger.hilt.android.components.ServiceComponent, dagger.hilt.internal.GeneratedComponent, FirebaseMessagingServiceInjector {


}
