package filterlist

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The base of a filter's full option list, a bottom sheet over the filter sheet. */
abstract class FilterBaseFragment : BottomSheetDialogFragment()
