package app.feedback.base;

/**
 * Implemented by the component returned from generatedComponent() for the user feedbacks fragment.
 */
public interface UserFeedbacksInjector {
    void injectUserFeedbacks();
}
