package app.feedback.base;

/**
 * Implemented by the component returned from generatedComponent() for the create-feedback fragment.
 */
public interface CreateFeedbackInjector {
    void injectCreateFeedback();
}
