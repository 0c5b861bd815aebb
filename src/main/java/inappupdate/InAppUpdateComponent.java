package inappupdate;

/**
 * The activity scope's part in in-app updates: what it holds is let go through release().
 */
public interface InAppUpdateComponent {
    void release();
}
