package app.feedback.base;

/**
 * Implemented by the component returned from y() for the create-feedback fragment.
 */
public interface CreateFeedbackInjector {
    void injectCreateFeedback();
}
