/*
 * Obtains a LayoutInflater from the parent view's context, so progress rows inflate with the
 * parent's theme and resources.
 */
package kz.lanvotia.mobile.screens.main.refactor.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

class ProgressInflater : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)
}
