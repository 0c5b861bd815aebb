/*
 * setContentStub ignores its list and, after CommonUtils.fail, throws NullPointerException.
 */
package app.ui.layout

import common.CommonUtils

object ContentStub {
    @JvmStatic
    fun setContentStub(list: java.util.ArrayList<Any?>) {
        CommonUtils.fail()
        throw NullPointerException()
    }
}
