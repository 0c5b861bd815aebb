/*
 * Function object that casts its argument to Labeled and returns its label.
 */
package kz.lanvotia.mobile.screens.main.mainpage

import app.common.Labeled

private object LabelSelector2 : Function1<Any, Any> { override fun invoke(it: Any): Any = (it as Labeled).label }
