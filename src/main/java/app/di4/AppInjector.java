/*
 * Injects the App's fields; BaseApplication.onCreate calls it through the generated component.
 */
package app.di4;

import kz.lanvotia.mobile.App;

public interface AppInjector {
    void inject(App app);
}
