package app.di5

import auth.Storage
import cloud.galvenor.mobile_sdk.inapp.data.managers.SessionStorageManager
import com.google.gson.Gson
import inapp.InAppRepository
import inapp.InAppCache
import inapp.InAppApi
import events.EventManager
import events.EventDispatcher
import events.TrackManager
import events.MindboxApi
import events.PushManager
import managers.NotificationsManager
import work.WorkScheduler

/**
 * Groups everything the Galvenor integration needs: API, storage, event and push handling, in-app
 * data, JSON parsing and work scheduling, so one component can supply it all.
 */
interface GalvenorServices {
    fun getGalvenorApi(): MindboxApi
    fun getStorage(): Storage
    fun getEventDispatcher(): EventDispatcher
    fun getEventManager(): EventManager
    fun getPushManager(): PushManager
    fun getTrackManager(): TrackManager
    fun getInAppRepository(): InAppRepository
    fun getSessionStorageManager(): SessionStorageManager
    fun getNotificationsManager(): NotificationsManager
    fun getInAppApi(): InAppApi
    fun getInAppCache(): InAppCache
    fun getGson(): Gson
    fun getWorkScheduler(): WorkScheduler
}
