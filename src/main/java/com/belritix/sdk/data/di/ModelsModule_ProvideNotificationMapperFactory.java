/*
 * Hands out the NotificationMapper that a ModelsModule instance builds, passing each get to the
 * module's provideNotificationMapper and rejecting a null result.
 */
package com.belritix.sdk.data.di;

import dagger.internal.Preconditions;

import com.belritix.sdk.data.mappers.notification.NotificationMapper;

import dagger.internal.Factory;

public final class ModelsModule_ProvideNotificationMapperFactory implements Factory<NotificationMapper> {
  /**
   * The factory holds the module object itself, not a provider. The same module is called on every
   * get, and whether it returns a fresh mapper each time is up to the module.
   */
  private final ModelsModule module;

  public ModelsModule_ProvideNotificationMapperFactory(ModelsModule module) {
    this.module = module;
  }

  @Override
  public NotificationMapper get() {
    return provideNotificationMapper(module);
  }

  public static ModelsModule_ProvideNotificationMapperFactory create(ModelsModule module) {
    return new ModelsModule_ProvideNotificationMapperFactory(module);
  }

  public static NotificationMapper provideNotificationMapper(ModelsModule instance) {
    NotificationMapper notificationMapper = instance.provideNotificationMapper();
    // A null from the module fails here instead of reaching injection sites.
    Preconditions.checkNotNullFromProvides(notificationMapper);
    return notificationMapper;
  }
}
