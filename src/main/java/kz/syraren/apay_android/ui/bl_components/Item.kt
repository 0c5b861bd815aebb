package kz.syraren.apay_android.ui.bl_components

/** A line of a payment's items or receipt (blCreatePayment). */
class Item
