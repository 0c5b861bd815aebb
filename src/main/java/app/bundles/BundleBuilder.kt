package app.bundles

/** The bundle builder under the name the stock info sheet imports. */
typealias BundleBuilder = bundles.BundleBuilder
