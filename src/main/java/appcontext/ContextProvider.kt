package appcontext

import android.content.Context

/** The module holding the application's context, which di's AppModule provides as the Context. */
class ContextProvider(val context: Context)
