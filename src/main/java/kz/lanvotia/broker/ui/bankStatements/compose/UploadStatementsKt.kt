/*
 * Provides composable slot lambdas for the statement upload screen: a header, two instruction
 * lines, an upload icon and a load label. Each lambda reads its typography and colors from the
 * current composition locals and keeps no state.
 */
package kz.lanvotia.broker.ui.bankStatements.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ireward.htmlcompose.HtmlText
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.broker.R as BrokerR
import kz.lanvotia.mobile.pixeldesignsystem.compose.getLocalColors
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.LocalTypography
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import androidx.compose.ui.res.painterResource

object UploadStatementsKt {

    /**
     * Calls UploadStatements with no-op callbacks and an empty chosenBank, so it draws without
     * real data.
     */
    private val uploadStatementsPreview: @Composable () -> Unit = {
        UploadStatements(
            onLoadStatement = {},
            onDismiss = {},
            chosenBank = ""
        )
    }

    val headerLambda: @Composable () -> Unit = {
        PdsText(
            text = stringResource(id = R.string.bank_statement_header),
            style = LocalTypography.current.headline.medium,
            color = getLocalColors().current.textColors().primary
        )
    }

    /**
     * HtmlText renders markup in the resource string. Its secondary color is copied into the style
     * here, whereas instructionThreeLambda passes the color as a separate argument.
     */
    val instructionTwoLambda: @Composable () -> Unit = {
        HtmlText(
            text = stringResource(id = R.string.bank_statement_instruction_2),
            style = LocalTypography.current.regular.medium.copy(
                color = getLocalColors().current.textColors().secondary
            ),
            modifier = Modifier.padding(
                start = 8.dp
            )
        )
    }

    val instructionThreeLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.bank_statement_instruction_3),
            color = getLocalColors().current.textColors().secondary,
            modifier = Modifier.padding(
                start = 8.dp
            ),
            style = LocalTypography.current.regular.medium
        )
    }

    /**
     * The icon comes from the broker module's resources through the BrokerR alias, while the
     * strings use the app's R. Its size is fixed at 24dp.
     */
    val uploadIconLambda: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = BrokerR.drawable.ic_upload),
            contentDescription = "icon_upload",
            modifier = Modifier.size(24.dp)
        )
    }

    /**
     * Colored with the theme's button content color rather than one of its text colors.
     */
    val loadLabelLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.bank_statement_load),
            color = getLocalColors().current.button().content,
            style = LocalTypography.current.bold.medium
        )
    }
}
