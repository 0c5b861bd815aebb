/*
 * Same label extractor; a non-Labeled argument throws ClassCastException from the cast.
 */
package kz.lanvotia.mobile.screens.main.mainpage

import app.common.Labeled

private object LabelSelector3 : Function1<Any, Any> {
    override fun invoke(it: Any): Any = (it as Labeled).label
}
