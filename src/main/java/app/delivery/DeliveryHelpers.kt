/*
 * Turns delivery slot entries and service point data into text and models for pickup screens. The
 * TimedEntry subtype decides the wording: Start uses the today string, End uses the tomorrow
 * string, and Default shows a formatted day. toDayLabelModel builds those subtypes from a Date, so
 * the label functions can render any pickup date. The Context-based functions serve views, while
 * loadDayLabel suspends on StringResources for Compose. toStoreAdapterModel combines a
 * ServicePoints config record, a ServicePoint, the current cart and a city list into one
 * StoreAdapterModel.
 */
package app.delivery

import android.content.Context
import android.text.format.DateUtils
import city.model.City
import delivery.slots.TimedEntry
import delivery.slots.TimedEntry.TimedEntryDefault
import delivery.slots.TimedEntry.TimedEntryEnd
import delivery.slots.TimedEntry.TimedEntryStart
import geo.GeoPoint
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.inventory.ServicePoint
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.model.configDiscovery.configs.servicePoints.ServicePoints
import kz.lanvotia.mobile.screens.delivery.domain.models.StoreAdapterModel
import kz.lanvotia.mobile.screens.delivery.domain.models.StoreType
import kz.lanvotia.ui.utils.extensions.formatReadableDay
import kz.lanvotia.ui.utils.extensions.toReadableDayString
import network.StringResources
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

object DeliveryHelpers {

    /**
     * Get available day title
     */
    fun getDayTitle(entry: TimedEntry, context: Context): String {
        // Keeps the text as the resource or formatter returns it. getDayLabel below is the
        // lowercased counterpart.
        return when (entry) {
            is TimedEntryDefault -> {
                entry.date.formatReadableDay(context)
            }

            is TimedEntryStart -> {
                context.getString(R.string.today)
            }

            is TimedEntryEnd -> {
                context.getString(R.string.tomorrow)
            }
        }
    }

    /**
     * Convert date to readable output of label
     */
    fun getDayLabel(entry: TimedEntry, context: Context): String {
        // lowercase applies to the result of the whole when, so all three branches come back
        // lowercased, and it is locale-invariant.
        return when (entry) {
            is TimedEntryDefault -> {
                entry.date.formatReadableDay(context)
            }

            is TimedEntryStart -> {
                context.getString(R.string.today)
            }

            is TimedEntryEnd -> {
                context.getString(R.string.tomorrow)
            }
        }.lowercase()
    }

    /**
     * Convert date to readable output of label (only for compose)
     */
    suspend fun loadDayLabel(entry: TimedEntry, stringResources: StringResources): String {
        // orEmpty turns any null branch result into an empty string, so this function never
        // returns null.
        return when (entry) {
            is TimedEntryDefault -> {
                entry.date.toReadableDayString(stringResources)
            }

            is TimedEntryStart -> {
                stringResources.getString(R.string.today)
            }

            is TimedEntryEnd -> {
                stringResources.getString(R.string.tomorrow)
            }
        }.orEmpty()
    }

    /**
     * Convert date to readable day label
     */
    fun Date.toDayLabelModel(): TimedEntry {
        val date = this
        return when {
            // DateUtils compares against the device's current day, so the result depends on the
            // device clock and time zone.
            DateUtils.isToday(date.time) -> {
                TimedEntryStart(date = date)
            }

            // Moving the date back one day and asking whether that is today detects tomorrow. For
            // example, tomorrow at 10:00 minus 24 hours lands on today at 10:00, giving
            // TimedEntryEnd. Past dates and later days fall through to TimedEntryDefault.
            DateUtils.isToday(
                date.time - TimeUnit.DAYS.toMillis(1)
            ) -> {
                TimedEntryEnd(date = date)
            }

            else -> {
                TimedEntryDefault(date = date)
            }
        }
    }

    /**
     * Convert server DTO data to adapter model
     */
    fun toStoreAdapterModel(
        points: ServicePoints?,
        servicePoint: ServicePoint,
        storeType: StoreType,
        cities: List<City>
    ): StoreAdapterModel? {
        // The elvis return on geoEntity makes the whole function return null when the service
        // point has no geo position. Missing points fields become empty strings. For isOpenNow,
        // hours 09.00-21:00 split on the dash, dots become colons, and the leading numbers give
        // open 9 and close 21, so hours 9 through 20 count as open. Unparsable hours give false.
        return StoreAdapterModel(
            id = points?.service_point_id ?: "",
            guid = points?.service_point_1c_guid ?: "",
            name = points?.name ?: "",
            address = points?.address ?: "",
            isShowCase = servicePoint.hasShowcase ?: false,
            workHours = servicePoint.getWorkHoursToday() ?: "",
            isSelected = CartContentEntity.current?.servicePointId == servicePoint.servicePointId,
            availableType = servicePoint.pickupDate.toDayLabelModel(),
            isLastPoint = servicePoint.isLastPoint ?: false,
            geoEntity = servicePoint.geoPosition?.let { GeoPoint(it.latitude, it.longitude) } ?: return null,
            storeType = storeType,
            cityId = points?.city_id ?: "",
            cityName = cities.find { it.id == points?.city_id ?: "" }?.name ?:"",
            promo = points?.promo,
            // Open when the current hour falls between the opening hour and the hour before closing
            isOpenNow = servicePoint.getWorkHoursToday().let { workHours ->
                workHours?.split("-")?.getOrNull(0)?.replace(".", ":")?.split(":")?.getOrNull(0)?.toIntOrNull().let { openTime ->
                    workHours?.split("-")?.getOrNull(1)?.replace(".", ":")?.split(":")?.getOrNull(0)?.toIntOrNull().let { closeTime ->
                        openTime != null && closeTime != null && (openTime <= Calendar.getInstance().get(Calendar.HOUR_OF_DAY) && closeTime - 1 >= Calendar.getInstance().get(Calendar.HOUR_OF_DAY))
                    }
                }
            }
        )
    }
}
