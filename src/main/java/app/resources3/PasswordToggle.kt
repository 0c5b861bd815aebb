/*
 * Adds a show/hide password toggle to an input layout. The text starts masked, and each tap on the
 * right icon switches between masked and plain text, updates the icon to match and puts the caret
 * back at the end.
 */
package app.resources3

import android.text.method.PasswordTransformationMethod
import android.text.method.SingleLineTransformationMethod
import kz.lanvotia.mobile.pixeldesignsystem.PdsInputLayout

fun PdsInputLayout.applyPasswordToggle(){
    iconRight = DrawableIds.ic_password_toggle_off
    editText.transformationMethod = PasswordTransformationMethod.getInstance()
    onRightIconClickListener = {
        if (editText.transformationMethod is PasswordTransformationMethod) {
            // The single-line transformation shows the characters while keeping the field on one
            // line.
            editText.transformationMethod = SingleLineTransformationMethod.getInstance()
            iconRight = DrawableIds.ic_password_toggle_on
        } else {
            editText.transformationMethod = PasswordTransformationMethod.getInstance()
            iconRight = DrawableIds.ic_password_toggle_off
        }
        editText.setSelection(editText.length())
    }

}
