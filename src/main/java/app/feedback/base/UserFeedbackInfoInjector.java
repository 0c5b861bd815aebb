package app.feedback.base;

/**
 * Implemented by the component returned from generatedComponent() for the feedback info fragment.
 */
public interface UserFeedbackInfoInjector {
    void injectUserFeedbackInfo();
}
