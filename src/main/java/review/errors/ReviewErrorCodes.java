/*
 * Builds two lookup tables once, when the class is initialised, mapping the same three negative
 * codes to a message and to a name.
 */
package review.errors;

import java.util.HashMap;

// Messages and names of the in-app review error codes, keyed by code
public final class ReviewErrorCodes
{
	public static final HashMap messagesByCode;

	public static final HashMap namesByCode;

	static
	{
		messagesByCode = new HashMap();
		namesByCode = new HashMap();
		// The keys are autoboxed Integer objects, so a lookup must pass an int or an Integer. A
		// Long key finds nothing, and the raw get returns Object, which needs a cast.
		messagesByCode.put(-1, "The Play Store app is either not installed or not the official version.");
		messagesByCode.put(-2, "Call first requestReviewFlow to get the ReviewInfo.");
		messagesByCode.put(-100, "Retry with an exponential backoff. Consider filing a bug if fails consistently.");
		namesByCode.put(-1, "PLAY_STORE_NOT_FOUND");
		namesByCode.put(-2, "INVALID_REQUEST");
		namesByCode.put(-100, "INTERNAL_ERROR");
	}
}
