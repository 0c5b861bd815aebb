/*
 * Component contract that injects dependencies into an UpdateActivity instance.
 */
package app.update.di;

import kz.lanvotia.mobile.screens.update.UpdateActivity;

public interface UpdateActivityInjector {
    void injectUpdate(UpdateActivity updateActivity);
}
