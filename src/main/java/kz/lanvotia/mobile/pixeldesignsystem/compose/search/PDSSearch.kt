/*
 * Draws the product search bar of the design system: a bordered box holding one text field with a
 * leading icon, a placeholder and an optional clear cross. PDSProductSearch turns a SearchUi into
 * an EditTextUI, wiring in the length limit, submit on Done and focus. InitEditText then renders
 * that EditTextUI through BasicTextFieldCustom inside a Material decoration box. The field shows
 * only the searchText passed in, so an edit appears only once the caller feeds it back. When
 * SearchUi.onClick is set, the field is disabled and the bar becomes a tap target;
 * PDSProductSearchChangeless builds that mode from plain strings and a navigation callback.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.search

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.ui.components.EditTextUI
import app.ui.components.SearchUi
import icons.CrossIcon
import app.pds.icons.IconColor
import inputicon.InputIcon
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.renderIcon
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.BasicTextFieldCustom
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.createIcon
import kz.lanvotia.mobile.pixeldesignsystem.compose.localColors
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.LocalTypography
import app.resources3.DrawableIds

/**
 * Renders an EditTextUI as a full-width text field 40 dp high, with the caller's modifier applied
 * before the size.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun InitEditText(
    editText: EditTextUI,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    showCloseIcon: Boolean = true
) {
    // Done is the IME action, so the action key on the keyboard fires keyboardActions.onDone from
    // the EditTextUI; words are capitalized.
    val keyboardOptions = KeyboardOptions(
        capitalization = KeyboardCapitalization.Words,
        keyboardType = KeyboardType.Text,
        imeAction = ImeAction.Done
    )

    val defaultModifier = modifier
        .fillMaxWidth()
        .height(40.dp)

    val typography = LocalTypography.current

    // Only a value that differs from editText.value reaches onValueChanged, so callbacks that
    // repeat the same text are dropped. The trailing cross shows only when showCloseIcon is true
    // and the text has a non-blank character, so for "  " it stays hidden.
    BasicTextFieldCustom(
        modifier = defaultModifier,
        value = editText.value,
        enabled = editText.enabled,
        textStyle = typography.regular.style,
        onValueChange = {
            if (editText.value != it)
                editText.onValueChanged.invoke(it)
        },
        keyboardOptions = keyboardOptions,
        keyboardActions = editText.keyboardActions,
        singleLine = editText.singleLine,
        visualTransformation = editText.visualTransformation,
        decorationBox = { innerTextField ->
            TextFieldDefaults.TextFieldDecorationBox(
                singleLine = editText.singleLine,
                value = editText.value,
                visualTransformation = editText.visualTransformation,
                placeholder = editText.placeholder,
                enabled = editText.enabled,
                innerTextField = innerTextField,
                interactionSource = interactionSource,
                contentPadding = PaddingValues(vertical = 10.dp),
                leadingIcon = editText.iconStart,
                trailingIcon = {
                    if (showCloseIcon && editText.value.isNotBlank()) {
                        // Clearing runs onClearText first, when one is given, then reports an
                        // empty string through onValueChanged, so the caller's text state is reset
                        // by the same path as typing.
                        renderIcon(
                            icon = CrossIcon.linear,
                            modifier = Modifier.clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = ripple(bounded = false),
                                onClick = {
                                    editText.onClearText?.invoke()
                                    editText.onValueChanged.invoke("")
                                }
                            ),
                            color = IconColor.grey30,
                            contentDescription = "clear"
                        )
                    }
                }
            )
        }
    )
    // Runs once when this enters composition and sends the starting value through onValueChanged,
    // so the caller's handler, including any length filter, sees the initial text without a
    // keystroke.
    LaunchedEffect(Unit) {
        editText.onValueChanged.invoke(editText.value)
    }
}

/**
 * Editable when search.onClick is null; otherwise the field is disabled and not single-line, and
 * tapping the bordered box calls onClick.
 */
@Composable
fun PDSProductSearch(
    search: SearchUi
) {
    val keyboardController = LocalSoftwareKeyboardController.current

    val focusRequester = remember { FocusRequester() }

    // Autofocus applies only in editable mode, once on first composition, and relies on the
    // focusRequester attached to the field below.
    if (search.onClick == null) {
        LaunchedEffect(key1 = Unit) {
            focusRequester.requestFocus()
        }
    }

    val colors = localColors.current
    val standardModifier: Modifier = Modifier
        .border(
            width = 1.dp,
            color = colors.base().border,
            shape = RoundedCornerShape(8.dp)
        )
    // The whole bordered box is clickable without a ripple; when onClick is null the click does
    // nothing.
    val defaultModifier = standardModifier
        .clickable(
            interactionSource = MutableInteractionSource(),
            indication = null,
            onClick = { search.onClick?.invoke() }
        )

    val iconStart: @Composable () -> Unit = search.iconStart.createIcon()

    val placeholder: @Composable () -> Unit =
        @Composable {
            Text(
                text = search.placeholder,
                style = LocalTypography.current.regular.l,
                color = colors.base().placeholder
            )
        }

    // Submits search.searchText, the value last passed in rather than an edit dropped by the
    // length filter, then hides the keyboard if a controller is available.
    val keyboardActions = KeyboardActions(
        onDone = {
            search.onSubmit?.invoke(search.searchText)
            keyboardController?.hide()
        }
    )

    // Edits longer than maxLength are not reported, and a null maxLength means no limit. With
    // maxLength 5, "abcde" reaches onTextChanged but "abcdef" does not, so the shown text stays
    // "abcde".
    val onValueChanged: (String) -> Unit = { value: String ->
        if (search.maxLength == null || (search.maxLength ?: 0) >= value.length)
            search.onTextChanged?.invoke(value)
    }

    Box(
        modifier = defaultModifier
    ) {
        InitEditText(
            EditTextUI(
                value = search.searchText,
                placeholder = placeholder,
                onValueChanged = onValueChanged,
                keyboardActions = keyboardActions,
                iconStart = iconStart,
                singleLine = search.onClick == null,
                enabled = search.onClick == null,
                onClearText = search.onClearText
            ),
            modifier = Modifier.focusRequester(focusRequester),
            showCloseIcon = search.showCloseIcon
        )
    }
}

/**
 * Builds a read-only bar with a search icon. navigate becomes onClick, so the field is disabled
 * and no text callbacks are set.
 */
@Composable
fun PDSProductSearchChangeless(
    searchText: String? = null,
    placeholder: String? = null,
    navigate: () -> Unit,
    showCloseIcon: Boolean = true
) {
    val iconStart: InputIcon = InputIcon.Android(DrawableIds.ic_search)

    // Используем значения напрямую, если они не null, иначе устанавливаем пустую строку
    val searchTextValue = searchText ?: ""
    val placeholderValue = placeholder ?: ""

    PDSProductSearch(
        SearchUi(
            searchText = searchTextValue,
            iconStart = iconStart,
            placeholder = placeholderValue,
            onClick = navigate,
            showCloseIcon = showCloseIcon
        )
    )
}
