/*
 * Reads typed vector attributes through an XmlPullParser. Each read ORs the TypedArray's
 * changing-configuration bits into config, so that mask covers every array read so far.
 */
package app.xml

import android.content.res.Resources
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.core.content.res.TypedArrayUtils
import org.xmlpull.v1.XmlPullParser

/**
 * Parser class to parse a Vector asset and capture its config changes.
 */
data class AndroidVectorParser(val xmlParser: XmlPullParser, var config: Int = 0) {

    /**
     * Falls back to defaultValue when the parser has no attribute named attrName, but the array's
     * configuration bits are still merged.
     */
    fun getFloat(a: TypedArray, attrName: String, idx: Int, defaultValue: Float) =
        (if (TypedArrayUtils.hasAttribute(xmlParser, attrName)) a.getFloat(idx, defaultValue) else defaultValue).also {
            config = config or a.changingConfigurations
        }

    fun getInt(a: TypedArray, attrName: String, resId: Int, defaultValue: Int) =
        TypedArrayUtils.getNamedInt(a, xmlParser, attrName, resId, defaultValue).also {
            config = config or a.changingConfigurations
        }

    fun getString(a: TypedArray, index: Int) =
        a.getString(index).also {
            config = config or a.changingConfigurations
        }

    /**
     * Merges the bits of the newly obtained array as soon as it is created.
     */
    fun obtainAttributes(res: Resources, theme: Resources.Theme?, set: AttributeSet, attrs: IntArray): TypedArray =
        TypedArrayUtils.obtainAttributes(res, theme, set, attrs).also {
            config = config or it.changingConfigurations
        }

    /**
     * Because merging is a bitwise OR, outside resource bits can be added in any order without
     * losing bits already gathered.
     */
    fun updateConfig(resConfig: Int) {
        config = resConfig or config
    }
}
