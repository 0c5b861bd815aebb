/*
 * Adapts SdkModule.provideInAppNotificationManager to the Factory interface, holding the module
 * and a Context provider; each get() reads the Context at that moment and forwards it to the
 * static provide method.
 */
package com.belritix.di;

import utils.AddressMapperUtils;

import android.content.Context;

import com.belritix.api.managers.InAppNotificationManager;

import dagger.internal.Provider;

import dagger.internal.Factory;

public final class SdkModule_ProvideInAppNotificationManagerFactory implements Factory<InAppNotificationManager> {
  private final SdkModule module;

  private final Provider<Context> contextProvider;

  public SdkModule_ProvideInAppNotificationManagerFactory(SdkModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public InAppNotificationManager get() {
    return provideInAppNotificationManager(module, contextProvider.get());
  }

  public static SdkModule_ProvideInAppNotificationManagerFactory create(SdkModule module,
      Provider<Context> contextProvider) {
    return new SdkModule_ProvideInAppNotificationManagerFactory(module, contextProvider);
  }

  /**
   * Builds the manager from the given Context through the module, passes it to
   * AddressMapperUtils.checkNotNull and returns it; the component feeds this factory its AppModule
   * Context provider.
   */
  public static InAppNotificationManager provideInAppNotificationManager(SdkModule instance,
      Context context) {
    InAppNotificationManager manager = instance.provideInAppNotificationManager(context);
    AddressMapperUtils.checkNotNull(manager);
    return manager;
  }
}
