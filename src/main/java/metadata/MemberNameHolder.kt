/*
 * A named element that exposes its member names as an untyped list.
 */
package metadata

interface MemberNameHolder : Named {
    val memberNames: ArrayList<*>
}
