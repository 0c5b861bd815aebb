/*
 * Holds a mutable Float and Boolean, starting at 0f and false.
 */
package s2

class c_2{
    var a = 0f
    var b = false
}
