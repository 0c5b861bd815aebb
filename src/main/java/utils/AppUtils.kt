/*
 * Gathers unrelated static helpers in a companion object, next to an instance that implements
 * several interfaces with minimal behavior. The helpers cover overflow-checked arithmetic,
 * precondition checks that throw with formatted messages, UTF-8 validation, XML pull-parser
 * navigation, Lottie keyframe parsing, Opus header and packet timing, and JSON building and
 * parsing for API requests and responses. Some helpers call each other: utf8Check hands truncated
 * tails to incompleteUtf8Check and utf8TwoByteCheck, the index checks get their messages from
 * checkIndexMessage, and toJsonWithIcon extends the output of toJsonString. Within this class,
 * shared mutable state lives in companion fields: snapSliderValue lazily creates decimalFormat,
 * putBinderCompat caches putIBinderMethod, and isDebug gates reportFeatureUsage.
 */
package utils

import android.content.SharedPreferences
import android.content.res.XmlResourceParser
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.view.KeyEvent
import androidx.constraintlayout.compose.ConstraintBaselineAnchorable
import androidx.recyclerview.widget.RecyclerView
import animatable.FloatAnimatableContent
import animatable.GradientAnimatableContent
import animatable.ScaleAnimatableContent
import animatable.ShapeAnimatableContent
import animatable.TextAnimatableContent
import app.ui3.AppContextHolder
import binder.BinderHolder
import cache.FileCache
import cachekey.CacheKey
import clock.Clock
import com.airbnb.lottie.parser.moshi.JsonReader
import com.facebook.FacebookException
import com.facebook.Profile
import com.facebook.internal.FeatureManager
import com.facebook.internal.instrument.InstrumentData
import com.google.gson.internal.ObjectConstructor
import androidx.core.content.ContextCompat
import composition.LottieComposition
import constraints.PackedBuilder
import constraints.PackedLength
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor
import display.DisplayScale
import drawing.AnnotationSet
import format.FormatUtil
import app.wrap.PathData
import app.dialog.ConnectionMonitor
import graphics.ParagraphParams
import graphics.TextCanvas
import graphics.TextLayoutOptions
import app.helpers.ComposeHelpers
import helpers.TextHelpers
import inlineclasses.TypeUtils
import input.KeyEventUtils
import io.sentry.android.core.SentryLogcatAdapter
import app.animation.Pair2
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt
import kz.lanvotia.domain.models.order.OrderEntity
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.App
import kz.lanvotia.mobile.screens.filter.adapter.checkList.CheckListFilterUiModel
import kz.lanvotia.mobile.screens.filter.adapter.model.BaseFilterUiModel
import kz.lanvotia.mobile.screens.filter.adapter.model.CategoryFilterUiModel
import kz.lanvotia.mobile.screens.filter.adapter.model.ColorFilterUiModel
import kz.lanvotia.mobile.screens.filter.adapter.model.MultiSelectFilterUiModel
import app.util2.AddressMapperUtils
import mathutils.DensityScale
import messages.MessageUtils
import org.jetbrains.annotations.NotNull
import org.jetbrains.annotations.Nullable
import org.json.JSONArray
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import paragraph.LayoutLine
import parsers.ColorParser
import parsers.FloatParser
import parsers.IntParser
import parsers.KeyframeParser
import parsers.ShapeParser
import parsers.TrimPathParser
import platform.BuildVersion
import platform.Logger2
import pro.userx.server.model.request.BaseApiRequest
import pro.userx.server.model.request.UploadAppIconRequest
import pro.userx.server.model.response.BaseApiResponse
import pro.userx.server.model.response.ClientConfigApiResponse
import pro.userx.server.model.response.ClientConfigsResponse
import pro.userx.server.model.response.ErrorCode
import pro.userx.server.model.response.SendingMethod
import pro.userx.server.model.response.Status
import pro.userx.server.model.response.UploadMetaApiResponse
import records.EventRecord
import sdkcore.ApiConfig
import sdkcore.FeatureFlags
import sdkcore.ProfileManager
import app.snackbar.Serializer
import slider.SliderView
import support.CompatUtils
import text.style.ConstraintFlags
import text.style.TextMeasure
import threading.ThreadHandlerHolder
import app.monitor.TimeProvider
import timing.TimeSource
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Arrays
import java.util.Locale

class AppUtils : FileCache, ObjectConstructor<Any>, ConnectionMonitor.ConnectionListener, Clock, TimeSource {

    companion object {
        /**
         * Created lazily by snapSliderValue on first use and reused after that, so assigning a
         * different format here changes how every later slider value is rounded and parsed.
         */
        @JvmField
        var decimalFormat: DecimalFormat? = null

        @JvmField
        var stringValues: Array<String>? = null

        /**
         * Caches the reflective Bundle.putIBinder lookup that putBinderCompat performs below API
         * 18. It stays null until a lookup succeeds, so a failed lookup is tried again on the next
         * call.
         */
        @JvmField
        var putIBinderMethod: Method? = null

        @JvmField
        var appContextHolder: ThreadHandlerHolder? = null

        /**
         * While false, reportFeatureUsage returns at once, without reading the stack trace or
         * writing preferences.
         */
        @JvmField
        var isDebug: Boolean = false

        // Converts the unsigned value of a long to a double.
        @JvmStatic
        fun longToUnitDouble(value: Long): Double {
            return ((value ushr 11).toDouble() * 2048) + (value and 2047)
        }

        @JvmStatic
        fun numberToStringOrNull(@Nullable number: Number?): String? = number?.toString()

        @JvmStatic
        fun checkNonNegative(value: Int, @NotNull name: String) {
            if (value < 0) {
                // The message is the name followed by the value: name "count" and value -3 give
                // "count cannot be negative but was: -3". The builder capacity only pre-sizes the
                // buffer.
                val sb = StringBuilder(name.length + 40)
                sb.append(name)
                sb.append(" cannot be negative but was: ")
                sb.append(value)
                throw IllegalArgumentException(sb.toString())
            }
        }

        @JvmStatic
        fun checkState(@NotNull message: String, expression: Boolean) {
            if (!expression) {
                throw IllegalStateException(message)
            }
        }

        @JvmStatic
        fun multiplyByInt(factor: Int, value: Long): Long {
            // A factor of -1 is handled first because Long.MIN_VALUE * -1 wraps back to
            // Long.MIN_VALUE, and dividing that by -1 again gives Long.MIN_VALUE. The generic
            // division check below would therefore let this overflow through.
            if (factor == -1) {
                if (value == Long.MIN_VALUE) {
                    throw ArithmeticException("Multiplication overflows a long: $value * $factor")
                }
                return -value
            } else if (factor == 0) {
                return 0L
            } else {
                // Factor 1 returns the value untouched. Any other factor multiplies in 64 bits and
                // divides back: for factor 3 and value 4,000,000,000,000,000,000 the product
                // wraps, product / 3 differs from the value, and an ArithmeticException naming
                // both operands is thrown.
                return if (factor != 1) {
                    val product: Long = factor.toLong() * value
                    if (product / factor == value) {
                        return product
                    } else {
                        throw ArithmeticException("Multiplication overflows a long: $value * $factor")
                    }
                } else value
            }
        }

        @JvmStatic
        fun equalsNullSafe(first: Any?, second: Any?): Boolean {
            // Null is equal only to null. Otherwise the result comes from first.equals(second), so
            // it follows the first object's equals.
            return if (first == null) second == null else if (second == null) false else first == second
        }

        @JvmStatic
        fun checkLongArgument(@NotNull message: String, value: Long, expression: Boolean) {
            if (!expression) {
                // The message goes through CompatUtils.lenientFormat with the value as its only
                // argument. The text is built only when the check fails.
                throw IllegalArgumentException(CompatUtils.lenientFormat(message, value))
            }
        }

        @JvmStatic
        fun checkLineLimits(minLines: Int, maxLines: Int) {
            // Both limits must be positive, and minLines may not exceed maxLines. For example, 3
            // and 2 fail the require with an IllegalArgumentException, while 0 and 5 fail the
            // positivity check with "both minLines 0 and maxLines 5 must be greater than zero".
            if (minLines > 0 && maxLines > 0) {
                require(minLines <= maxLines) {
                    "minLines $minLines must be less than or equal to maxLines $maxLines"
                }
            } else {
                val message = buildString {
                    append("both minLines ")
                    append(minLines)
                    append(" and maxLines ")
                    append(maxLines)
                    append(" must be greater than zero")
                }
                throw IllegalArgumentException(message)
            }
        }

        @JvmStatic
        fun compareLongs(first: Long, second: Long): Int {
            return when {
                first < second -> -1
                first > second -> 1
                else -> 0
            }
        }

        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            // Valid indices run from 0 to size - 1. For index 5 and size 5, the third branch
            // builds a message comparing the index with the size. A negative index reuses
            // checkIndexMessage, and a negative size throws IllegalArgumentException instead of
            // IndexOutOfBoundsException.
            if (index < 0 || index >= size) {
                val message = buildString {
                    append(
                        when {
                            index < 0 -> this@Companion.checkIndexMessage(index, size, "index")
                            size < 0 -> throw IllegalArgumentException(
                                TextHelpers.formatTagged(26, "negative size: ", size)
                            )
                            else -> CompatUtils.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size)
                        }
                    )
                }
                throw IndexOutOfBoundsException(message)
            }
        }

        // Compares values that pack a float in the high 32 bits and a flag in the low 32 bits;
        // flagged values sort first.
        @JvmStatic
        fun compareFloatPairs(first: Long, second: Long): Int {
            // The low 32 bits are masked with 0xFFFFFFFF and tested against zero. When exactly one
            // value is flagged, that one wins; otherwise the high 32 bits are read as floats and
            // the sign of their difference decides. Example: unflagged 1.5f against unflagged 0.5f
            // gives signum(1.0) = 1.
            val firstFlagged = (first and 4294967295L).toInt() != 0
            return if (firstFlagged != ((second and 4294967295L).toInt() != 0)) {
                if (firstFlagged) -1 else 1
            } else Math.signum(Float.fromBits((first shr 32).toInt()) - Float.fromBits((second shr 32).toInt())).toInt()
        }

        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            // Unlike checkElementIndex, this accepts index == size, so for size 4 positions 0
            // through 4 pass, as insertion points and range ends need.
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException(this@Companion.checkIndexMessage(index, size, "index"))
            }
        }

        @JvmStatic
        fun checkIndexMessage(index: Int, size: Int, description: String): String {
            // Only builds the text for a failure the caller has already detected. A negative index
            // is reported first, a negative size throws IllegalArgumentException, and any other
            // case is described as exceeding the size. The description names the checked value in
            // the text, such as "start index".
            return when {
                index < 0 -> CompatUtils.lenientFormat("%s (%s) must not be negative", description, index)
                size < 0 -> throw IllegalArgumentException(TextHelpers.formatTagged(26, "negative size: ", size))
                else -> CompatUtils.lenientFormat("%s (%s) must not be greater than size (%s)", description, index, size)
            }
        }

        @JvmStatic
        @Nullable
        fun getSerializer(): Serializer? {
            // Returns null when no application context is set or when the context is not App, so
            // callers must handle a missing serializer.
            return (AppContextHolder.getAppContext() as? App)?.let { app ->
                app.serializer
            }
        }

        @JvmStatic
        fun getDrawableRes(resId: Int): Drawable? {
            // Returns null when there is no application context; otherwise
            // ContextCompat.getDrawable resolves the resource against that context.
            return AppContextHolder.getAppContext()?.let { appContext ->
                ContextCompat.getDrawable(appContext, resId)
            }
        }

        @JvmStatic
        fun toJsonWithIcon(@NotNull uploadAppIconRequest: UploadAppIconRequest): String? {
            // Reuses toJsonString for the common fields, parses that text back into a JSONObject
            // and adds iconBase64. If toJsonString returns null the cast fails; that exception,
            // like any JSON error, is caught and turned into a null result.
            return try {
                val jsonObject = JSONObject(toJsonString(uploadAppIconRequest) as String)
                jsonObject.put("iconBase64", uploadAppIconRequest.getIconBase64())
                jsonObject.toString()
            } catch (e: Exception) {
                null
            }
        }

        @JvmStatic
        fun parseClientConfigResponse(jsonObject: JSONObject): ClientConfigApiResponse {
            // A missing status defaults to ERR. A missing errorCode, or the literal text "null",
            // gives a null code. Any other unknown name makes Enum.valueOf throw
            // IllegalArgumentException, which is not caught here.
            val status: Status = Status.valueOf(jsonObject.optString("status", Status.ERR.name))
            val errorCodeName = jsonObject.optString("errorCode", "null")
            val errorCode: ErrorCode? = if ("null" == errorCodeName) null else ErrorCode.valueOf(errorCodeName)
            var clientConfigsResponse: ClientConfigsResponse? = null
            // The data block is read only for an OK status; with any other status, or with no
            // data, the response carries a null config. Missing keys fall back to defaults: "ANY"
            // for sendingMethod, 3 for fps, 0 for blockingDuration, true for allowTriggerMode and
            // false for the other flags.
            if (status == Status.OK) {
                val data: JSONObject? = jsonObject.optJSONObject("data")
                if (data != null) {
                    clientConfigsResponse = ClientConfigsResponse(
                        data.optBoolean("allowSaveVideo", false),
                        SendingMethod.parse(data.optString("sendingMethod", "ANY")),
                        data.optInt("fps", 3),
                        data.optBoolean("crashlyticsEnabled", false),
                        data.optBoolean("googleAnalyticsEnabled", false),
                        data.optBoolean("needToUploadAppIcon", false),
                        data.optBoolean("allowRecordSession", false),
                        data.optBoolean("manualVideoRecordEnabled", false),
                        data.optBoolean("debug", false),
                        data.optBoolean("screensCompareDisabled", false),
                        data.optBoolean("blocked", false),
                        data.optLong("blockingDuration", 0L),
                        data.optBoolean("allowTriggerMode", true)
                    )
                }
            }
            return ClientConfigApiResponse(clientConfigsResponse, errorCode, status)
        }

        // Checks a UTF-8 sequence cut off at the end of the range.
        @JvmStatic
        fun incompleteUtf8Check(bytes: ByteArray, index: Int, limit: Int): Int {
            // Called with index just past the lead byte, so limit - index counts the bytes present
            // after the lead, from 0 to 2. The result encodes the lead and those bytes, or -1 when
            // they cannot start a valid sequence. Bytes are signed: -12 is 0xF4, the highest
            // allowed lead, and -65 is 0xBF, the highest continuation byte. A lone 0xE2 at the end
            // returns -30 from the case 0 branch.
            val first: Int = bytes[index - 1].toInt()
            return when (limit - index) {
                0 -> if (first > -12) -1 else first
                1 -> utf8TwoByteCheck(first, bytes[index].toInt())
                2 -> {
                    val second: Int = bytes[index].toInt()
                    val third: Int = bytes[index + 1].toInt()
                    (if (first <= -12 && second <= -65 && third <= -65) first xor (second shl 8) xor (third shl 16) else -1)
                }
                else -> throw AssertionError()
            }
        }

        @JvmStatic
        fun hashLong(value: Long): Int {
            // Folds the high 32 bits into the low 32 before narrowing, so both halves affect the
            // hash. For 0x0000000100000001 the halves cancel and the result is 0.
            return (value xor (value ushr 32)).toInt()
        }

        @JvmStatic
        fun setPaddingIfChanged(@NotNull recyclerView: RecyclerView, horizontal: Int, vertical: Int) {
            // Compares start and end padding with horizontal and top and bottom padding with
            // vertical. setPadding is called only when some side differs, so repeated calls with
            // the same values leave the view untouched.
            val horizontalChanged: Boolean = if (recyclerView.getPaddingStart() == horizontal && recyclerView.getPaddingEnd() == horizontal) {
                false
            } else {
                true
            }
            val verticalChanged: Boolean = if (!(recyclerView.getPaddingTop() == vertical && recyclerView.getPaddingBottom() == vertical)) {
                true
            } else {
                false
            }
            if (horizontalChanged || verticalChanged) {
                recyclerView.setPadding(horizontal, vertical, horizontal, vertical)
            }
        }

        @JvmStatic
        fun getClassName(@Nullable obj: Any?): String? {
            if (obj == null) {
                return null
            }
            // Local and anonymous classes have no canonical name, so for them the simple name is
            // returned instead.
            val canonicalName: String? = obj.javaClass.getCanonicalName()
            if (canonicalName != null) {
                return canonicalName
            }
            return obj.javaClass.getSimpleName()
        }

        // Returns 0 for well-formed UTF-8, -1 for malformed input, or the state of an
        // incomplete trailing sequence.
        @JvmStatic
        fun utf8Check(bytes: ByteArray, start: Int, limit: Int): Int {
            var position: Int = start
            // Skips the leading ASCII run quickly. Non-negative signed bytes are 0x00 to 0x7F, and
            // input made only of such bytes returns 0 here.
            while (position < limit && bytes[position] >= 0) {
                position++
            }
            if (position >= limit) {
                return 0
            }
            while (position < limit) {
                val next: Int = position + 1
                val lead: Int = bytes[position].toInt()
                // Negative bytes start multi-byte sequences. The branches split the lead by signed
                // range: two-byte leads below -32 (0xE0), three-byte leads below -16 (0xF0), and
                // four-byte leads otherwise. Every branch that does not reach continue falls
                // through to the return of -1 for malformed input.
                if (lead < 0) {
                    if (lead < -32) {
                        // A two-byte lead as the very last byte is an incomplete tail, and the
                        // lead itself is returned as the state.
                        if (next >= limit) {
                            return lead
                        }
                        // Leads below -62 (0xC2) are stray continuation bytes or the overlong
                        // leads 0xC0 and 0xC1; they go straight to the -1 return.
                        if (lead >= -62) {
                            position += 2
                            if (bytes[next] <= -65) {
                                continue
                            }
                        }
                    } else if (lead < -16) {
                        // Fewer than two bytes after a three-byte lead means an incomplete tail,
                        // which incompleteUtf8Check then encodes or rejects.
                        if (next >= limit - 1) {
                            return incompleteUtf8Check(bytes, next, limit)
                        }
                        val thirdIndex: Int = position + 2
                        val second: Int = bytes[next].toInt()
                        // The second byte must be a continuation byte. After 0xE0 (-32) it must be
                        // at least 0xA0 (-96), which rejects overlong forms. After 0xED (-19) it
                        // must be below 0xA0, which rejects surrogate code points.
                        if (second <= -65 && (lead != -32 || second >= -96) && (lead != -19 || second < -96)) {
                            position += 3
                            if (bytes[thirdIndex] <= -65) {
                                continue
                            }
                        }
                    } else {
                        if (next >= limit - 2) {
                            return incompleteUtf8Check(bytes, next, limit)
                        }
                        val thirdIndex: Int = position + 2
                        val second: Int = bytes[next].toInt()
                        // One arithmetic test covers every four-byte lead. For 0xF0 it requires a
                        // second byte of at least 0x90, and for 0xF4 a second byte below 0x90. It
                        // passes 0xF1 to 0xF3 with any continuation byte. Leads 0xF5 and above
                        // always fail, because the shifted low nibble pushes the sum out of range.
                        if (second <= -65 && (second + 112 + (lead shl 28)) shr 30 == 0) {
                            val fourthIndex: Int = position + 3
                            if (bytes[thirdIndex] <= -65) {
                                position += 4
                                if (bytes[fourthIndex] <= -65) {
                                    continue
                                }
                            }
                        }
                    }
                    return -1
                }
                // ASCII bytes between multi-byte sequences advance one position.
                position = next
            }
            return 0
        }

        @JvmStatic
        fun utf8TwoByteCheck(first: Int, second: Int): Int {
            // Used when exactly one byte follows a lead at the end of the range. A lead above 0xF4
            // or a non-continuation second byte is malformed. Otherwise the lead sits in the low
            // byte and the second byte is xored in 8 bits higher.
            return if (first <= -12 && second <= -65) first xor (second shl 8) else -1
        }

        @JvmStatic
        fun intsEqual(first: Int, second: Int): Boolean {
            return first == second
        }

        @JvmStatic
        fun getParserAttribute(@NotNull xmlPullParser: XmlPullParser, @NotNull name: String): String? {
            val attributeCount: Int = xmlPullParser.getAttributeCount()
            // Scans the attributes in order and returns the value of the first whose name matches
            // exactly. Namespaces are not compared, and a missing attribute gives null.
            for (i in 0 until attributeCount) {
                if (xmlPullParser.getAttributeName(i) == name) {
                    return xmlPullParser.getAttributeValue(i)
                }
            }
            return null
        }

        // Advances the parser past the end of the current element.
        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        public inline fun skipElement(@NotNull xmlResourceParser: XmlResourceParser) {
            // Expects the parser to be on the start tag of the element being skipped, which counts
            // as depth 1. Each nested start tag raises the depth and each end tag lowers it, so
            // the loop stops on the matching end tag with all nested content consumed.
            var depth = 1
            while (depth != 0) {
                val next = xmlResourceParser.next()
                if (next == XmlPullParser.START_TAG) {
                    depth++
                } else if (next == XmlPullParser.END_TAG) {
                    depth--
                }
            }
        }

        @JvmStatic
        fun parseFloatAnimatable(
            @NotNull reader: com.airbnb.lottie.parser.moshi.a_2,
            @NotNull composition: LottieComposition
        ): FloatAnimatableContent {
            // Values are parsed with FloatParser at scale 1.0, so no density scaling is applied.
            val list = KeyframeParser.parse(
                reader,
                composition,
                1.0f,
                FloatParser.INSTANCE,
                false
            )
            return FloatAnimatableContent(list, 0)
        }

        @JvmStatic
        fun copyFilterModel(@NotNull baseFilterUiModel: BaseFilterUiModel, isSelected: Boolean): BaseFilterUiModel {
            // Reads the shared fields once and passes them back unchanged, so each copy differs
            // from the input only in isSelected. Each supported subtype needs its own branch
            // because copy is declared on each concrete type. Any other subtype reaches the
            // IllegalArgumentException at the end.
            val optionId: String = baseFilterUiModel.optionId
            val optionTitle: String = baseFilterUiModel.optionTitle
            val id: String = baseFilterUiModel.id
            val title: String = baseFilterUiModel.title
            if (baseFilterUiModel is MultiSelectFilterUiModel) {
                return baseFilterUiModel.copy(optionId = optionId, optionTitle = optionTitle, id = id, title = title, isSelected = isSelected)
            }
            if (baseFilterUiModel is ColorFilterUiModel) {
                return baseFilterUiModel.copy(optionId = optionId, optionTitle = optionTitle, id = id, title = title, isSelected = isSelected)
            }
            if (baseFilterUiModel is CheckListFilterUiModel) {
                return baseFilterUiModel.copy(optionId = optionId, optionTitle = optionTitle, id = id, title = title, isSelected = isSelected)
            }
            if (baseFilterUiModel is CategoryFilterUiModel) {
                return baseFilterUiModel.copy(optionId = optionId, optionTitle = optionTitle, id = id, title = title, isSelected = isSelected)
            }
            throw IllegalArgumentException("copy method of realization is not implemented")
        }

        @JvmStatic
        fun floorDivide(value: Long, divisor: Long): Long {
            // Integer division truncates toward zero, so a negative value is shifted up by one and
            // the quotient stepped down. -7 / 2 gives (-6) / 2 - 1 = -4, the floor of -3.5, and -6
            // / 2 gives -3. The result equals the floor only for a positive divisor.
            return if (value >= 0L) value / divisor else (value + 1L) / divisor - 1L
        }

        @JvmStatic
        fun floorModInt(value: Int, modulus: Int): Int {
            // Adding the modulus lifts a negative remainder into range: -7 mod 3 gives (-1 + 3) %
            // 3 = 2, where % alone would give -1. Expects a positive modulus.
            return (value % modulus + modulus) % modulus
        }

        /**
         * Applies the same lift as floorModInt to a long value, with the modulus given first:
         * floorModLong(3, -7) gives 2. The result fits an Int because it lies below the Int
         * modulus.
         */
        @JvmStatic
        fun floorModLong(modulus: Int, value: Long): Int {
            val divisor: Long = modulus.toLong()
            return ((value % divisor + divisor) % divisor).toInt()
        }

        @JvmStatic
        fun checkNotNullEntry(key: Any?, value: Any?) {
            // A non-null key with a null value fails with a message naming the key, for example
            // "null value in entry: a=null". A null key fails whatever the value, and two nulls
            // give "null key in entry: null=null". Only a non-null key with a non-null value
            // returns normally.
            if (key != null) {
                if (value == null) {
                    val keyText = key.toString()
                    val sb = StringBuilder(26 + keyText.length)
                    sb.append("null value in entry: ")
                    sb.append(keyText)
                    sb.append("=null")
                    throw NullPointerException(sb.toString())
                }
                return
            }
            val valueText = value.toString()
            val sb = StringBuilder(24 + valueText.length)
            sb.append("null key in entry: null=")
            sb.append(valueText)
            throw NullPointerException(sb.toString())
        }

        @JvmStatic
        fun reportFeatureUsage(@Nullable throwable: Throwable?) {
            // Runs only in debug mode with a throwable. The class name of each stack frame is
            // matched against per-feature package prefixes.
            if (!isDebug || throwable == null) {
                return
            }
            val featureNames: HashSet<String> = HashSet<String>()
            for (stackTraceElement: StackTraceElement in throwable.getStackTrace()) {
                val className: String = stackTraceElement.getClassName()
                var feature: FeatureManager.Feature = FeatureManager.Feature.Unknown
                // The prefix table in FeatureManager.b is filled once, while it is empty, under a
                // lock on FeatureManager.a. Later calls find it populated and skip the puts.
                synchronized(FeatureManager.a) {
                    if (FeatureManager.b.isEmpty()) {
                        FeatureManager.b.put(
                            FeatureManager.Feature.AAM,
                            arrayOf("com.facebook.appevents.aam.")
                        )
                        FeatureManager.b.put(
                            FeatureManager.Feature.CodelessEvents,
                            arrayOf("com.facebook.appevents.codeless.")
                        )
                        FeatureManager.b.put(
                            FeatureManager.Feature.ErrorReport,
                            arrayOf("com.facebook.internal.instrument.errorreport.")
                        )
                        FeatureManager.b.put(
                            FeatureManager.Feature.AnrReport,
                            arrayOf("com.facebook.internal.instrument.anrreport.")
                        )
                        FeatureManager.b.put(
                            FeatureManager.Feature.PrivacyProtection,
                            arrayOf("com.facebook.appevents.ml.")
                        )
                        FeatureManager.b.put(
                            FeatureManager.Feature.SuggestedEvents,
                            arrayOf("com.facebook.appevents.suggestedevents.")
                        )
                        FeatureManager.b.put(
                            FeatureManager.Feature.RestrictiveDataFiltering,
                            arrayOf("com.facebook.appevents.restrictivedatafilter.RestrictiveDataManager")
                        )
                        FeatureManager.b.put(
                            FeatureManager.Feature.IntelligentIntegrity,
                            arrayOf("com.facebook.appevents.integrity.IntegrityManager")
                        )
                        FeatureManager.b.put(
                            FeatureManager.Feature.EventDeactivation,
                            arrayOf("com.facebook.appevents.eventdeactivation.")
                        )
                        FeatureManager.b.put(
                            FeatureManager.Feature.OnDeviceEventProcessing,
                            arrayOf("com.facebook.appevents.ondeviceprocessing.")
                        )
                        FeatureManager.b.put(
                            FeatureManager.Feature.IapLogging,
                            arrayOf("com.facebook.appevents.iap.")
                        )
                        FeatureManager.b.put(
                            FeatureManager.Feature.Monitoring,
                            arrayOf("com.facebook.internal.logging.monitor")
                        )
                    }
                }
                // Takes the first table entry that has a prefix starting the frame's class name,
                // so if two features' prefixes overlapped, the map's iteration order would decide.
                // A frame that matches nothing stays Unknown.
                val iterator = FeatureManager.b.entries.iterator()
                while (true) {
                    if (!iterator.hasNext()) {
                        break
                    }
                    val next = iterator.next()
                    val key = next.key as FeatureManager.Feature
                    @Suppress("UNCHECKED_CAST")
                    val prefixes = next.value as Array<String>
                    val length: Int = prefixes.size
                    var matched: Boolean = false
                    var index: Int = 0
                    while (true) {
                        if (index >= length) {
                            break
                        }
                        if (className.startsWith(prefixes[index])) {
                            matched = true
                            break
                        }
                        index++
                    }
                    if (matched) {
                        feature = key
                        break
                    }
                }
                // Each matched feature is recorded in the FEATURE_MANAGER shared preferences under
                // a key made of FBSDKFeature and the feature name. Its name also goes into the
                // set, so a feature hit by several frames is listed once.
                if (FeatureManager.Feature.Unknown != feature) {
                    val editor: SharedPreferences.Editor = ApiConfig.getApplicationContext()
                        .getSharedPreferences("com.facebook.internal.FEATURE_MANAGER", 0).edit()
                    editor.putString("FBSDKFeature$feature", "13.1.0").apply()
                    featureNames.add(feature.toString())
                }
            }
            // Only when auto logging is enabled and at least one feature matched, the names go
            // into an InstrumentData. It gets type Analysis, the current time in seconds, a JSON
            // array of the names and a name of the form analysis_log_<seconds>.json, and then its
            // b() is called.
            if (FeatureFlags.isAutoLogEnabled()) {
                if (!featureNames.isEmpty()) {
                    val jsonArray = JSONArray(featureNames)
                    val instrumentData = InstrumentData()
                    instrumentData.b = InstrumentData.Type.Analysis
                    val timestamp: Long = System.currentTimeMillis() / 1000
                    instrumentData.g = timestamp
                    instrumentData.c = jsonArray
                    instrumentData.a = java.lang.StringBuffer("analysis_log_").append(timestamp.toString()).append(".json").toString()
                    instrumentData.b()
                }
            }
        }

        @JvmStatic
        fun resolveConstraintSize(constraints: Long, forceMaxWidth: Boolean, mode: Int, width: Float): Long {
            // The maximum width comes from the constraints only when forceMaxWidth is set or mode
            // equals 2 per ConstraintFlags.sameValue, and the constraints also have a bounded
            // width. Otherwise it is Int.MAX_VALUE.
            val maxWidth: Int = if (((forceMaxWidth || ConstraintFlags.sameValue(
                    mode,
                    2
                )) && PackedLength.hasBoundedWidth(constraints))
            ) PackedLength.getMaxWidth(constraints) else Int.MAX_VALUE
            val minWidth: Int = PackedLength.getMinWidth(constraints)
            var resolvedWidth: Int = maxWidth
            // Equal min and max fix the width. Otherwise the measured width is rounded and
            // clamped: with min 0 and max 300, width 120.0 gives 120 and width 450.0 gives 300.
            // The height keeps the constraints' maximum height.
            if (minWidth != maxWidth) {
                resolvedWidth = DensityScale.roundToInt(width).coerceIn(PackedLength.getMinWidth(constraints), maxWidth)
            }
            return PackedBuilder.build(
                resolvedWidth,
                PackedLength.getMaxHeight(constraints),
                5
            )
        }

        @JvmStatic
        fun checkSizeAndStep(size: Int, step: Int) {
            // When size equals step, the message names only size: both 0 give "size 0 must be
            // greater than zero.". Otherwise both values appear, as with size -1 and step 2.
            if (size <= 0 || step <= 0) {
                val message: String = if (size == step) {
                    FormatUtil.concatThree("size ", size, " must be greater than zero.")
                } else {
                    ComposeHelpers.concatFive("Both size ", size, " and step ", step, " must be greater than zero.")
                }
                throw IllegalArgumentException(message)
            }
        }

        @JvmStatic
        @Throws(XmlPullParserException::class)
        public inline fun isStartTag(@NotNull xmlPullParser: XmlPullParser): Boolean {
            return xmlPullParser.getEventType() == XmlPullParser.START_TAG
        }

        @JvmStatic
        fun buildOpusHeaders(bytes: ByteArray): ArrayList<ByteArray> {
            // Reads the 16-bit little-endian pre-skip at offsets 10 and 11 of the Opus
            // identification header, counted in 48 kHz samples, and converts it to nanoseconds.
            // For example, 312 samples give 312 * 1,000,000,000 / 48,000 = 6,500,000 ns. The
            // header must be at least 12 bytes long.
            val preSkip: Int = ((bytes[11].toInt() and 255) shl 8) or (bytes[10].toInt() and 255)
            val preSkipNanos: Long = preSkip.toLong() * 1000000000L / 48000L
            val arrayList: ArrayList<ByteArray> = ArrayList<ByteArray>(3)
            // The list holds the header itself, then the pre-skip nanoseconds, then a fixed
            // 80,000,000; both numbers are 8-byte longs in the platform's native byte order.
            arrayList.add(bytes)
            val allocate: ByteBuffer = ByteBuffer.allocate(8)
            val byteBuffer: ByteBuffer = allocate.order(ByteOrder.nativeOrder())
            arrayList.add(byteBuffer.putLong(preSkipNanos).array())
            val allocate2: ByteBuffer = ByteBuffer.allocate(8)
            val byteBuffer2: ByteBuffer = allocate2.order(ByteOrder.nativeOrder())
            arrayList.add(byteBuffer2.putLong(80000000L).array())
            return arrayList
        }

        @JvmStatic
        fun addExactLong(first: Long, second: Long): Long {
            val sum: Long = first + second
            // Overflow happens only when both operands share a sign and the sum's sign differs.
            // Long.MAX_VALUE + 1 wraps to Long.MIN_VALUE: first xor sum is negative, first xor
            // second is not, so the exception is thrown.
            if ((first xor sum) >= 0 || (first xor second) < 0) {
                return sum
            }
            val message = buildString {
                append("Addition overflows a long: ")
                append(first)
                append(" + ")
                append(second)
            }
            throw ArithmeticException(message)
        }

        @JvmStatic
        @Throws(XmlPullParserException::class)
        public inline fun isEndTagNamed(@NotNull xmlPullParser: XmlPullParser, @NotNull name: String): Boolean {
            return xmlPullParser.getEventType() == XmlPullParser.END_TAG && xmlPullParser.getName() == name
        }

        @JvmStatic
        fun allProductsPaid(@Nullable orderEntity: OrderEntity?): Boolean {
            // A null order never passes. With a product list, every entry must have isAvailable
            // equal to true, services included, because the running flag turns false at the first
            // product that fails and stays false. A null isAvailable counts as unavailable. A null
            // or empty list skips the loop, and the final answer comes from
            // AddressMapperUtils.hasOnlyEligiblePromotions.
            if (orderEntity == null) {
                return false
            }
            val products: List<ProductCC>? = orderEntity.products
            if (products != null) {
                var allAvailable = true
                for (productCC in products) {
                    allAvailable = allAvailable && productCC.isAvailable == true
                    if (!productCC.isService) {
                        if (!allAvailable || productCC.isAvailable != true) {
                            allAvailable = false
                        }
                    }
                }
                if (!allAvailable) {
                    return false
                }
            }
            return AddressMapperUtils.hasOnlyEligiblePromotions(orderEntity)
        }

        @JvmStatic
        fun toLongOrZero(@Nullable value: Long?): Long {
            return value ?: 0L
        }

        @JvmStatic
        fun drawTextLines(
            @NotNull multiParagraph: androidx.compose.ui.text.c_2,
            @NotNull canvas: TextCanvas,
            @NotNull params: ParagraphParams,
            alpha: Float,
            @NotNull options: TextLayoutOptions,
            @Nullable measure: TextMeasure?,
            @NotNull annotations: AnnotationSet,
            mode: Int
        ) {
            // Paints the entries of multiParagraph.h in order, each cast to LayoutLine, and moves
            // the canvas down by each paragraph's height so the next one is drawn below it. The
            // translations are not undone here, so the canvas ends offset by the summed heights.
            val paragraphs = multiParagraph.h
            val count: Int = paragraphs.size
            for (index in 0 until count) {
                val layoutLine = paragraphs[index] as LayoutLine
                layoutLine.paragraph.paint(canvas, params, alpha, options, measure, annotations, mode)
                canvas.translate(0.0f, layoutLine.paragraph.height)
            }
        }

        @JvmStatic
        fun toIntOrZero(@Nullable value: Int?): Int {
            return value ?: 0
        }

        @JvmStatic
        fun anchorBaseline(
            @NotNull constraintBaselineAnchorable: ConstraintBaselineAnchorable,
            @NotNull anchor: androidx.constraintlayout.compose.a_2.a_3
        ) {
            constraintBaselineAnchorable.a(anchor, 0, 0)
        }

        @JvmStatic
        fun findOneBasedIndex(index: Int): Int {
            // Maps 0, 1 and 2 to 1, 2 and 3. Any other index, negative or above 2, falls back to
            // 1.
            val values: IntArray = intArrayOf(1, 2, 3)
            for (i in 0 until 3) {
                val value: Int = values[i]
                if (value - 1 == index) {
                    return value
                }
            }
            return 1
        }

        @JvmStatic
        fun checkNotNull(obj: Any?, @NotNull message: String) {
            if (obj == null) {
                throw NullPointerException(message)
            }
        }

        @JvmStatic
        fun multiplyExact(first: Long, second: Long): Long {
            // The shortcuts for 1 and 0 return without multiplying. After that the product is
            // divided back to detect wrap-around. Long.MIN_VALUE times -1 is excluded explicitly,
            // because that product wraps to Long.MIN_VALUE and divides back to the first operand,
            // passing the division test.
            if (second == 1L) {
                return first
            }
            if (first == 1L) {
                return second
            }
            if (first == 0L || second == 0L) {
                return 0L
            }
            val product: Long = first * second
            if (product / second == first && (first != Long.MIN_VALUE || second != -1L) && (second != Long.MIN_VALUE || first != -1L)) {
                return product
            }
            val message = buildString {
                append("Multiplication overflows a long: ")
                append(first)
                append(" * ")
                append(second)
            }
            throw ArithmeticException(message)
        }

        @JvmStatic
        fun subtractExactLong(first: Long, second: Long): Long {
            val difference: Long = first - second
            // Overflow happens only when the operands differ in sign and the result's sign differs
            // from first. Long.MIN_VALUE - 1 wraps to Long.MAX_VALUE, so it throws.
            if ((first xor difference) < 0L && (first xor second) < 0L) {
                val message = buildString {
                    append("Subtraction overflows a long: ")
                    append(first)
                    append(" - ")
                    append(second)
                }
                throw ArithmeticException(message)
            }
            return difference
        }

        @JvmStatic
        fun toIntExact(value: Long): Int {
            // Any value outside Int.MIN_VALUE..Int.MAX_VALUE throws, such as 2,147,483,648. Values
            // inside the range are narrowed unchanged.
            if (value > 2147483647L || value < -2147483648L) {
                throw ArithmeticException(MessageUtils.concat("Calculation overflows an int: ", value))
            }
            return value.toInt()
        }

        @JvmStatic
        fun checkRangeIndices(start: Int, end: Int, size: Int) {
            // A valid range has 0 <= start <= end <= size. The message reports the first problem
            // found: first a start index out of bounds, then an end index out of bounds, and only
            // when both are in bounds the inverted order. Start 2, end 1 and size 5 give "end
            // index (1) must not be less than start index (2)".
            if (start < 0 || end < start || end > size) {
                throw IndexOutOfBoundsException(
                    when {
                        start < 0 || start > size -> this@Companion.checkIndexMessage(start, size, "start index")
                        end < 0 || end > size -> this@Companion.checkIndexMessage(end, size, "end index")
                        else -> CompatUtils.lenientFormat("end index (%s) must not be less than start index (%s)", end, start)
                    }
                )
            }
        }

        @JvmStatic
        @Throws(XmlPullParserException::class)
        public inline fun isStartTagNamed(@NotNull xmlPullParser: XmlPullParser, @NotNull name: String): Boolean {
            return isStartTag(xmlPullParser) && xmlPullParser.getName() == name
        }

        // Merges the stop positions of start and end gradients so both have the same stops.
        @JvmStatic
        fun parseGradientColor(
            @NotNull reader: com.airbnb.lottie.parser.moshi.a_2,
            @NotNull composition: LottieComposition,
            colorCount: Int
        ): GradientAnimatableContent {
            val colorParser: ColorParser = ColorParser()
            colorParser.colorPointCount = colorCount
            val list = KeyframeParser.parse(reader, composition, 1.0f, colorParser, false)
            // A keyframe whose start and end gradients have different stop counts is rewritten so
            // both use the sorted union of their positions. For example, start stops [0, 0.5, 1]
            // and end stops [0, 1] merge to [0, 0, 0.5, 1, 1] and collapse to [0, 0.5, 1].
            // Keyframes with equal counts or a missing side are stored back unchanged.
            for (index in 0 until list.size) {
                var keyframe: Pair2<PathData> = list[index]
                val startData: PathData? = keyframe.first
                val endData: PathData? = keyframe.second
                if (startData != null && endData != null) {
                    val startPositions: FloatArray = startData.positions
                    val endPositions: FloatArray = endData.positions
                    if (startPositions.size != endPositions.size) {
                        val length: Int = startPositions.size + endPositions.size
                        val merged: FloatArray = FloatArray(length)
                        System.arraycopy(startPositions, 0, merged, 0, startPositions.size)
                        System.arraycopy(endPositions, 0, merged, startPositions.size, endPositions.size)
                        Arrays.sort(merged)
                        // Starting from NaN keeps the first value, since NaN equals nothing. After
                        // that, equal neighbors in the sorted array are dropped and the unique
                        // values are compacted to the front.
                        var previous: Float = Float.NaN
                        var uniqueCount: Int = 0
                        for (i in 0 until length) {
                            val value = merged[i]
                            if (value != previous) {
                                merged[uniqueCount] = value
                                uniqueCount++
                                previous = merged[i]
                            }
                        }
                        val uniquePositions: FloatArray = Arrays.copyOfRange(merged, 0, uniqueCount)
                        keyframe = Pair2(
                            startData.withPositions(uniquePositions),
                            endData.withPositions(uniquePositions)
                        )
                    }
                }
                list[index] = keyframe
            }
            return GradientAnimatableContent(list, 1)
        }

        @JvmStatic
        fun getColorRes(resId: Int): Int? {
            val appContext = AppContextHolder.getAppContext()
            if (appContext != null) {
                return ContextCompat.getColor(appContext, resId)
            }
            return null
        }

        @JvmStatic
        fun toDoubleOrZero(@Nullable value: Double?): Double {
            return value ?: 0.0
        }

        @JvmStatic
        @NotNull
        fun toBoxedClass(@NotNull cls: Class<*>): Class<*> {
            // Maps each primitive class object, such as Integer.TYPE for int, to its wrapper
            // class. Any other class, including wrappers and reference types, is returned
            // unchanged.
            if (cls.equals(Integer.TYPE)) {
                return Integer::class.java
            }
            if (cls.equals(java.lang.Float.TYPE)) {
                return java.lang.Float::class.java
            }
            if (cls.equals(java.lang.Byte.TYPE)) {
                return java.lang.Byte::class.java
            }
            if (cls.equals(java.lang.Double.TYPE)) {
                return java.lang.Double::class.java
            }
            if (cls.equals(java.lang.Long.TYPE)) {
                return java.lang.Long::class.java
            }
            if (cls.equals(java.lang.Character.TYPE)) {
                return Character::class.java
            }
            if (cls.equals(java.lang.Boolean.TYPE)) {
                return java.lang.Boolean::class.java
            }
            if (cls.equals(java.lang.Short.TYPE)) {
                return java.lang.Short::class.java
            }
            return if (cls.equals(java.lang.Void.TYPE)) Void::class.java else cls
        }

        @JvmStatic
        fun checkArgument(expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException()
            }
        }

        @JvmStatic
        fun addExact(first: Int, second: Int): Int {
            val sum: Int = first + second
            if ((first xor sum) >= 0 || (first xor second) < 0) {
                return sum
            }
            val message = buildString {
                append("Addition overflows an int: ")
                append(first)
                append(" + ")
                append(second)
            }
            throw ArithmeticException(message)
        }

        @JvmStatic
        fun resolveEnumSelection(
            @NotNull set: Set<Any?>,
            @NotNull lower: Enum<*>,
            @NotNull upper: Enum<*>,
            @Nullable current: Any?,
            pickBound: Boolean
        ): Any? {
            // With pickBound set, the bound is lower if the set contains it, else upper if
            // present, else null. A non-null current value wins, except that a lower bound with
            // current equal to upper gives null. For set {lower} and current upper the result is
            // null; for set {lower} and no current it is lower.
            return if (pickBound) {
                val bound = if (set.contains(lower)) {
                    lower
                } else if (set.contains(upper)) {
                    upper
                } else {
                    null
                }
                if (bound == lower && current == upper) null else current ?: bound
            } else {
                // Without pickBound, the current value is appended after the set's elements. The
                // set's first element is therefore returned whenever the set is non-empty, and
                // current only when the set is empty. Which element comes first follows the set's
                // iteration order.
                val candidates = if (current != null) (set + current).toSet() else set
                candidates.firstOrNull()
            }
        }

        @JvmStatic
        fun toBooleanOrFalse(@Nullable value: Boolean?): Boolean {
            return value ?: false
        }

        @JvmStatic
        fun hasCommonElement(@NotNull first: Set<*>, @NotNull second: Set<*>): Boolean {
            // Iterates the smaller set and probes the larger one, so the cost grows with the
            // smaller size. When the sizes are equal, the second set is iterated.
            return if (first.size < second.size) {
                first.any { second.contains(it) }
            } else {
                second.any { first.contains(it) }
            }
        }

        @JvmStatic
        fun parseFloatAnimatableWithScale(
            @NotNull reader: JsonReader,
            @NotNull composition: LottieComposition,
            scaled: Boolean
        ): ScaleAnimatableContent {
            // Values are parsed with IntParser. The scale is DisplayScale.dpScale() when scaled is
            // true and 1.0 otherwise, so the same data yields density-scaled or unscaled values.
            val list = KeyframeParser.parse(
                reader,
                composition,
                if (scaled) DisplayScale.dpScale() else 1.0f,
                IntParser.INSTANCE,
                false
            )
            return ScaleAnimatableContent(list, 1)
        }

        @JvmStatic
        fun isKeyCode(keyCode: Int, @NotNull keyEvent: KeyEvent): Boolean {
            // Compares the given code with the high 32 bits of the packed key that
            // KeyEventUtils.getKey returns for the event.
            return (KeyEventUtils.getKey(keyEvent) shr 32).toInt() == keyCode
        }

        @JvmStatic
        fun isValidRatio(@Nullable ratio: Double?, defaultValue: Boolean): Boolean {
            // A null ratio yields defaultValue. A present ratio must lie within 0.0 to 1.0
            // inclusive, so NaN and 1.01 are rejected and 1.0 passes.
            return if (ratio == null) defaultValue else !ratio.isNaN() && ratio >= 0.0 && ratio <= 1.0
        }

        @JvmStatic
        fun decrementExact(value: Int): Int {
            // Only Int.MIN_VALUE can overflow when decremented, so that single case throws.
            if (value == Integer.MIN_VALUE) {
                throw ArithmeticException(FormatUtil.concatThree("Subtraction overflows an int: ", value, " - 1"))
            }
            return value - 1
        }

        @JvmStatic
        fun checkNotNullMessage(obj: Any?, name: String) {
            if (obj == null) {
                throw NullPointerException("$name must not be null")
            }
        }

        @JvmStatic
        fun toJsonString(@NotNull baseApiRequest: BaseApiRequest): String? {
            return try {
                // Builds the request body key by key. org.json's put removes the key for a null
                // value, so a getter that returns null leaves its key out instead of writing null.
                // Any exception while building makes the method return null.
                val jsonObject = JSONObject()
                jsonObject.put("apiKey", baseApiRequest.getApiKey())
                jsonObject.put("appPackage", baseApiRequest.getAppPackage())
                jsonObject.put("apiVersion", baseApiRequest.getApiVersion())
                jsonObject.put("root", baseApiRequest.isRoot())
                jsonObject.put("deviceId", baseApiRequest.getDeviceId())
                jsonObject.put("deviceManufacturer", baseApiRequest.getDeviceManufacturer())
                jsonObject.put("deviceModel", baseApiRequest.getDeviceModel())
                jsonObject.put("appVersion", baseApiRequest.getAppVersion())
                jsonObject.put("androidSecurityPath", baseApiRequest.getAndroidSecurityPath())
                jsonObject.put("osVersion", baseApiRequest.getOsVersion())
                jsonObject.put("osName", baseApiRequest.getOsName())
                jsonObject.put("screenWidth", baseApiRequest.getScreenWidth())
                jsonObject.put("screenHeight", baseApiRequest.getScreenHeight())
                jsonObject.put("tablet", baseApiRequest.isTablet())
                jsonObject.put("screenWidthDp", baseApiRequest.getScreenWidthDp())
                jsonObject.put("screenHeightDp", baseApiRequest.getScreenHeightDp())
                jsonObject.put("sdkVersionCode", baseApiRequest.getSdkVersionCode())
                jsonObject.put("gaid", baseApiRequest.getGaid())
                jsonObject.put("userId", baseApiRequest.getUserId())
                jsonObject.put("manualMode", baseApiRequest.isManualMode())
                jsonObject.put("deviceIdV2", baseApiRequest.getDeviceIdV2())
                jsonObject.toString()
            } catch (e: Exception) {
                null
            }
        }

        @JvmStatic
        fun extractBits(value: Int, shift: Int): Int {
            // Takes the 5-bit field that starts at bit shift. For value 0b1011100000 and shift 5
            // the result is 0b10111, which is 23.
            return (value shr shift) and 31
        }

        @JvmStatic
        fun parseShapeFill(
            @NotNull reader: com.airbnb.lottie.parser.moshi.a_2,
            @NotNull composition: LottieComposition
        ): ShapeAnimatableContent {
            // Shape keyframes are parsed with ShapeParser at scale 1.0, without density scaling.
            return ShapeAnimatableContent(KeyframeParser.parse(reader, composition, 1.0f, ShapeParser.INSTANCE, false), 1)
        }

        @JvmStatic
        fun parseUploadMetaResponse(@NotNull jsonObject: JSONObject): BaseApiResponse {
            // Uses the same status and errorCode rules as parseClientConfigResponse.
            // canUploadVideo is read only for an OK status with a data object, and it defaults to
            // false.
            val status: Status = Status.valueOf(jsonObject.optString("status", Status.ERR.name))
            val errorCodeName = jsonObject.optString("errorCode", "null")
            val errorCode: ErrorCode? = if ("null" == errorCodeName) null else ErrorCode.valueOf(errorCodeName)
            var uploadMetaApiResponse: UploadMetaApiResponse? = null
            if (status == Status.OK) {
                val data: JSONObject? = jsonObject.optJSONObject("data")
                if (data != null) {
                    uploadMetaApiResponse = UploadMetaApiResponse(data.optBoolean("canUploadVideo", false))
                }
            }
            return BaseApiResponse(uploadMetaApiResponse, errorCode, status)
        }

        // Packet duration from the TOC byte and, for arbitrary frame counts, the frame count byte.
        @JvmStatic
        fun getOpusPacketDuration(toc: Byte, frameCountByte: Byte): Long {
            // Follows the Opus TOC layout: the low 2 bits give the frame count code and the top 5
            // bits the configuration number. Codes 1 and 2 mean two frames, and code 3 takes the
            // count from the low 6 bits of the next byte.
            val tocValue: Int = toc.toInt() and 255
            val frameCountCode: Int = toc.toInt() and 3
            val frameCount: Int = when (frameCountCode) {
                0 -> 1
                1, 2 -> 2
                else -> frameCountByte.toInt() and 63
            }
            val config: Int = tocValue shr 3
            val sizeCode: Int = config and 3
            // Frame lengths are in microseconds. Configurations 16 and up run from 2,500 to
            // 20,000, doubling per size step. Configurations 12 to 15 alternate between 10,000 and
            // 20,000. Lower ones use 10,000 to 40,000, with size step 3 meaning 60,000. Example:
            // TOC 0x49 is configuration 9 with code 1, so 2 frames of 20,000 give 40,000.
            val frameDuration: Int = if (config >= 16) {
                2500 shl sizeCode
            } else if (config >= 12) {
                10000 shl (config and 1)
            } else if (sizeCode == 3) {
                60000
            } else {
                10000 shl sizeCode
            }
            return frameCount.toLong() * frameDuration
        }

        @JvmStatic
        fun findAttributeValue(@NotNull name: String, @NotNull xmlResourceParser: XmlResourceParser): String? {
            // Performs the same first-match scan as getParserAttribute, but takes the name first
            // and works on an XmlResourceParser.
            val attributeCount: Int = xmlResourceParser.getAttributeCount()
            for (i in 0 until attributeCount) {
                if (xmlResourceParser.getAttributeName(i) == name) {
                    return xmlResourceParser.getAttributeValue(i)
                }
            }
            return null
        }

        @JvmStatic
        fun parsePathKeyframes(
            @NotNull reader: com.airbnb.lottie.parser.moshi.a_2,
            @NotNull composition: LottieComposition
        ): TextAnimatableContent {
            // Parsed with TrimPathParser at the display's dp scale, and with true as the last
            // KeyframeParser argument, where the other Lottie helpers here pass false.
            val list = KeyframeParser.parse(reader, composition, DisplayScale.dpScale(), TrimPathParser.INSTANCE, true)
            return TextAnimatableContent(list, 1)
        }

        @JvmStatic
        @Nullable
        fun parseColorOrNull(@Nullable colorString: String?): Int? {
            if (colorString == null) {
                return null
            }
            try {
                // Color.parseColor throws IllegalArgumentException for text it cannot read, such
                // as an unknown color name, and that becomes null here.
                return Color.parseColor(colorString)
            } catch (e: IllegalArgumentException) {
                return null
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readJsonStream(@NotNull inputStream: InputStream): JSONObject {
            val bufferedReader: BufferedReader = BufferedReader(InputStreamReader(inputStream))
            val builder: StringBuilder = StringBuilder()
            // Reads line by line and adds a newline after each line, so the JSON text keeps its
            // line breaks. At end of stream the reader, and with it the given stream, is closed
            // before parsing. Malformed JSON then throws from the JSONObject constructor.
            while (true) {
                val line: String? = bufferedReader.readLine()
                if (line != null) {
                    builder.append(line)
                    builder.append("\n")
                } else {
                    bufferedReader.close()
                    return JSONObject(builder.toString())
                }
            }
        }

        // Strips the tenge sign and spaces from a price before parsing it.
        @JvmStatic
        fun parsePrice(price: String): Int? {
            // Only the tenge sign and plain ASCII spaces are removed: "12 500 ₸" gives 12500. A
            // decimal part, a grouping comma or any other space character makes toIntOrNull return
            // null.
            return price.replace("\u20b8", "", false).replace(" ", "", false).toIntOrNull()
        }

        @JvmStatic
        fun getSyncedTimeMillis(): Long {
            // Prefers TimeProvider's time when the provider is initialized. An uninitialized
            // provider, or any exception it throws, falls back to the device clock.
            val time: Long? = try {
                if (TimeProvider.isInitialized()) TimeProvider.now().time else null
            } catch (e: Exception) {
                null
            }
            return time ?: System.currentTimeMillis()
        }

        // Bundle.putBinder is missing before API 18, so the hidden putIBinder is called instead.
        @JvmStatic
        fun putBinderCompat(bundle: Bundle, key: String, binder: BinderHolder) {
            if (BuildVersion.sdkInt >= 18) {
                bundle.putBinder(key, binder)
            } else {
                // On success the reflective lookup runs once and is cached in putIBinderMethod. If
                // it fails, the error is logged, nothing is stored, and the binder is not put into
                // the bundle.
                var method: Method? = putIBinderMethod
                if (method == null) {
                    try {
                        putIBinderMethod = Bundle::class.java.getMethod("putIBinder", String::class.java, IBinder::class.java)
                        putIBinderMethod?.isAccessible = true
                    } catch (e: NoSuchMethodException) {
                        Logger2.e("Failed to retrieve putIBinder method", e)
                        return
                    }
                    method = putIBinderMethod
                }
                // Reflection failures during the invoke are logged and swallowed, so callers get
                // no signal that the bundle lacks the binder.
                try {
                    method?.invoke(bundle, key, binder)
                } catch (e: InvocationTargetException) {
                    Logger2.e("Failed to invoke putIBinder via reflection", e)
                } catch (e: IllegalAccessException) {
                    Logger2.e("Failed to invoke putIBinder via reflection", e)
                } catch (e: IllegalArgumentException) {
                    Logger2.e("Failed to invoke putIBinder via reflection", e)
                }
            }
        }

        // Snaps the touch position to the step and returns the value relative to the view's tag.
        @JvmStatic
        fun snapSliderValue(sliderView: SliderView, step: Float, position: Float): Float {
            // The shared formatter uses '.' as the decimal separator whatever the device locale,
            // so its "#.##" output can be read back with toFloat.
            var format: DecimalFormat? = decimalFormat
            if (format == null) {
                val symbols = DecimalFormatSymbols(Locale.ENGLISH)
                symbols.decimalSeparator = '.'
                format = DecimalFormat("#.##", symbols)
                decimalFormat = format
            }
            val numberFormat: NumberFormat = format
            // The touch offset becomes a fraction of the view width, is rounded to two decimals
            // and is snapped to the nearest multiple of step. Then 1 - snapped is subtracted from
            // the Int in the view's tag. Example: left 0, width 200, position 130 and step 0.25
            // give 0.65, then round(2.6) * 0.25 = 0.75, and with tag 5 the result is 5 - 0.25 =
            // 4.75. The tag must hold an Int or the cast throws.
            val snapped: Float = Math.round(
                numberFormat.format(((position - sliderView.left) / sliderView.width).toDouble()).toFloat() / step
            ) * step
            return numberFormat.format(((sliderView.tag as Int) - (1.0f - snapped)).toDouble()).toFloat()
        }

        @JvmStatic
        fun isInlineTypeRecursive(kotlinType: KotlinType): Boolean {
            // Returns true in two cases. One is when the type's classifier passes
            // TypeUtils.isInlineClass and TypeUtils.isValueClass and DescriptorUtilsKt.g of it
            // differs from f_2.h. The other is when TypeUtils.isInlineClassType accepts the type.
            val descriptor: ClassifierDescriptor? = kotlinType.getConstructor().getDeclarationDescriptor()
            if (descriptor != null) {
                if (TypeUtils.isInlineClass(descriptor)) {
                    if (TypeUtils.isValueClass(descriptor) &&
                        DescriptorUtilsKt.g(descriptor as ClassDescriptor) != kotlin.reflect.jvm.internal.impl.builtins.f_2.h
                    ) {
                        return true
                    }
                }
                if (TypeUtils.isInlineClassType(kotlinType)) {
                    return true
                }
            }
            // When the classifier is a type alias, the test repeats on the type that TypeUtilsKt.i
            // returns for it. The recursion stops at the first classifier that is not an alias.
            val typeAlias = kotlinType.getConstructor().getDeclarationDescriptor() as? TypeAliasDescriptor
            return typeAlias != null && isInlineTypeRecursive(TypeUtilsKt.i(typeAlias))
        }
    }

    /**
     * No key has a backing file here, so every lookup misses.
     */
    override fun getFileForKey(key: CacheKey): File? = null

    /**
     * Each call creates a new empty ArrayDeque, so separate callers never share a collection.
     */
    override fun construct(): Any = java.util.ArrayDeque<Any>()

    override fun onRecordSaved(key: CacheKey, eventRecord: EventRecord) {
    }

    /**
     * Returns plain device wall-clock time, without the TimeProvider source that
     * getSyncedTimeMillis prefers.
     */
    override fun currentTimeMillis(): Long = System.currentTimeMillis()

    override fun onMeResponse(json: JSONObject?) {
        // With a null response a warning is logged and no profile is set. Otherwise the id and
        // name fields are read with optString.
        val userId = json?.optString("id")
        if (json == null || userId == null) {
            SentryLogcatAdapter.w(Profile.h, "No user ID returned on Me request")
            return
        }
        val linkUri = json.optString("link")?.let {
            Uri.parse(it)
        }
        // optString with a null fallback returns null when profile_picture is missing, which
        // leaves pictureUri null.
        val pictureUri = json.optString("profile_picture", null)?.let {
            Uri.parse(it)
        }
        val profile = Profile(
            userId,
            json.optString("first_name"),
            json.optString("middle_name"),
            json.optString("last_name"),
            json.optString("name"),
            linkUri,
            pictureUri
        )

        ProfileManager.provider.getInstance().setCurrentProfile(profile, true)
    }

    override fun onMeError(exception: FacebookException) {
        // The failure is only logged, and the current profile is left as it was.
        SentryLogcatAdapter.e(Profile.h, "Got unexpected exception: $exception")
    }
}
