/*
 * Shows the saved bank cards of the signed-in user and starts a card payment for the card whose
 * button is tapped. onCreate first signs in: it uses SyraRenSdk.start when the intent carries a
 * "jwt" extra, and startStandardFlow otherwise. Either way, success leads to loadSavedCards, and
 * its callbacks write the cards and isLoading state holders. The content built in setContent reads
 * those holders, so Compose redraws the screen when a callback changes them. isLoading is also set
 * by the payment's onLoading callback, and it controls the progress bar.
 */
package kz.syraren.apay_android.ui.pages.test_page

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kz.syraren.apay_android.SyraRenSdk
import kz.syraren.apay_android.data.model.BankCard
import kz.syraren.apay_android.data.utils.recomposeHighlighter
import kz.syraren.apay_android.ui.bl_components.saved_cards.loadSavedCards
import kz.syraren.apay_android.ui.ui_components.progressBarView

internal class TestCardsExternalActivity : ComponentActivity() {

    private var scope: CoroutineScope? = null

    /**
     * Starts as true, so the progress bar shows from the first frame. The no-cards, error and
     * success callbacks set it back to false.
     */
    private val isLoading = mutableStateOf(true)
    /**
     * The list is replaced as a whole by loadSavedCards' onSuccess. While it is empty, the screen
     * shows only a close button.
     */
    private val cards = mutableStateOf(listOf<BankCard>())


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)


        // A null extra, meaning it is missing, sends the activity down the standard flow instead
        // of the JWT sign-in.
        val authJWT = intent.getStringExtra("jwt")

        if (authJWT != null) {
            SyraRenSdk.start(
                jwt = authJWT,
                onSuccess = {
                    loadSavedCards(
                        onNoCards = {
                            isLoading.value = false
                        },
                        onSuccess = {
                            cards.value = it
                            isLoading.value = false

                        }
                    )
                },
                onError = {
                    isLoading.value = false
                }
            )
        } else {
            // The same isLoading holder is passed to this flow. The trailing lambda runs the same
            // card load as the JWT branch.
            startStandardFlow(this@TestCardsExternalActivity, isLoading) {

                loadSavedCards(
                    onNoCards = {
                        isLoading.value = false
                    },
                    onSuccess = {
                        cards.value = it
                        isLoading.value = false
                    }
                )
            }
        }

        // The sign-in call above has only been started when this runs. The content reads the state
        // holders directly, so later callback updates recompose it.
        setContent {
            scope = rememberCoroutineScope()

            Column(
                modifier = Modifier
                    .padding(top = 100.dp)
                    .fillMaxWidth(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {

                // This check is true both while cards are still loading and after onNoCards fires.
                // Its button has empty content and only finishes the activity.
                if (cards.value.isEmpty()) {
                    Button(
                        onClick = {
                            finish()
                        }
                    ) {

                    }
                } else {
                    // weight(1f, fill = false) lets the list shrink to fit its items. The close
                    // button below it then stays on screen when the list is long.
                    LazyColumn(
                        modifier = Modifier
                            .recomposeHighlighter()
                            .fillMaxWidth()
                            .weight(1f, fill = false),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // Items are built by index. Each button captures its own card, so tapping
                        // the third button pays with cards.value[2].
                        items(cards.value.size) { index ->

                            val card = cards.value[index]

                            // onLoading reuses the shared progress bar during payment. onSuccess
                            // does nothing on this screen.
                            Button(
                                onClick = {
                                    SyraRenSdk.payWithCard(
                                        this@TestCardsExternalActivity,
                                        onSuccess = {

                                        },
                                        onLoading = {
                                            isLoading.value = it
                                        },
                                        bankCard = card,
                                    )
                                }
                            ) {
                                Text("Оплатить картой ${card.maskedPanClearedWithPoint}")
                            }
                        }
                    }

                    Button(
                        onClick = {
                            finish()
                        }
                    ) {

                    }
                }
            }

            // The progress bar is emitted after the Column whenever isLoading is true.
            if (isLoading.value) {
                progressBarView()
            }
        }
    }
}
