package app.feedback.base;

/**
 * Implemented by the component returned from generatedComponent() for the feedback result fragment.
 */
public interface FeedbackCreationResultInjector {
    void injectFeedbackCreationResult();
}
