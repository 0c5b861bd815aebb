/*
 * Supplies the current page name that ApiLogEntry stores in its page field.
 */
package apilog

interface PageProvider {
    fun getPage(): String
}
