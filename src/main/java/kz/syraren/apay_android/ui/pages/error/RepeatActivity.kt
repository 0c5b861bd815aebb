/*
 * When the Activity is created, it sets its Compose content to RepeatPage and passes it the
 * payments repository from RepositoryProvider.
 */
package kz.syraren.apay_android.ui.pages.error

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import repository.RepositoryProvider

class RepeatActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            RepeatPage(RepositoryProvider.paymentsRepository)
        }
    }
}
