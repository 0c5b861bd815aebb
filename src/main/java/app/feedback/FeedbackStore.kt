/*
 * Implements DataStoreProvider over a Preferences DataStore file named FEEDBACK_DATA_STORE_NAME,
 * opened on first use through the Context extension, with a string-set key for hidden feedbacks.
 */
package app.feedback

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import feedbackstore.DataStoreProvider

class FeedbackStore(context: Context) : DataStoreProvider {

    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "FEEDBACK_DATA_STORE_NAME")

    private companion object {
        val HIDDEN_FEEDBACKS_KEY = stringSetPreferencesKey("HIDDEN_FEEDBACKS")
    }
}
