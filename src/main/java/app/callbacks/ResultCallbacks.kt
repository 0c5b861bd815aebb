/*
 * Callback contract with three outcomes (success, failure, cancellation), none carrying data.
 */
package app.callbacks

//КОЛБЭКИ
interface ResultCallbacks {
	
	fun onSuccess()
	
	fun onFailure()
	
	fun onCancel()
	
}
