package app.result

import contracts.PickerContract

class ActivityResultContractHolder {
    /**
     * Mutable; starts as PickerContract.DefaultInputType until a caller assigns another.
     */
    var defaultContract: PickerContract.InputType = PickerContract.DefaultInputType
}
