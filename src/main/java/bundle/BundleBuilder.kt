package bundle

// The arguments builder is bundles.BundleBuilder; this package's importers name it here.
typealias BundleBuilder = bundles.BundleBuilder
