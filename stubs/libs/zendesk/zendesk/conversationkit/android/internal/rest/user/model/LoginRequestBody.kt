// Stands in for the support chat SDK's sign-in request body (its conversation kit, refused here);
// no member of it is read.
package zendesk.conversationkit.android.internal.rest.user.model

class LoginRequestBody
