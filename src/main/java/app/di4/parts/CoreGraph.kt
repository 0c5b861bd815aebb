package app.di4.parts

import android.os.Build
import app.di4.Graph
import app.di4.PartGraph
import app.di4.get
import app.snackbar.SnackBarController
import kz.lanvotia.data.AppInfoDataSourceImpl
import kz.lanvotia.data.session.AppManagerImpl
import network.AppSettingsStore
import network.MoshiJsonSerializer
import kz.lanvotia.websocket.WebSocketManager
import device.SendDeviceInfoUseCase
import app.di4.api
import app.remote.api.DeviceApi
import domain.usecase.GetLanguageUseCase
import kz.lanvotia.auth.domain.usecases.GetHeadersUseCase

/**
 * The core part's share of the graph: the app's settings store (language, entry count, reminder
 * count) in the "app_info" DataStore, and the snackbar controller.
 */
object CoreGraph : PartGraph {

    override fun provide(type: Class<*>, graph: Graph): Any? = when (type) {
        AppSettingsStore::class.java -> AppInfoDataSourceImpl(graph.context)
        SnackBarController::class.java -> AppManagerImpl(Build.MODEL, MoshiJsonSerializer(graph.get()))
        WebSocketManager::class.java -> WebSocketManager(MoshiJsonSerializer(graph.get()), graph.get())
        SendDeviceInfoUseCase::class.java -> SendDeviceInfoUseCase(graph.api<DeviceApi>())
        GetHeadersUseCase::class.java -> GetHeadersUseCase(graph.get(), GetLanguageUseCase(graph.get()))
        else -> null
    }
}
