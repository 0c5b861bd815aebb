package attributes

import app.payment.model.CurrentUserEntity

/** The signed-in user's profile as the recommendation profile's attributes: only the fields it has. */
object ProfileMapper {

    fun toMap(profile: CurrentUserEntity): MutableMap<String, Any?> = linkedMapOf<String, Any?>(
        "first_name" to profile.firstname,
        "last_name" to profile.lastname,
        "email" to profile.email,
        "phone" to profile.phone,
        "loyalty_id" to profile.tdid,
    ).filterValues { it != null && it != "" }.toMutableMap()
}
