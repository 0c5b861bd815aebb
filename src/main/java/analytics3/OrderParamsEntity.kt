package analytics3

/** The order parameters sent for the cart's content, under the name the cart code imports. */
typealias OrderParamsEntity = GetOrderParamsEntity
