/*
 * Lists the allowed icon edge lengths, which PdsIcon applies as dp.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.icons

public enum class IconSize(public val value: Int) {
  s16(16),
  s20(20),
  s24(24),
  s32(32),
}
