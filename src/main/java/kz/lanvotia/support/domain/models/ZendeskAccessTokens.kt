/*
 * Maps each named constant to a fixed numeric string exposed through code; the five API_TOKEN
 * entries and the four commented entries each hold a distinct value.
 */
package kz.lanvotia.support.domain.models

enum class ZendeskAccessTokens(val code: String) {
    API_TOKEN1("27574309821201"),
    API_TOKEN2("27574326481681"),
    API_TOKEN3("27574363227537"),
    API_TOKEN4("27574413047953"),
    API_TOKEN5("27574367181329"),

    //AccessToken
    FULL_TOKEN("27458552335633"),

    //Locales
    LOCALE("27584202664081"),

    //Mobile system
    SYSTEM_OF_MOBILE("28619028778897"),

    //Version of app
    VERSION_OF_APP("28618985192849");
}
