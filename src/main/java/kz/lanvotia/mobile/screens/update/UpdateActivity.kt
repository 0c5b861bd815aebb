/*
 * Shows a full-screen prompt that asks the user to update the app, and hands the update flow
 * itself to an UpdateService. The user starts a check with the button. The outcome comes back
 * through onActivityResult under request code 123. A cancel closes the screen only when the
 * service reports HIGH priority, and any result other than OK or cancel starts the check again.
 * The moshi field is lateinit, so it must be injected before the button is tapped or a failed
 * result arrives.
 */
package kz.lanvotia.mobile.screens.update

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.update.di.HiltUpdateActivityBase
import com.squareup.moshi.Moshi
import javax.inject.Inject
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import kz.lanvotia.mobile.util.firebase.google_in_app_updates.InAppUpdatePriority
import kz.lanvotia.mobile.util.firebase.google_in_app_updates.UpdateService
import java.lang.ref.WeakReference
import theme.PDSThemeTokens
import timber.log.Timber

class UpdateActivity : HiltUpdateActivityBase() {

    /**
     * The service is built on first use, not when the activity is constructed. It gets only a weak
     * reference, so it holds no strong reference that would keep the activity alive.
     */
    private val updateService: UpdateService by lazy {
        UpdateService(
            WeakReference(this@UpdateActivity),
        )
    }
    /**
     * This field is read in both the button handler and the retry branch, and reading it before
     * injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var moshi: Moshi

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 123 is handled, and results under any other code are ignored.
        when (requestCode) {
            123 -> {
                when (resultCode) {
                    RESULT_OK -> {
                        Timber.d("Update success! Result Code: $resultCode")
                    }
                    RESULT_CANCELED -> {
                        // The priority is read from the service's current state. Below HIGH, a
                        // cancel leaves this prompt on screen so the user can try again.
                        if (updateService.priority == InAppUpdatePriority.HIGH) finish()
                        Timber.d("Update canceled by user! Result Code: $resultCode")
                    }
                    else -> {
                        Timber.d("Update Failed! Result Code: $resultCode")
                        // A result that is neither OK nor cancel runs the same check as the
                        // button, so a failed update is retried at once.
                        updateService.checkForUpdates(moshi)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            UpdateContent()
        }
    }

    @Composable
    fun UpdateContent() {
        PDSTheme {
            Column(
                modifier = Modifier
                    .background(PDSThemeTokens.colors.background().primary)
                    .fillMaxSize()
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                PdsText(
                    text = stringResource(id = R.string.has_update),
                    color = PDSThemeTokens.colors.text().main,
                    style = PDSThemeTokens.typography.heading.regular,
                )
                PdsText(
                    text = stringResource(id = R.string.update_for_next),
                    modifier = Modifier
                        .padding(top = 16.dp),
                    color = PDSThemeTokens.colors.text().main,
                    textAlign = TextAlign.Center,
                    style = PDSThemeTokens.typography.body.regular,
                )
                Image(
                    painter = painterResource(id = R.drawable.add_reviewer_illust),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = 40.dp),
                )
                // The button state is always Enabled, so each tap starts another check with the
                // injected moshi.
                PDSButton(
                    onClick = {
                        updateService.checkForUpdates(moshi)
                    },
                    modifier = Modifier
                        .padding(top = 40.dp)
                        .fillMaxWidth(1f),
                    text = stringResource(id = R.string.update_app),
                    size = ButtonSize.XL,
                    style = ButtonStyle.ACCENT,
                    state = ButtonState.Enabled,
                )
            }
        }
    }
}
