/*
 * Joins the class container and named member contracts without adding members.
 */
package metadata

interface ClassifierLike : ClassContainer, NamedMember
