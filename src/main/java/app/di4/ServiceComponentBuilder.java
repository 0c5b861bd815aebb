/*
 * Builds the service-scope component: build() returns a new MessagingServiceInjector over the app
 * singletons.
 */
package app.di4;

import android.app.Service;

public final class ServiceComponentBuilder implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {
  public final AppComponent singletons;

  public ServiceComponentBuilder(AppComponent singletons) {
    this.singletons = singletons;
  }

  @Override
  public ServiceComponentBuilder service(Service service) {
    // The service passed in is not stored; the injector needs only AppComponent.
    return this;
  }

  @Override
  public MessagingServiceInjector build() {
    return new MessagingServiceInjector(singletons);
  }
}
