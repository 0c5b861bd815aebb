package jr;

import android.content.Context;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Hilt's FragmentComponentManager under its shrunk name: y() is generatedComponent(), b() is
 * findActivity().
 */
public final class f_2 implements mr.b_2 {
    private final FragmentComponentManager manager;

    public f_2(Fragment fragment) {
        this.manager = new FragmentComponentManager(fragment);
    }

    @Override
    public Object y() {
        return manager.generatedComponent();
    }

    public static Context b(Context context) {
        return FragmentComponentManager.findActivity(context);
    }
}
