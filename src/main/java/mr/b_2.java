package mr;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt's GeneratedComponentManager under its shrunk name: y() is generatedComponent().
 */
public interface b_2 extends GeneratedComponentManager<Object> {
    Object y();

    @Override
    default Object generatedComponent() {
        return y();
    }
}
