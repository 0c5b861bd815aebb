// Stands in for the REES46 SDK's advertising id repository (com.rees46:rees46-sdk, not available here).
package com.belritix.sdk.data.repositories.advertising

import android.content.Context
import com.belritix.sdk.domain.repositories.AdvertisingRepository

class AdvertisingRepositoryImpl(val context: Context) : AdvertisingRepository
