/*
 * Renders a bordered text-input card with an optional error message row beneath it. ViewEditText
 * keeps a local focus flag, hands it with the caller's text state to CoreEditText, and places a
 * trailing icon row from InitIconEnd inside the same ConstraintLayout. The caller owns text,
 * errorTitle and keyboardType as MutableState. The close icon writes back to text and
 * keyboardType, and a non-null errorTitle switches the border colour, the icon tint and shows the
 * message row. InitIconEnd pins its icons to the card's end and picks which ones appear from the
 * text, the focus flag and the scanner flag.
 */
package kz.syraren.apay_android.ui.ui_components.edit_text.core

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import kotlin.text.Regex
import kz.syraren.apay_android.ui.resources.LocalFonts
import kz.syraren.apay_android.ui.ui_components.InitActionIcon
import res.R
import theme.AppColors

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun ViewEditText(
    actionOnTextChanged: (String) -> Unit,
    onIconClick: (() -> Unit)? = null,
    onCardScanerClick: (() -> Unit)? = null,
    text: MutableState<TextFieldValue>,
    errorTitle: MutableState<String?>,
    placeholder: String,
    label: String? = null,
    regex: Regex? = null,
    focusRequester: FocusRequester,
    modifier: Modifier = Modifier,
    editTextModifier: Modifier = Modifier,
    keyboardType: MutableState<Int?> = mutableStateOf(null),
    keyboardActions: KeyboardActions,
    keyboardOptions: KeyboardOptions = KeyboardOptions(
        capitalization = KeyboardCapitalization.None,
        autoCorrect = false,
        keyboardType = KeyboardType.Text,
        imeAction = ImeAction.Next
    ),
    visualTransformation: VisualTransformation? = null,
    isEnabled: Boolean = false,
    viewCardScanner: Boolean = false
) {
    // Remembered so focus survives recomposition; CoreEditText gets the state object itself, while
    // InitIconEnd only reads its value, which is how the close icon appears only while the field
    // has focus.
    val isFocused = remember { mutableStateOf(false) }

    Column(modifier = modifier) {
        // A clickable Card needs an onClick and the ExperimentalMaterialApi opt-in above; the
        // empty lambda keeps the card itself inert. It grows past 48 dp if its content is taller,
        // and its hairline border turns to the error colour whenever errorTitle is non-null.
        Card(
            onClick = {},
            modifier = editTextModifier
                .fillMaxWidth()
                .heightIn(min = 48.dp),
            shape = RoundedCornerShape(8.dp),
            border = BorderStroke(
                0.1.dp,
                if (errorTitle.value != null) AppColors.errorColor else AppColors.borderColor
            ),
            elevation = 0.dp
        ) {
            ConstraintLayout {
                // Only the icon row is constrained through this reference; CoreEditText gets no
                // constraints, so ConstraintLayout places it at the layout's top-start corner.
                val (iconEnd) = createRefs()

                CoreEditText(
                    isEnabled,
                    placeholder,
                    label,
                    regex,
                    keyboardActions,
                    keyboardOptions,
                    text,
                    isFocused,
                    focusRequester,
                    actionOnTextChanged,
                    onIconClick,
                    keyboardType.value,
                    visualTransformation,
                    isEnabled
                )

                // Values are read from state here rather than passed as state, so this call
                // recomposes whenever the text, the focus flag or errorTitle changes.
                InitIconEnd(
                    isError = errorTitle.value != null,
                    viewCardScanner = viewCardScanner,
                    text = text.value.text,
                    isFocused = isFocused.value,
                    onCloseClick = {
                        // Clears the input and resets the stored value
                        text.value = TextFieldValue("", TextRange(0, 0))
                        keyboardType.value = null
                    },
                    onCardScanerClick = onCardScanerClick,
                    scope = iconEnd
                )
            }
        }

        // The message row exists only while errorTitle is non-null, and the !! on the Text below
        // relies on this check in the same composition.
        if (errorTitle.value != null) {
            Row {
                Icon(
                    painter = painterResource(R.drawable.alarm),
                    contentDescription = "alarm",
                    modifier = Modifier.padding(vertical = 4.dp),
                    tint = AppColors.errorColor
                )
                Text(
                    text = errorTitle.value!!,
                    modifier = Modifier
                        .padding(vertical = 4.dp)
                        .padding(start = 6.dp),
                    color = AppColors.errorColor,
                    style = LocalFonts.current.errorTextStyle
                )
            }
        }
    }
}

/**
 * Declared on ConstraintLayoutScope so constrainAs is available; scope must be a reference created
 * by the enclosing ConstraintLayout.
 */
@Composable
fun ConstraintLayoutScope.InitIconEnd(
    isError: Boolean,
    viewCardScanner: Boolean,
    text: String,
    isFocused: Boolean,
    onCloseClick: () -> Unit,
    onCardScanerClick: (() -> Unit)?,
    scope: ConstrainedLayoutReference,
) {
    // Fixed at 40 dp and linked to both the parent's top and bottom, so the row stays vertically
    // centred inside the card, which is at least 48 dp tall.
    Row(
        Modifier
            .height(40.dp)
            .padding(horizontal = 10.dp)
            .constrainAs(scope) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                end.linkTo(parent.end)
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // isNotBlank ignores whitespace, so "abc" with focus shows the close icon, while "   " or
        // an unfocused field shows none.
        if (text.isNotBlank() && isFocused)
            InitActionIcon(
                Modifier,
                onCloseClick,
                R.drawable.ic_close,
                if (isError) AppColors.iconErrorColor else AppColors.iconColor,
            )
        // The start padding separates this icon from the close icon when both are shown; if
        // onCardScanerClick is null, a tap does nothing.
        if (viewCardScanner)
            InitActionIcon(
                Modifier.padding(start = 10.dp),
                { onCardScanerClick?.invoke() },
                R.drawable.ic_card_scanner,
                if (isError) AppColors.iconErrorColor else AppColors.iconColor,
            )
    }
}
