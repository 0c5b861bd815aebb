/*
 * Supplies GetPreferencesValueUseCase objects to the injection graph by reading a preferences
 * repository from the provider fixed at construction and passing it to the use case constructor.
 */
package com.belritix.sdk.domain.usecases.preferences;

import com.belritix.sdk.domain.repositories.PreferencesRepository;

import dagger.internal.Provider;

import dagger.internal.Factory;

public final class GetPreferencesValueUseCase_Factory implements Factory<GetPreferencesValueUseCase> {
  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public GetPreferencesValueUseCase_Factory(
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public GetPreferencesValueUseCase get() {
    return newInstance(preferencesRepositoryProvider.get());
  }

  /**
   * Static entry point with the same effect as the constructor. The provider is stored as is and
   * not called until get runs.
   */
  public static GetPreferencesValueUseCase_Factory create(
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new GetPreferencesValueUseCase_Factory(preferencesRepositoryProvider);
  }

  public static GetPreferencesValueUseCase newInstance(
      PreferencesRepository preferencesRepository) {
    return new GetPreferencesValueUseCase(preferencesRepository);
  }
}
