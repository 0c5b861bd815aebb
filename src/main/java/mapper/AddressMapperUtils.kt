package mapper

import geo.GeoPoint
import kz.lanvotia.auth.domain.usecases.RegisterStatus
import kz.lanvotia.maps.data.models.GeoResponse

/** Helpers the address and sign-in screens share: a point from the API's geo answer, and what a register status means. */
object AddressMapperUtils {
    /** A missing geo, or a latitude or longitude that is not a number, gives null. */
    fun toGeoPoint(geo: GeoResponse?): GeoPoint? {
        if (geo == null) return null
        val lat = geo.latitude?.toDoubleOrNull() ?: return null
        val lon = geo.longitude?.toDoubleOrNull() ?: return null
        return GeoPoint(lat, lon)
    }

    /** The phone belongs to an account (fully or fast registered). */
    fun isRegistered(status: RegisterStatus?): Boolean = status != RegisterStatus.NOT_REGISTERED

    /** No account has the phone yet: signing in registers it. */
    fun needsRegistration(status: RegisterStatus): Boolean = status == RegisterStatus.NOT_REGISTERED

    fun isNewUser(status: RegisterStatus?): Boolean = status == RegisterStatus.NOT_REGISTERED
}
