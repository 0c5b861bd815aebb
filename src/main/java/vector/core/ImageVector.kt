package vector.core

import o2.p_2
import o2.y_2
import vector.core.k_2
import vector.core.m_2
import vector.core.n_2
import x3.f_2

/**
 * Vector image description made of a root group, created with [Builder].
 */
class ImageVector(
    val name: String,
    val b: Float,
    val c: Float,
    val d: Float,
    val e: Float,
    val root: k_2,
    val g: Long,
    val h: Int,
    val i: Boolean,
) {

    /**
     * Single-use builder for [ImageVector].
     */
    class Builder(
        name: String = "",
        b: Float,
        c: Float,
        d: Float,
        e: Float,
        f: Long = y_2.l,
        g: Int = 5,
        h: Boolean = false,
    ) {

        private val name: String
        private val b: Float
        private val c: Float
        private val d: Float
        private val e: Float
        private val f: Long
        private val g: Int
        private val h: Boolean

        /**
         * Keep a stack of the groups in the currently constructed vector graphic.
         */
        private val groupStack = ArrayList<a_3>()
        /**
         * root is kept as its own field so build() can still read it once the stack is unwound
         * down to this element.
         */
        private val root = a_3()

        /**
         * Boolean property used to indicate if the Builder has been consumed or not to prevent calling
         * [build] multiple times.
         */
        private var consumed = false

        /**Intermediate datastructure used to construct a [k_2]*/
        internal class a_3(
            val name: String = "",
            val b: Float = 0f,
            val c: Float = 0f,
            val d: Float = 0f,
            val e: Float = 1f,
            val f: Float = 1f,
            val g: Float = 0f,
            val h: Float = 0f,
            val clipPathData: List<s2.f_2> = m_2.a,
        ) {
            val children = mutableListOf<n_2>()
        }

        init {
            // The root group is always the bottom of the group stack
            this.name = name
            this.b = b
            this.c = c
            this.d = d
            this.e = e
            this.f = f
            this.g = g
            this.h = h
            // Because root is pushed first, the stack is never empty, so clearGroup can always
            // call last() for a parent.
            groupStack.add(root)
        }


        /**Builds an ImageVector from the informtion accumulated via an instance of this Builder*/
        fun build(): ImageVector {
            ensureUnconsumed()
            // Close any groups still open so their contents end up under root. Stopping at size 1
            // means root itself is never popped.
            while (groupStack.size > 1) {
                ensureUnconsumed()
                clearGroup()
            }
            val rootGroup = k_2(
                root.name,
                root.b,
                root.c,
                root.d,
                root.e,
                root.f,
                root.g,
                root.h,
                root.clipPathData,
                root.children
            )

            // consumed is set only after the tree is built. A second build() call then throws
            // IllegalStateException from check.
            consumed = true

            // Note the shift: the Builder's f, g and h become ImageVector's g, h and i.
            return ImageVector(
                name = name,
                b = b,
                c = c,
                d = d,
                e = e,
                root = rootGroup,
                g = f,
                h = g,
                i = h
            )
        }

        private fun ensureUnconsumed() {
            check(!consumed) { "ImageVector.Builder is single use, create a new instance " + "to create a new ImageVector" }
        }

        // Pops the innermost group and adds it to the children of its parent
        private fun clearGroup() {
            // The group is popped before the parent is read, so the parent is the next group down
            // the stack.
            val group = groupStack.removeLast()
            val newGroup: k_2 = k_2(
                group.name,
                group.b,
                group.c,
                group.d,
                group.e,
                group.f,
                group.g,
                group.h,
                group.clipPathData,
                group.children
            )
            val parent: a_3 = groupStack.last()
            parent.children.add(newGroup)
        }
    }

    /**
     * b, c, g and h are compared through helper functions, while the other fields use ==. Keep
     * hashCode consistent with any change here.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageVector) return false
        return name == other.name && f_2.a(b, other.b) && f_2.a(c, other.c) &&
                d == other.d && e == other.e &&
                root == other.root && y_2.c(g, other.g)
                && p_2.a(h, other.h) && i == other.i
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = (31 * result) + b.hashCode()
        result = (31 * result) + c.hashCode()
        result = (31 * result) + d.hashCode()
        result = (31 * result) + e.hashCode()
        result = (31 * result) + root.hashCode()
        result = (31 * result) + g.hashCode()
        result = (31 * result) + h
        // 1231 and 1237 are the values java.lang.Boolean.hashCode returns for true and false.
        result = (31 * result) + if (i) 1231 else 1237
        return result
    }
}
