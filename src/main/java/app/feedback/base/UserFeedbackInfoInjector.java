package app.feedback.base;

/**
 * Implemented by the component returned from y() for the feedback info fragment.
 */
public interface UserFeedbackInfoInjector {
    void injectUserFeedbackInfo();
}
