/*
 * Returns the Kazakh string only when the configured language equals KZ; any other language gets
 * the Russian one.
 */
package sdk.config

import kz.syraren.apay_android.SyraRenSdk

fun localized(ru: String, kz: String): String = if (SdkConfig.language == SyraRenSdk.Lang.KZ.lang) kz else ru
