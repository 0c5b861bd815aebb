package x20

/** The order screens' helper the order details screen is handed (it calls none of its members). */
class OrderHelper
