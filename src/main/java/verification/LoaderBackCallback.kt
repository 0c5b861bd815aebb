/*
 * Back-press handler, enabled from construction, that finishes the loader fragment's host
 * activity.
 */
package verification

import androidx.activity.OnBackPressedCallback

import kz.lanvotia.mobile.screens.profile.elneDor.verification.IdentificationLoaderFragment

/**
 * Обработчик нажатия кнопки "назад" в фрагменте загрузки.
 * */
class LoaderBackCallback(val fragment: IdentificationLoaderFragment) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        // activity is null when the fragment is detached; in that case the press is consumed and
        // nothing happens.
        fragment.activity?.finish()
    }
}
