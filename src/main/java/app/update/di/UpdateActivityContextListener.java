/*
 * Bridges the activity's context-available callback to Hilt injection, acting only on the first
 * callback.
 */
package app.update.di;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import kz.lanvotia.mobile.screens.update.UpdateActivity;

public final class UpdateActivityContextListener implements OnContextAvailableListener {
    public final HiltUpdateActivityBase activity;

    public UpdateActivityContextListener(HiltUpdateActivityBase hiltUpdateActivityBase) {
        this.activity = hiltUpdateActivityBase;
    }

    @Override
    public final void onContextAvailable(Context context) {
        HiltUpdateActivityBase hiltUpdateActivityBase = this.activity;
        // The flag lives on the activity, so repeated callbacks for the same instance inject once;
        // the generated component is cast to UpdateActivityInjector and the activity to
        // UpdateActivity.
        if (!hiltUpdateActivityBase.injectionDone) {
            hiltUpdateActivityBase.injectionDone = true;
            ((UpdateActivityInjector) hiltUpdateActivityBase.generatedComponent()).injectUpdate((UpdateActivity) hiltUpdateActivityBase);
        }
    }
}
