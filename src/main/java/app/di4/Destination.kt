/*
 * Pairs a destination resource id with an optional, nullable argument bundle.
 */
package app.di4

import android.os.Bundle

data class Destination(val resId: Int, val args: Bundle?)
