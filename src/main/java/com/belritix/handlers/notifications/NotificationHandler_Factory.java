/*
 * Builds NotificationHandler objects from an UpdateNotificationSourceUseCase and a
 * NotificationClickProcessor. The factory keeps one Provider for each, and every get call resolves
 * both and passes them to newInstance, which calls the handler's constructor.
 */
package com.belritix.handlers.notifications;

import com.belritix.features.notification.domain.helpers.NotificationClickProcessor;
import com.belritix.sdk.domain.usecases.notification.UpdateNotificationSourceUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class NotificationHandler_Factory implements Factory<NotificationHandler> {
  private final Provider<UpdateNotificationSourceUseCase> updateSourceUseCaseProvider;

  private final Provider<NotificationClickProcessor> notificationClickProcessorProvider;

  public NotificationHandler_Factory(
      Provider<UpdateNotificationSourceUseCase> updateSourceUseCaseProvider,
      Provider<NotificationClickProcessor> notificationClickProcessorProvider) {
    this.updateSourceUseCaseProvider = updateSourceUseCaseProvider;
    this.notificationClickProcessorProvider = notificationClickProcessorProvider;
  }

  @Override
  public NotificationHandler get() {
    // The source use case is resolved before the click processor. If the click processor's
    // provider is a NotificationClickProcessor_Factory, this call also fetches a fresh extractor
    // and sender.
    return newInstance(updateSourceUseCaseProvider.get(), notificationClickProcessorProvider.get());
  }

  public static NotificationHandler_Factory create(
      Provider<UpdateNotificationSourceUseCase> updateSourceUseCaseProvider,
      Provider<NotificationClickProcessor> notificationClickProcessorProvider) {
    return new NotificationHandler_Factory(updateSourceUseCaseProvider, notificationClickProcessorProvider);
  }

  public static NotificationHandler newInstance(
      UpdateNotificationSourceUseCase updateSourceUseCase,
      NotificationClickProcessor notificationClickProcessor) {
    // Arguments reach the constructor in the same order as the parameters of newInstance, so a
    // handler can be built outside Dagger from ready-made collaborators.
    return new NotificationHandler(updateSourceUseCase, notificationClickProcessor);
  }
}
