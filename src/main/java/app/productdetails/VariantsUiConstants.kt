/*
 * Declares an empty class with no constants or other members.
 */
package app.productdetails

class VariantsUiConstants
