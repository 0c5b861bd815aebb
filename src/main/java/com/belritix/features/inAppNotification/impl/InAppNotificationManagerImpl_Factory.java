/*
 * Builds InAppNotificationManagerImpl objects for Dagger. The factory keeps a Provider of Context,
 * and each get call pulls a Context from it and hands it to newInstance, which calls the
 * constructor directly.
 */
package com.belritix.features.inAppNotification.impl;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class InAppNotificationManagerImpl_Factory implements Factory<InAppNotificationManagerImpl> {
  private final Provider<Context> contextProvider;

  public InAppNotificationManagerImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public InAppNotificationManagerImpl get() {
    // The provider is asked again on every call, so whether managers share one Context depends on
    // how that provider was bound.
    return newInstance(contextProvider.get());
  }

  public static InAppNotificationManagerImpl_Factory create(Provider<Context> contextProvider) {
    return new InAppNotificationManagerImpl_Factory(contextProvider);
  }

  public static InAppNotificationManagerImpl newInstance(Context context) {
    return new InAppNotificationManagerImpl(context);
  }
}
