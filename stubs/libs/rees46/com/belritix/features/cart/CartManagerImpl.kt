// Stands in for the REES46 SDK's cart manager (com.rees46:rees46-sdk, not available here).
package com.belritix.features.cart

import com.belritix.api.managers.CartManager
import com.belritix.sdk.domain.usecases.network.SendNetworkMethodUseCase

class CartManagerImpl(val sendNetworkMethodUseCase: SendNetworkMethodUseCase) : CartManager
