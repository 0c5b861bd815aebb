/*
 * Adapts SdkModule.provideProductsManager to the Factory interface in the same shape as the cart
 * factory: the module and a SendNetworkMethodUseCase provider are fixed at construction, and the
 * use case is fetched only when get() runs.
 */
package com.belritix.di;

import utils.AddressMapperUtils;

import com.belritix.api.managers.ProductsManager;
import com.belritix.sdk.domain.usecases.network.SendNetworkMethodUseCase;

import dagger.internal.Provider;

import dagger.internal.Factory;

public final class SdkModule_ProvideProductsManagerFactory implements Factory<ProductsManager> {
  private final SdkModule module;

  /**
   * Read on every get(), not at construction, so each get() receives whatever this provider yields
   * at that moment.
   */
  private final Provider<SendNetworkMethodUseCase> sendNetworkMethodUseCaseProvider;

  public SdkModule_ProvideProductsManagerFactory(SdkModule module,
      Provider<SendNetworkMethodUseCase> sendNetworkMethodUseCaseProvider) {
    this.module = module;
    this.sendNetworkMethodUseCaseProvider = sendNetworkMethodUseCaseProvider;
  }

  @Override
  public ProductsManager get() {
    return provideProductsManager(module, sendNetworkMethodUseCaseProvider.get());
  }

  public static SdkModule_ProvideProductsManagerFactory create(SdkModule module,
      Provider<SendNetworkMethodUseCase> sendNetworkMethodUseCaseProvider) {
    return new SdkModule_ProvideProductsManagerFactory(module, sendNetworkMethodUseCaseProvider);
  }

  /**
   * Static form usable without a factory instance: calls the module, passes the manager to
   * AddressMapperUtils.checkNotNull, and returns it.
   */
  public static ProductsManager provideProductsManager(SdkModule instance,
      SendNetworkMethodUseCase sendNetworkMethodUseCase) {
    ProductsManager manager = instance.provideProductsManager(sendNetworkMethodUseCase);
    AddressMapperUtils.checkNotNull(manager);
    return manager;
  }
}
