/*
 * Describes one analytics event: its type plus optional event-property, user-property, group and
 * group-property maps. equals and hashCode compare all five fields by value and handle nulls, so
 * two separately built events with equal maps are equal. toString prints every field.
 */
package app.analytics10

class Event(
    val eventType: String,
    val eventProperties: Map<String, Any?>?,
    val userProperties: Map<String, Any?>?,
    val groups: Map<String, Any?>?,
    val groupProperties: Map<String, Any?>?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Event) return false

        if (eventType != other.eventType) return false
        if (eventProperties != other.eventProperties) return false
        if (userProperties != other.userProperties) return false
        if (groups != other.groups) return false
        if (groupProperties != other.groupProperties) return false

        return true
    }

    override fun hashCode(): Int {
        var result = eventType.hashCode()
        // A null map contributes 0, and each step multiplies the running hash by 31 before adding
        // the next field.
        result = 31 * result + (eventProperties?.hashCode() ?: 0)
        result = 31 * result + (userProperties?.hashCode() ?: 0)
        result = 31 * result + (groups?.hashCode() ?: 0)
        result = 31 * result + (groupProperties?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Event(eventType=$eventType, eventProperties=$eventProperties, userProperties=$userProperties, groups=$groups, groupProperties=$groupProperties)"
    }
}
