package kz.lanvotia.data.repos

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.di4.parts.PartsGraph
import download.PdfFiles
import java.util.Date
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import kz.lanvotia.data.AppInfoDataSourceImpl
import kz.lanvotia.mobile.screens.profile.StandInUser
import kz.lanvotia.mobile.start.StubServer
import network.AppSettingsStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import repository.OrderBarcodeRepository
import result.ApiResult

/** An order's pickup barcode through the repository the graph makes, against the store-API stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrderBarcodeTest {
    @get:Rule
    val server = StubServer()
    private val graph = PartsGraph(mapOf(AppSettingsStore::class.java to AppInfoDataSourceImpl(ApplicationProvider.getApplicationContext())))

    @Test
    fun `a refreshed code replaces the issued one, and only its PDF is saved`() = runBlocking {
        val stand = StandInUser(server, graph)
        stand.signIn("7011230102")
        val orderId = stand.placeOrder("100001")
        val barcodes = graph.get(OrderBarcodeRepository::class.java)

        val issued = (barcodes.generateBarcode(orderId) as ApiResult.Success).value
        assertEquals(orderId, issued.orderNumber)
        // The expiry is read from the answer (an unreadable one would come back as now).
        assertTrue(issued.expiresAt!!.after(Date()))
        val refreshed = (barcodes.refreshBarcode(orderId) as ApiResult.Success).value

        val dir = graph.context.filesDir.absolutePath
        assertTrue(barcodes.downloadBarcode(issued, dir, "/pdf").last() is PdfFiles.Error)
        val saved = barcodes.downloadBarcode(refreshed, dir, "/pdf").last() as PdfFiles.Success
        assertEquals("${orderId}_barcode.pdf", saved.file.name)
        assertTrue(saved.file.readText().contains(refreshed.otp!!))
    }
}
