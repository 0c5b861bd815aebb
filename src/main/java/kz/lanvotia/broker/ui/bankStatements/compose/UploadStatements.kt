/*
 * Builds a Compose screen for uploading a bank statement: a top bar with a close icon and a
 * divider, then a body with a heading, three numbered instruction steps and a tappable upload box
 * followed by a warning. UploadStatements is the entry point. It passes chosenBank to
 * BankStatementInstructions, which lays out three BankStatementInstructionsSteps rows, and passes
 * onLoadStatement to BankStatementUploading. No state is held here. The close icon calls onDismiss
 * and the upload box calls onLoadStatement. The JvmName annotation makes these top-level functions
 * appear to Java under the class name UploadStatementsScreen.
 */
@file:JvmName("UploadStatementsScreen")

package kz.lanvotia.broker.ui.bankStatements.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.components.PageContainer
import kz.lanvotia.mobile.pixeldesignsystem.compose.components.PDSIconWithText
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.renderIcon
import kz.lanvotia.mobile.pixeldesignsystem.compose.toolbar.PdsTopAppBar
import pdstheme.colors
import pdstheme.typography
import app.pds.icons.IconColor
import icons.CrossIcon
import icons.UploadIcon

/**
 * Draws one instruction row: a 24dp filled circle holding the step label, followed by the caller's
 * content slot. The caller's modifier goes on the Row, so callers set the spacing between rows
 * through it.
 */
@Composable
fun BankStatementInstructionsSteps(text: String, modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Row(
        modifier = modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(24.dp)
                .background(colors().border().primary, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = text,
                color = colors().content().secondary,
                style = typography().bold.style
            )
        }
        // The content sits right after the circle with no gap, so callers add their own start
        // padding (8dp in BankStatementInstructions).
        content()
    }
}

/**
 * Emits two siblings, the upload box and the warning text, with no wrapping container. Their
 * stacking therefore depends on the caller's layout, which here is a Column.
 */
@Composable
fun BankStatementUploading(onUploadStatement: () -> Unit) {
    // The clickable modifier covers the whole full-width box, so a tap anywhere on it calls
    // onUploadStatement.
    Box(
        modifier = Modifier
            .clickable { onUploadStatement() }
            .fillMaxWidth()
            .background(colors().surface().primary, RoundedCornerShape(8.dp)),
        contentAlignment = Alignment.Center
    ) {
        // The 16dp padding on every side of the icon-and-label row sets the box's height, and the
        // box centres that row horizontally.
        PDSIconWithText(
            icon = {
                renderIcon(
                    icon = UploadIcon.linear,
                    color = IconColor.grey65
                )
            },
            text = { Text(text = "Загрузить выписку") },
            modifier = Modifier
                .background(colors().surface().primary)
                .padding(horizontal = 16.dp, vertical = 16.dp)
        )
    }
    // The warning is placed below the upload box, in the caller's layout
    Text(
        stringResource(id = R.string.bank_statement_warning),
        modifier = Modifier.padding(top = 16.dp),
        color = colors().surface()
            .tertiary, style = typography().regular.small
    )
}

/**
 * The header slot of PageContainer holds the top bar and divider, and centerContent holds the
 * scrollless body column. chosenBank is used only in the first instruction step.
 */
@Composable
fun UploadStatements(onLoadStatement: () -> Unit, onDismiss: () -> Unit, chosenBank: String) {
    PageContainer(
        content = {
            PdsTopAppBar(
                content = {
                    Text(
                        text = "Загрузка выписки",
                        color = colors().content().primary,
                        style = typography().header.style
                    )
                },
                navigationIcon = {
                    renderIcon(
                        icon = CrossIcon.linear,
                        modifier = Modifier.clickable(
                            interactionSource = MutableInteractionSource(),
                            indication = null
                        ) {
                            // A new MutableInteractionSource is created on each recomposition.
                            // With indication null, the close icon shows no press feedback when
                            // tapped.
                            onDismiss()
                        },
                        color = IconColor.grey65
                    )
                },
                color = colors().content().secondary
            )
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = colors().content().primary,
                thickness = 1.dp
            )
        },
        centerContent = {
            Column(
                modifier = Modifier
                    .background(colors().content().secondary)
                    .fillMaxSize()
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The heading comes above the steps, and the upload box and warning come last, in
                // the order the Column receives them.
                Text(
                    stringResource(id = R.string.bank_statement_instruction),
                    color = colors().surface().accent,
                    style = typography().bold.style
                )
                BankStatementInstructions(chosenBank)
                BankStatementUploading(onLoadStatement)
            }
        }
    )
}

@Composable
fun BankStatementInstructions(bankName: String) {
    Column(
        modifier = Modifier.padding(top = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Step 1 has no vertical padding while steps 2 and 3 each have 16dp above and below. The
        // gap between steps 1 and 2 is therefore 16dp and the gap between steps 2 and 3 is 32dp
        // (16 + 16).
        BankStatementInstructionsSteps("1") {
            Text(
                text = stringResource(R.string.bank_statement_instruction_1, bankName),
                modifier = Modifier.padding(start = 8.dp),
                color = colors().surface().accent,
                style = typography().regular.style
            )
        }

        BankStatementInstructionsSteps("2", modifier = Modifier.padding(vertical = 16.dp)) {
            Text(
                text = stringResource(id = R.string.bank_statement_instruction_2),
                modifier = Modifier.padding(start = 8.dp),
                color = colors().surface().accent,
                style = typography().regular.style
            )
        }

        BankStatementInstructionsSteps("3", modifier = Modifier.padding(vertical = 16.dp)) {
            Text(
                text = stringResource(id = R.string.bank_statement_instruction_3),
                modifier = Modifier.padding(start = 8.dp),
                color = colors().surface().accent,
                style = typography().regular.style
            )
        }
    }
}
