/*
 * Outcome of saving an address: created, edited, or a failure or error carrying an
 * AddressSearchResult.
 */
package kz.lanvotia.mobile.screens.profile.editAddress

import geocoding.AddressSearchResult

sealed interface SaveResult {
    data object CreateSuccess : SaveResult
    data object EditSuccess : SaveResult
    class Failure(val result: AddressSearchResult) : SaveResult
    class Error(val result: AddressSearchResult) : SaveResult
}
