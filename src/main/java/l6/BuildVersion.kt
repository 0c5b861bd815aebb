package l6

/** media3's `Util` under the name the support helpers import (its `SDK_INT`, the device's API level). */
typealias BuildVersion = androidx.media3.common.util.Util
