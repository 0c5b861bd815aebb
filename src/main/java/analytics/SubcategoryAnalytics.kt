package analytics

import timber.log.Timber

/**
 * Reports that the sub-category query was cleared on the filter screen of a search or a catalogue
 * list ("search" or "catalog").
 */
class SubcategoryAnalytics {
    fun track(screenType: String) {
        Timber.i("subcategory query cleared on %s", screenType)
    }
}
