/*
 * Builds GetUserSettingsValueUseCase objects for injection by drawing a user settings repository
 * from the provider kept since construction and passing it to the use case constructor through
 * newInstance.
 */
package com.belritix.sdk.domain.usecases.userSettings;

import com.belritix.sdk.domain.repositories.UserSettingsRepository;

import dagger.internal.Provider;

import dagger.internal.Factory;

public final class GetUserSettingsValueUseCase_Factory implements Factory<GetUserSettingsValueUseCase> {
  private final Provider<UserSettingsRepository> userSettingsRepositoryProvider;

  public GetUserSettingsValueUseCase_Factory(
      Provider<UserSettingsRepository> userSettingsRepositoryProvider) {
    this.userSettingsRepositoryProvider = userSettingsRepositoryProvider;
  }

  @Override
  public GetUserSettingsValueUseCase get() {
    // Each call yields a distinct use case object because newInstance always runs the constructor.
    // Whether the repository is the same each time follows the provider.
    return newInstance(userSettingsRepositoryProvider.get());
  }

  public static GetUserSettingsValueUseCase_Factory create(
      Provider<UserSettingsRepository> userSettingsRepositoryProvider) {
    return new GetUserSettingsValueUseCase_Factory(userSettingsRepositoryProvider);
  }

  public static GetUserSettingsValueUseCase newInstance(
      UserSettingsRepository userSettingsRepository) {
    return new GetUserSettingsValueUseCase(userSettingsRepository);
  }
}
