package bottomsheet

/** A Compose screen shown as a Material bottom sheet (its view is its own content), injected from the app's graph. */
abstract class BaseBottomSheet : vision.BaseBottomSheetFragment(0)
