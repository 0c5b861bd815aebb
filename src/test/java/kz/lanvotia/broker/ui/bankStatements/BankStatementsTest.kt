package kz.lanvotia.broker.ui.bankStatements

import android.content.Context
import android.net.Uri
import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.test.core.app.ApplicationProvider
import app.bank.BankStatementViewModel
import app.di4.BaseApplication
import app.di4.Graph
import app.di4.PartGraphs
import app.statement.BankSelectionViewModel
import java.io.File
import java.net.URL
import kotlinx.coroutines.runBlocking
import kz.lanvotia.broker.ui.bankStatements.chooseBankStatement.getBanks
import kz.lanvotia.broker.ui.bankStatements.uploadBankStatement.sendBankStatementFile
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.Start
import kz.lanvotia.mobile.start.StubServer
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode

/**
 * The broker's bank statements: the banks to choose from and a statement's upload, their view models made by the app's
 * graph (as the broker's screens take them from the broker's factory) once the app has started.
 */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class BankStatementsTest {
    @get:Rule
    val server = StubServer()

    private inline fun <reified T : ViewModel> model(): T {
        Start.launch().get()
        val app = ApplicationProvider.getApplicationContext<Application>() as BaseApplication
        val graph = app.componentHolder.generatedComponent() as Graph
        return PartGraphs.viewModels.getValue(T::class.java)(graph, SavedStateHandle()) as T
    }

    private fun received() = JSONObject(URL(server.url + "_stub/broker/statements").readText()).getJSONArray("statements")

    private fun file(context: Context, name: String, content: String): Uri =
        Uri.fromFile(File(context.cacheDir, name).apply { writeText(content) })

    @Test
    fun theBanksOnOfferAreTheStoresActiveStatementBanksNoneChosen() {
        val banks = JSONArray(URL(server.url + "config-discovery/api/v1/statement-banks").readText())
        val expected = List(banks.length()) { banks.getJSONObject(it).getString("bic") }
        val model = model<BankSelectionViewModel>()

        runBlocking { model.getBanks() }

        val shown = model.banksLiveData.value!!
        assertEquals(expected, shown.map { it.bic })
        assertTrue(shown.none { it.isSelected })
        assertEquals(null, model.resultLiveData.value)
    }

    @Test
    fun aPickedStatementReachesTheStoreAndIsKeptAsItAnswered() {
        val model = model<BankStatementViewModel>()

        runBlocking { sendBankStatementFile(model, file(model.applicationContext, "march.pdf", "%PDF-1.4 statement of March")) }

        assertEquals(true, model.sendResult.value!!.content)
        val kept = received().getJSONObject(0)
        assertTrue(kept.getString("name").endsWith("march.pdf"))
        assertEquals("%PDF-1.4 statement of March".length, kept.getInt("size"))
        assertEquals(kept.getString("filename"), model.statementFile.value!!.bankStatementFileName)
    }

    @Test
    fun aStatementTheStoreRefusesIsReportedAsNotSent() {
        val model = model<BankStatementViewModel>()

        runBlocking { sendBankStatementFile(model, file(model.applicationContext, "march.txt", "not a statement")) }

        assertEquals(false, model.sendResult.value!!.content)
        assertEquals(null, model.statementFile.value)
        assertEquals(0, received().length())
    }
}
