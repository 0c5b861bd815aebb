// Stands in for the REES46 SDK's search manager (com.rees46:rees46-sdk, not available here).
package com.belritix.features.search.impl

import com.belritix.api.managers.SearchManager
import com.belritix.sdk.domain.usecases.network.SendNetworkMethodUseCase

class SearchManagerImpl(val sendNetworkMethodUseCase: SendNetworkMethodUseCase) : SearchManager
