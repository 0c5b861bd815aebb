/*
 * The public secondary constructor sets enabled to true, and selected stays mutable.
 */
package app.elberio.switches

data class PDSSwitchState private constructor(val enabled: Boolean, var selected: Boolean) {

    constructor(selected: Boolean) : this(true, selected)
}
