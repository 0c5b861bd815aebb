package kz.lanvotia.domain.models

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProductJsonAdapterTest {
    private val adapter = Moshi.Builder()
        .add(Date::class.java, Rfc3339DateJsonAdapter())
        .build()
        .adapter(Product::class.java)

    @Test
    fun readsACartLineAndWritesItBack() {
        val json = """{"id":"p1","sku":"100200","type":"service","quantity":2,"is_available":false,
            |"stickers":[{"title":"Hit","text_color":"#fff","background_color":"#e00"}],
            |"merchant":{"code":"fresh","name":"Fresh"}}""".trimMargin()
        val product = adapter.fromJson(json)!!

        assertEquals(Product.Type.SERVICE, product.type)
        assertEquals(2, product.quantity)
        assertEquals(false, product.isAvailable)
        assertEquals("Hit", product.stickers!!.single().title)
        assertEquals("fresh", product.merchant!!.code)

        val written = adapter.toJson(product)
        assertTrue(written, written.contains("\"type\":\"service\"") && written.contains("\"is_available\":false"))
        assertEquals(product, adapter.fromJson(written))
    }

    @Test
    fun absentKeysTakeTheDefaults() {
        val product = adapter.fromJson("""{"sku":"100200"}""")!!

        assertEquals(Product.Type.UNKNOWN, product.type)
        assertEquals(true, product.isAvailable)
        assertNull(product.id)
        assertNull(product.quantity)
    }

    @Test
    fun rejectsNullTypeAndNullAvailability() {
        for (key in listOf("type", "is_available")) {
            try {
                adapter.fromJson("""{"sku":"100200","$key":null}""")
                throw AssertionError("accepted a null $key")
            } catch (expected: JsonDataException) {
                assertTrue(expected.message!!, expected.message!!.contains("$.$key"))
            }
        }
    }
}
