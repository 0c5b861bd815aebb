// Stands in for the REES46 SDK's products manager (com.rees46:rees46-sdk, not available here).
package com.belritix.features.products.impl

import com.belritix.api.managers.ProductsManager
import com.belritix.sdk.domain.usecases.network.SendNetworkMethodUseCase

class ProductsManagerImpl(val sendNetworkMethodUseCase: SendNetworkMethodUseCase) : ProductsManager
