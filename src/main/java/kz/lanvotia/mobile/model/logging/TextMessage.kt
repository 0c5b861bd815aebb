/*
 * Declares an empty class with no members, state or behaviour.
 */
package kz.lanvotia.mobile.model.logging

class TextMessage
