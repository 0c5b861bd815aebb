package appcontext

/** The application context under the older main page's name (app.ui3.getAppContext). */
object AppContextHolder {
    val context get() = app.ui3.getAppContext()
}
