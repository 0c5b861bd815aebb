package environment

import kz.lanvotia.base.models.EnvironmentType
import result.HostUtils

/** Base URL of the store's API in this environment (the local server when HostUtils.LOCAL_SERVER is set). */
fun EnvironmentType.getServerBaseUrl(): String = HostUtils.apiHost(this)
