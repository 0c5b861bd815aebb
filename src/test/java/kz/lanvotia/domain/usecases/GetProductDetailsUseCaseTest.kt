package kz.lanvotia.domain.usecases

import app.di4.parts.PartsGraph
import kotlinx.coroutines.runBlocking
import kz.lanvotia.mobile.start.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import repository.ProductRepository
import result.ApiResult

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GetProductDetailsUseCaseTest {
    @get:Rule
    val server = StubServer()
    private val graph = PartsGraph()
    private val useCase = GetProductDetailsUseCase(graph.get(ProductRepository::class.java))

    @Test
    fun aProductNotSoldInTheCityFailsAfterTheFallback() = runBlocking {
        val result = useCase(SHYMKENT, "100003", useV1Endpoint = true, isCC = false)

        assertEquals(404, (result as ApiResult.Failure.HttpError).code)
    }

    private companion object {
        const val ALMATY = "5f5f1e3b4c8a49e692fe1a01"
        const val SHYMKENT = "5f5f1e3b4c8a49e692fe1a03"
    }
}
