/*
 * Reads and writes ServicePoints JSON with Moshi, mapping nineteen snake_case keys onto the
 * constructor parameters through per-type adapters taken from the supplied Moshi. fromJson walks
 * the object once, dispatching on each key's index in options and skipping unknown keys. A missing
 * or null service_point_id makes it throw. Each of the seventeen defaulted properties clears its
 * own bit in mask0 when seen. If all of them were seen, fromJson calls the primary constructor;
 * otherwise it hands the mask to a default-arguments constructor found by reflection and cached in
 * constructorRef, so that Kotlin fills in the rest. toJson emits the keys in options order.
 */
package kz.lanvotia.mobile.model.configDiscovery.configs.servicePoints

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

import kz.lanvotia.domain.models.inventory.WeeklyWorkHours
import kz.lanvotia.domain.models.location.GeoPosition
import kz.lanvotia.mobile.model.configDiscovery.configs.WorkDay
import kz.lanvotia.mobile.model.configDiscovery.configs.stickers.Promo

class ServicePointsJsonAdapter(moshi: Moshi) : JsonAdapter<ServicePoints>() {
    /**
     * Positions 0 through 18 here are the indices that selectName returns and that fromJson's when
     * matches; inserting or moving a key shifts every later branch and its mask bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "service_point_id", "service_point_1c_guid", "service_point_type",
        "address", "city_id", "description", "email", "geo_position",
        "is_active", "is_pickup_point", "is_drive_thru_available",
        "last_update", "manager_name", "name", "phone_number",
        "work_day", "work_hours", "promo", "weekly_work_hours"
    )

    /**
     * Both String adapters are requested for the same type; they differ only in that fromJson
     * rejects a null result from this one for the id.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "service_point_id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "service_point_1c_guid")
    private val geoPositionAdapter: JsonAdapter<GeoPosition?> = moshi.adapter(GeoPosition::class.java, emptySet(), "geo_position")
    /**
     * One boxed Boolean adapter serves all three flags, so a JSON null gives a null property
     * rather than false.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "is_active")
    private val workDayAdapter: JsonAdapter<WorkDay?> = moshi.adapter(WorkDay::class.java, emptySet(), "work_day")
    private val promoAdapter: JsonAdapter<Promo?> = moshi.adapter(Promo::class.java, emptySet(), "promo")

    private val weeklyWorkHoursAdapter: JsonAdapter<WeeklyWorkHours?> = moshi.adapter(WeeklyWorkHours::class.java, emptySet(), "weeklyWorkHours")

    /**
     * The field is volatile, so a constructor looked up on one thread is visible to others.
     * Concurrent first calls may each do the lookup, which only repeats the same work.
     */
    @Volatile
    private var constructorRef: Constructor<ServicePoints>? = null

    override fun toString() = "GeneratedJsonAdapter(ServicePoints)"

    override fun fromJson(reader: JsonReader): ServicePoints {
        // Every local starts as null, and a key absent from the JSON leaves its local null; the
        // mask then decides whether that null or the declared default reaches the object.
        var servicePointId: String? = null
        var servicePoint1cGuid: String? = null
        var servicePointType: String? = null
        var address: String? = null
        var cityId: String? = null
        var description: String? = null
        var email: String? = null
        var geoPosition: GeoPosition? = null
        var isActive: Boolean? = null
        var isPickupPoint: Boolean? = null
        var isDriveThruAvailable: Boolean? = null
        var lastUpdate: String? = null
        var managerName: String? = null
        var name: String? = null
        var phoneNumber: String? = null
        var workDay: WorkDay? = null
        var workHours: String? = null
        var promo: Promo? = null
        var weeklyWorkHours: WeeklyWorkHours? = null

        reader.beginObject()
        // Bit n stands for options index n. Bits 1 through 17 are cleared as their keys are read.
        // Bits 0 and 18 are never cleared, since service_point_id and weeklyWorkHours have no
        // default.
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null for the id throws at once; an id missing altogether is reported
                // after the loop by missingProperty.
                0 -> servicePointId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("service_point_id", "service_point_id", reader)
                // The bit is cleared even when the value is JSON null, so an explicit null is
                // passed through as given rather than replaced by the default.
                1 -> servicePoint1cGuid = nullableStringAdapter.fromJson(reader).also { mask0 = mask0 and 0x2.inv() }
                2 -> servicePointType = nullableStringAdapter.fromJson(reader).also { mask0 = mask0 and 0x4.inv() }
                3 -> address = nullableStringAdapter.fromJson(reader).also { mask0 = mask0 and 0x8.inv() }
                4 -> cityId = nullableStringAdapter.fromJson(reader).also { mask0 = mask0 and 0x10.inv() }
                5 -> description = nullableStringAdapter.fromJson(reader).also { mask0 = mask0 and 0x20.inv() }
                6 -> email = nullableStringAdapter.fromJson(reader).also { mask0 = mask0 and 0x40.inv() }
                7 -> geoPosition = geoPositionAdapter.fromJson(reader).also { mask0 = mask0 and 0x80.inv() }
                8 -> isActive = booleanAdapter.fromJson(reader).also { mask0 = mask0 and 0x100.inv() }
                9 -> isPickupPoint = booleanAdapter.fromJson(reader).also { mask0 = mask0 and 0x200.inv() }
                10 -> isDriveThruAvailable = booleanAdapter.fromJson(reader).also { mask0 = mask0 and 0x400.inv() }
                11 -> lastUpdate = nullableStringAdapter.fromJson(reader).also { mask0 = mask0 and 0x800.inv() }
                12 -> managerName = nullableStringAdapter.fromJson(reader).also { mask0 = mask0 and 0x1000.inv() }
                13 -> name = nullableStringAdapter.fromJson(reader).also { mask0 = mask0 and 0x2000.inv() }
                14 -> phoneNumber = nullableStringAdapter.fromJson(reader).also { mask0 = mask0 and 0x4000.inv() }
                // -0x8001 equals 0x8000.inv() and clears bit 15; the next two lines clear bits 16
                // and 17 in the same way.
                15 -> workDay = workDayAdapter.fromJson(reader).also { mask0 = mask0 and -0x8001 }
                16 -> workHours = nullableStringAdapter.fromJson(reader).also { mask0 = mask0 and -0x10001 }
                17 -> promo = promoAdapter.fromJson(reader).also { mask0 = mask0 and -0x20001 }
                // This key has no mask bit, so an absent key and a JSON null both pass null to the
                // constructor.
                18 -> weeklyWorkHours = weeklyWorkHoursAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // -0x3ffff is -1 with bits 1 through 17 cleared, meaning every defaulted key was present.
        // Example: JSON lacking only promo leaves bit 17 set, so mask0 is -0x3ffff or 0x20000 =
        // -0x1ffff, and the reflective branch runs.
        return if (mask0 == -0x3ffff) {
            ServicePoints(
                service_point_id = servicePointId ?: throw Util.missingProperty("service_point_id", "service_point_id", reader),
                service_point_1c_guid = servicePoint1cGuid,
                service_point_type = servicePointType,
                address = address,
                city_id = cityId,
                description = description,
                email = email,
                geo_position = geoPosition,
                is_active = isActive,
                is_pickup_point = isPickupPoint,
                is_drive_thru_available = isDriveThruAvailable,
                last_update = lastUpdate,
                manager_name = managerName,
                name = name,
                phone_number = phoneNumber,
                work_day = workDay,
                work_hours = workHours,
                promo = promo,
                weeklyWorkHours = weeklyWorkHours
            )
        } else {
            // The types must match ServicePoints' constructor parameters in order, followed by the
            // Int mask and the marker class that select Kotlin's default-arguments constructor;
            // any change to the class's parameters needs the same change here, or
            // getDeclaredConstructor throws.
            constructorRef = constructorRef ?: ServicePoints::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java, GeoPosition::class.java,
                Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
                String::class.java, String::class.java, String::class.java, WorkDay::class.java, String::class.java,
                Promo::class.java, WeeklyWorkHours::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            // Arguments follow the same order. mask0 tells Kotlin which parameters take their
            // declared defaults, and the trailing null fills the marker slot.
            constructorRef!!.newInstance(
                servicePointId ?: throw Util.missingProperty("service_point_id", "service_point_id", reader),
                servicePoint1cGuid, servicePointType, address, cityId, description,
                email, geoPosition, isActive, isPickupPoint, isDriveThruAvailable, lastUpdate, managerName,
                name, phoneNumber, workDay, workHours, promo, weeklyWorkHours, mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ServicePoints?) {
        // As with the response adapter, nullable ServicePoints values must be written through
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys go out in options order. Whether a null value appears as JSON null or is dropped
        // with its name depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("service_point_id")
        stringAdapter.toJson(writer, value_.service_point_id)
        writer.name("service_point_1c_guid")
        nullableStringAdapter.toJson(writer, value_.service_point_1c_guid)
        writer.name("service_point_type")
        nullableStringAdapter.toJson(writer, value_.service_point_type)
        writer.name("address")
        nullableStringAdapter.toJson(writer, value_.address)
        writer.name("city_id")
        nullableStringAdapter.toJson(writer, value_.city_id)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("geo_position")
        geoPositionAdapter.toJson(writer, value_.geo_position)
        writer.name("is_active")
        booleanAdapter.toJson(writer, value_.is_active)
        writer.name("is_pickup_point")
        booleanAdapter.toJson(writer, value_.is_pickup_point)
        writer.name("is_drive_thru_available")
        booleanAdapter.toJson(writer, value_.is_drive_thru_available)
        writer.name("last_update")
        nullableStringAdapter.toJson(writer, value_.last_update)
        writer.name("manager_name")
        nullableStringAdapter.toJson(writer, value_.manager_name)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("phone_number")
        nullableStringAdapter.toJson(writer, value_.phone_number)
        writer.name("work_day")
        workDayAdapter.toJson(writer, value_.work_day)
        writer.name("work_hours")
        nullableStringAdapter.toJson(writer, value_.work_hours)
        writer.name("promo")
        promoAdapter.toJson(writer, value_.promo)
        // The snake_case key is written here so that fromJson, which matches the same key, can
        // read the output back.
        writer.name("weekly_work_hours")
        weeklyWorkHoursAdapter.toJson(writer, value_.weeklyWorkHours)
        writer.endObject()
    }
}
