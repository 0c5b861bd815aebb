/*
 * Callback object taking an Int and a list of strings and doing nothing.
 */
package kz.lanvotia.cart.ui.technoservice

private object EmptyDemonstrationCallBackLambda : Function2<Int, List<String>, Unit> {
    override fun invoke(p1: Int, p2: List<String>) {}
}
