/*
 * Supplies a NotificationManager by asking AppModule to build one from a Context taken from
 * another provider. get passes that Context to the static provideNotificationManager, which
 * rejects a null result; create is the static way to build the factory.
 */
package com.belritix.di;

import dagger.internal.Preconditions;

import android.app.NotificationManager;
import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AppModule_ProvideNotificationManagerFactory implements Factory<NotificationManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideNotificationManagerFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationManager get() {
    // Nothing is cached here, so every get call asks contextProvider again and calls the module
    // method again.
    return provideNotificationManager(module, contextProvider.get());
  }

  public static NotificationManager provideNotificationManager(AppModule instance,
      Context context) {
    NotificationManager manager = instance.provideNotificationManager(context);
    // A null manager from the module throws NullPointerException instead of being injected.
    Preconditions.checkNotNullFromProvides(manager);
    return manager;
  }

  public static AppModule_ProvideNotificationManagerFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideNotificationManagerFactory(module, contextProvider);
  }
}
