/*
 * Adapts SdkModule.provideCartManager to the Factory interface: create stores the module and a
 * provider of SendNetworkMethodUseCase, and each get() pulls a use case from that provider at call
 * time and passes it through the static provideCartManager.
 */
package com.belritix.di;

import utils.AddressMapperUtils;

import com.belritix.api.managers.CartManager;
import com.belritix.sdk.domain.usecases.network.SendNetworkMethodUseCase;

import dagger.internal.Provider;

import dagger.internal.Factory;

public final class SdkModule_ProvideCartManagerFactory implements Factory<CartManager> {
  private final SdkModule module;

  private final Provider<SendNetworkMethodUseCase> sendNetworkMethodUseCaseProvider;

  public SdkModule_ProvideCartManagerFactory(SdkModule module,
      Provider<SendNetworkMethodUseCase> sendNetworkMethodUseCaseProvider) {
    this.module = module;
    this.sendNetworkMethodUseCaseProvider = sendNetworkMethodUseCaseProvider;
  }

  @Override
  public CartManager get() {
    return provideCartManager(module, sendNetworkMethodUseCaseProvider.get());
  }

  public static SdkModule_ProvideCartManagerFactory create(SdkModule module,
      Provider<SendNetworkMethodUseCase> sendNetworkMethodUseCaseProvider) {
    return new SdkModule_ProvideCartManagerFactory(module, sendNetworkMethodUseCaseProvider);
  }

  /**
   * Calls the module method, hands the result to AddressMapperUtils.checkNotNull, and returns it;
   * DaggerSdkComponent wraps this factory with ProviderFactory.scoped.
   */
  public static CartManager provideCartManager(SdkModule instance,
      SendNetworkMethodUseCase sendNetworkMethodUseCase) {
    CartManager manager = instance.provideCartManager(sendNetworkMethodUseCase);
    AddressMapperUtils.checkNotNull(manager);
    return manager;
  }
}
