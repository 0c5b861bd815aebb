package kz.lanvotia.mobile.api

import com.squareup.moshi.Moshi
import java.util.Date
import json.DateAdapterFactory
import kz.lanvotia.mobile.model.configDiscovery.banners.BannerCatalogFilterAdapter
import kz.lanvotia.mobile.model.mainPage.LoopProductsAdditionalAdapter

/**
 * Builds the Moshi instance with the date adapter and the app's custom adapters.
 */
val TechnoApiMoshi = {
    Moshi.Builder().apply {
        // Registration order matters: Moshi consults adapters in the order added.
        add(Date::class.java, DateAdapterFactory().create())
        add(LoopProductsAdditionalAdapter())
        add(BannerCatalogFilterAdapter())
    }.build()
}
