// Stands in for the REES46 SDK's network use cases (com.rees46:rees46-sdk, not available here).
package com.belritix.sdk.domain.usecases.network

import com.belritix.sdk.domain.repositories.NetworkRepository

class AddTaskToQueueUseCase(val networkRepository: NetworkRepository)
class ExecuteQueueTasksUseCase(val networkRepository: NetworkRepository)
class InitNetworkUseCase(val networkRepository: NetworkRepository)
class SendNetworkMethodUseCase(val networkRepository: NetworkRepository)
