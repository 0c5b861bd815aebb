package kz.syraren.apay_android.ui.pages.home

import android.os.Bundle
import androidx.activity.compose.setContent
import app.lifecycle.BaseActivity
import kz.syraren.apay_android.network.loggly.Logger

/** The new card's page (openHome): the payer enters a card and pays with it. */
class HomeActivity : BaseActivity() {
    override fun getPage(): String = localClassName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger.log("onCreate HomeActivity")
        setContent {
            HomePage()
        }
    }
}
