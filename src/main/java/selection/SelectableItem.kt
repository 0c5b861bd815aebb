package selection

/** A row of a selectable list (the ePay provider dialog's): epay's method row (title, code, image). */
typealias SelectableItem = epay.EpayMethod
