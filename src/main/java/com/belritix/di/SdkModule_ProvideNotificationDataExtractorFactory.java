/*
 * Adapts SdkModule.provideNotificationDataExtractor to the Factory interface; with no
 * dependencies, get() only calls the static provide method with the stored module.
 */
package com.belritix.di;

import utils.AddressMapperUtils;

import com.belritix.features.notification.domain.data.NotificationDataExtractor;

import dagger.internal.Factory;

public final class SdkModule_ProvideNotificationDataExtractorFactory implements Factory<NotificationDataExtractor> {
  private final SdkModule module;

  public SdkModule_ProvideNotificationDataExtractorFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public NotificationDataExtractor get() {
    return provideNotificationDataExtractor(module);
  }

  public static SdkModule_ProvideNotificationDataExtractorFactory create(SdkModule module) {
    return new SdkModule_ProvideNotificationDataExtractorFactory(module);
  }

  /**
   * Asks the module for an extractor, hands it to AddressMapperUtils.checkNotNull, and returns
   * that same object.
   */
  public static NotificationDataExtractor provideNotificationDataExtractor(SdkModule instance) {
    NotificationDataExtractor extractor = instance.provideNotificationDataExtractor();
    AddressMapperUtils.checkNotNull(extractor);
    return extractor;
  }
}
