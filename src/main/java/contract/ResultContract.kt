package contract

import androidx.activity.result.contract.ActivityResultContracts

/** AndroidX's contract for starting a screen for its answer, under the name the checkout imports. */
typealias ResultContract = ActivityResultContracts.StartActivityForResult
