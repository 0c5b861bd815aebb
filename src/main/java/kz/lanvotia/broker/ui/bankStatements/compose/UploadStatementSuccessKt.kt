package kz.lanvotia.broker.ui.bankStatements.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kz.lanvotia.broker.model.SelectBankForStatementUI
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.components.pdsIconWithText
import kz.lanvotia.mobile.pixeldesignsystem.compose.getLocalColors
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.renderIcon
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.LocalTypography
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import app.pds.icons.IconColor
import icons.CheckIcon

object UploadStatementSuccessKt {

    /**
     * Preview content only; the empty strings, zero score and selected flag are placeholder inputs
     * so the success screen renders without real bank data.
     */
    private val uploadBankStatementSuccessPreview: @Composable () -> Unit =
        {
            UploadBankStatementSuccess(
                onAddCreditClick = {},
                onCloseClick = {},
                onDownloadBtnClick = {},
                score = 0.0,
                selectedBank = SelectBankForStatementUI(
                    id = "",
                    imagePlaceHolder = "",
                    name = "",
                    selected = true
                )
            )
        }

    /**
     * Kept separate so imageLambda can hand it to pdsIconWithText as the icon slot.
     */
    val iconLambda: @Composable () -> Unit = {
        renderIcon(
            icon = CheckIcon.Linear,
            color = IconColor.Green100
        )
    }

    /**
     * The 8 dp start padding spaces the header text from the check icon it is paired with in
     * imageLambda.
     */
    val headerLambda: @Composable () -> Unit = {
        PdsText(
            text = stringResource(id = R.string.bank_statement_success_header),
            modifier = Modifier.padding(
                start = 8.dp
            ),
            textColor = getLocalColors().current.textColors().primary,
            textStyle = LocalTypography.current.headline.medium,
        )
    }

    /**
     * Combines iconLambda and headerLambda; both must be initialized before this property, which
     * the declaration order here guarantees.
     */
    val imageLambda: @Composable () -> Unit = {
        pdsIconWithText(
            icon = iconLambda,
            text = headerLambda
        )
    }
}
