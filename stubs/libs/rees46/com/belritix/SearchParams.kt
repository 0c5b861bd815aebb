// Stands in for the REES46 SDK's search parameters (com.rees46:rees46-sdk, not available here):
// the search types and the value that names each in a request.
package com.belritix

class SearchParams {
    enum class TYPE(val value: String) {
        INSTANT("instant_search"),
        FULL("full_search"),
    }
}
