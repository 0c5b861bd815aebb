package bottomsheet

typealias BottomSheetShowListener = base.BottomSheetShowListener
