/*
 * Shows a support bottom sheet built in Compose, with a title and close control, working-hours
 * text, a write-us button, a call button and a row of social and email links. The write-us path
 * checks the session's last-login flag. When the flag is true, a coroutine runs setZendeskFields
 * to send the access token, locale, platform and version as Zendesk conversation fields, and then
 * opens messaging. Otherwise the sheet is dismissed and an error snackbar appears. Link, email and
 * dial actions go through helpers that start implicit intents, and onCreateView wraps
 * SupportScreen in PDSTheme.
 */
package kz.lanvotia.support.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import base.BaseFragment
import app.elberio.cards.PdsCard
import javax.inject.Inject
import kotlinx.coroutines.launch
import kz.lanvotia.auth.ui.main.LanguageViewModel
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.base.api.SnackBarType
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.setContent
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.BottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.IconSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.Linear
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.PdsIcon
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.socials.FB
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.socials.Insta
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.socials.Mail
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.socials.Tiktok
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import kz.lanvotia.support.domain.models.ZendeskAccessTokens
import logging.DebugLogger
import pdsicons.EditIcons
import pdsicons.SocialIcons
import pdstheme.getColors
import pdstheme.getTypography
import app.snackbar.SnackBarController
import support.R
import telegramicon.getTelegramIcon
import zendesk.android.Zendesk

/**
 * Кастомная поддержка через зенделеск
 * */
class SupportFragment : BaseFragment() {
    /**
     * Scoped to this fragment; setZendeskFields asks it to load the language before reading
     * currentLanguage, so the locale field reflects that load.
     */
    private val languageViewModel: LanguageViewModel by viewModels()

    /**
     * Must be injected before any tap, since both SupportScreen buttons and setZendeskFields read
     * it; touching it earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var sessionManager: SessionManager

    /**
     * Used only in the write-us refusal branch, to show the error snackbar.
     */
    @Inject
    lateinit var appManager: SnackBarController

    /**
     * Puts every conversation field into one map and passes it to Zendesk in a single call. It is
     * suspend, and the write-us handler awaits it before showMessaging so the opened conversation
     * already has the fields.
     */
    private suspend fun setZendeskFields() {
        // Keys are the code values of ZendeskAccessTokens entries; a later put with the same code
        // overwrites an earlier one.
        val mapJwtValues: HashMap<String, Any> = HashMap()
        mapJwtValues[ZendeskAccessTokens.FULL_TOKEN.code] = sessionManager.fetchAccessToken()
        // The load comes before the read on the next line; if no language is available afterwards,
        // the locale is sent as an empty string.
        languageViewModel.loadCurrentLanguage()
        mapJwtValues[ZendeskAccessTokens.LOCALE.code] = languageViewModel.currentLanguage?.code?:""
        mapJwtValues[ZendeskAccessTokens.SYSTEM_OF_MOBILE.code] = "android"
        mapJwtValues[ZendeskAccessTokens.VERSION_OF_APP.code] = "1"

        // Токен разбивается на части по 256 символов, каждая часть передаётся как отдельное поле
        val tokenParts = sessionManager.fetchAccessToken().chunked(256)
        // Кастомные поля и соответствующие им части токена
        val zenFields = ZendeskAccessTokens.entries.filter { it.name.contains("API_TOKEN") }

        // Each field whose enum name contains API_TOKEN gets the chunk at its index, or an empty
        // string once the chunks run out, and chunks beyond the field count are not sent. For
        // example, a 600-character token splits into chunks of 256, 256 and 88 characters, so with
        // four such fields the fourth gets an empty string; an empty token gives no chunks, so
        // every field gets an empty string.
        zenFields.forEachIndexed { index, resultTokens ->
            if (index < tokenParts.size) {
                mapJwtValues[ZendeskAccessTokens.entries[index].code] = tokenParts[index]
            } else {
                mapJwtValues[ZendeskAccessTokens.entries[index].code] = ""
            }
        }

        // A read-only view of the same map, matching the Map<String, Any> type that
        // setConversationFields takes.
        val userFieldMap: Map<String, Any> = mapJwtValues

        Zendesk.instance.messaging.setConversationFields(userFieldMap)
    }

    /**
     * The click is attached to the card's modifier, so the whole rounded card reacts, while
     * backgroundColor fills only the inner row inside it.
     */
    @Composable
    fun ButtonTextIcon(textRes: Int, backgroundColor: Color, onClick: () -> Unit) {
        PdsCard(
            modifier = Modifier.clickable { onClick() },
            shape = RoundedCornerShape(8.dp)
        ) {
            Row(
                modifier = Modifier
                    .background(color = backgroundColor, shape = RectangleShape)
                    .padding(horizontal = 16.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // Every button gets this same icon, whatever textRes is.
                PdsIcon(
                    EditIcons.Linear
                )
                Spacer(modifier = Modifier.width(8.dp))
                // The text colour stays brand.light whatever backgroundColor is passed.
                PdsText(
                    text = stringResource(textRes),
                    color = PDSTheme.colors.brand.light,
                    style = PDSTheme.typography.body.regular
                )
            }
        }
    }

    /**
     * A header plus one row of 32-size icons. Each click resolves requireContext at tap time,
     * which throws if the fragment is no longer attached.
     */
    @Composable
    fun SocialMedia() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            PdsText(
                text = stringResource(R.string.we_in_sm),
                color = PDSTheme.colors.textPrimary.base,
                style = PDSTheme.typography.body.regular
            )
            Spacer(modifier = Modifier.height(8.dp))
            // spacedBy with CenterHorizontally keeps 8 dp gaps and centres the group when the row
            // is wider than its icons.
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally)
            ) {
                PdsIcon(
                    icon = getTelegramIcon(),
                    modifier = Modifier
                        .clickable {
                            // openUrl catches launch failures, so a missing handler app only logs
                            // a stack trace.
                            openUrl(requireContext(), "https://t.me/examplestore_bonus_bot")
                        },
                    size = IconSize.s32,
                )
                PdsIcon(
                    SocialIcons.Insta,
                    modifier = Modifier
                        .clickable {
                            openUrl(requireContext(), "https://www.instagram.com/examplestore/")
                        },
                    size = IconSize.s32,
                )
                PdsIcon(
                    SocialIcons.FB,
                    size = IconSize.s32,
                    modifier = Modifier
                        .clickable {
                            openUrl(requireContext(), "https://www.facebook.com/examplestore")
                        },
                )
                PdsIcon(
                    SocialIcons.Tiktok,
                    size = IconSize.s32,
                    modifier = Modifier
                        .clickable {
                            openUrl(requireContext(), "https://www.tiktok.com/@examplestore")
                        },
                )
                PdsIcon(
                    SocialIcons.Mail,
                    modifier = Modifier
                        .clickable {
                            // Unlike the other icons, this one goes through openEmail, which does
                            // nothing when no app can take the intent.
                            openEmail("callcenter@examplestore.example")
                        },
                    size = IconSize.s32,
                )
            }
        }
    }

    /**
     * The ACTION_SEND intent carries the recipient, and its selector makes the system resolve it
     * as a mailto SENDTO intent, so only mail clients are offered.
     */
    fun openEmail(emailAddress: String) {
        val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:") // only email apps should handle this
        }
        val fallbackIntent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_EMAIL, arrayOf(emailAddress))
            selector = emailIntent
        }
        // Starts only when some activity resolves; otherwise the tap has no effect and no error is
        // shown.
        if (fallbackIntent.resolveActivity(requireContext().packageManager) != null) {
            ContextCompat.startActivity(requireContext(), fallbackIntent, null)
        }
    }

    // Opens a non-blank link in an external app
    private fun openUrl(context: Context, url: String) {
        // Blank URLs are ignored without any feedback.
        if (!url.isBlank()) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // startActivity throws when nothing handles the intent; catching it keeps the tap from
            // crashing the screen.
            try {
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // Opens the dialer with the given number
    private fun call(phone: String, context: Context) {
        // ACTION_DIAL only pre-fills the dialer and needs no call permission, so the user still
        // confirms the call.
        val intent = Intent(Intent.ACTION_DIAL)
        // The number is inserted as given; in SupportScreen it comes from the call_center_number
        // string resource.
        intent.data = Uri.parse("tel:$phone")
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stacks the sheet's title row above a padded column holding the working hours, the two action
     * buttons, and the social row.
     */
    @Composable
    fun SupportScreen() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            BottomSheet(
                title = {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // weight(1f) gives the title all the remaining width, which pushes the
                        // close image to the row's end.
                        Text(
                            text = getString(R.string.support),
                            style = PDSTheme.typography.title.bold,
                            color = PDSTheme.colors.textPrimary.base,
                            modifier = Modifier.weight(1f)
                        )
                        Image(
                            painter = painterResource(R.drawable.ic_close_bottom_sheet),
                            contentDescription = "close",
                            modifier = Modifier.clickable {
                                // The qualified this reaches the fragment itself from inside the
                                // Compose lambda receivers.
                                this@SupportFragment.dismiss()
                            }
                        )
                    }
                }
            )
            Box(
                contentAlignment = Alignment.TopStart,
            ) {
                Column(
                    modifier = Modifier
                        .background(color = getColors().brand.light, shape = RectangleShape)
                        .padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(modifier = Modifier.height(8.dp))
                    PdsText(
                        text = stringResource(R.string.support_work_hours),
                        color = getColors().textPrimary.base,
                        style = getTypography().body.regular,
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        // Opens Zendesk messaging only for a session whose last-login flag is
                        // true.
                        ButtonTextIcon(
                            textRes = R.string.write_us,
                            backgroundColor = getColors().accent.primary,
                        ) {
                            // Comparing with true treats a null flag the same as false, so both
                            // lead to the error branch.
                            if (sessionManager.getLastLoginFlag() == true) {
                                // setZendeskFields is suspend, so it runs in a coroutine tied to
                                // the fragment's lifecycle. Fields are set before messaging opens,
                                // and the coroutine is cancelled if that lifecycle ends first.
                                lifecycleScope.launch {
                                    setZendeskFields()
                                    Zendesk.instance.messaging.showMessaging(requireContext())
                                }
                            } else {
                                // Instead of opening Zendesk, this branch closes the sheet and
                                // reports the restart error through the snackbar controller.
                                lifecycleScope.launch {
                                    dismiss()
                                    appManager.showSnackBar(
                                        getString(R.string.zendesk_error_restart),
                                        type = SnackBarType.ERROR
                                    )
                                }
                            }
                        }
                        ButtonTextIcon(
                            textRes = R.string.call,
                            backgroundColor = getColors().background.secondary,
                        ) {
                            // The number comes from a string resource, so it can differ per
                            // resource configuration, such as locale.
                            call(
                                getString(R.string.call_center_number),
                                requireContext()
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(16.dp))
                    SocialMedia()
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
        }
    }

    /**
     * setContent builds the fragment's view from the Compose lambda, and a fresh view is made each
     * time onCreateView runs.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = setContent {
        DebugLogger.log("SupportFragment")
        // PDSTheme supplies the PDSTheme.colors and typography that SupportScreen and its children
        // read.
        PDSTheme {
            SupportScreen()
        }
    }
}
