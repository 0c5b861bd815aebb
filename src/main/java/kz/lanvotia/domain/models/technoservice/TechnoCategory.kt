/*
 * Lists the service categories, each paired with a fixed string value.
 */
package kz.lanvotia.domain.models.technoservice

enum class TechnoCategory(val value: String) {

    INSTALLMENTS(value = ""),
    TECHNOSERVICE(value = "techno_service"),
    TECHNOSERVICEPLUS(value = "techno_service_plus"),
    ;

}
