/*
 * Maps each contact channel shown on the profile screen to its string resource, which getValueRes
 * returns.
 */
package kz.lanvotia.mobile.screens.profile.userProfile.profile.ui.items

import kz.lanvotia.mobile.R

internal enum class ContactBlockType(private val valueRes: Int) {
    WhatsApp(R.string.profile_contact_with_us_whatsapp_phone),
    Telegram(R.string.profile_contact_with_us_telegram_bot),
    Hotline(R.string.profile_contact_with_us_hotline_phone);

    fun getValueRes(): Int = valueRes
}
