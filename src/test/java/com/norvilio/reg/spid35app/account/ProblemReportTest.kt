package com.norvilio.reg.spid35app.account

import account.remote.RemoteImpl
import account.remote.ReportWebService
import app.remote.DataSourceDelegate
import app.repo.RemoteDataSource
import backend.Backend
import backend.IHandlers
import bankaccount.remote.BankAccountDataSource
import com.norvilio.reg.spid35app.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import testsupport.ScreensClosed
import ui.intent2.FeedbackOption

/**
 * Job 54, the report leg: a problem or suggestion goes through the account's report data source
 * (DataSourceDelegate -> RemoteDataSource -> RemoteImpl) as `POST report` to host_app_reports.
 */
@RunWith(RobolectricTestRunner::class)
class ProblemReportTest {

    @get:Rule
    val screens = ScreensClosed()

    private val backend = Backend.shared()

    private fun reports(): BankAccountDataSource {
        val host = RuntimeEnvironment.getApplication().getString(R.string.host_app_reports)
        val service = Retrofit.Builder().baseUrl(host).addConverterFactory(GsonConverterFactory.create())
            .build().create(ReportWebService::class.java)
        return DataSourceDelegate(RemoteDataSource(RemoteImpl(service)))
    }

    @Test
    fun aReportIsStoredWithItsKindTextAndCountry() = runBlocking {
        val before = IHandlers.reports(backend.state).received.size

        val result = reports().submitAccount(
            "spid", "CL", "Bearer guest", FeedbackOption.APP_FALLEN_OPTION, "Se cerró al pagar"
        )

        assertEquals(201, result.entity!!.status)
        val received = IHandlers.reports(backend.state).received
        assertEquals(before + 1, received.size)
        assertEquals(2, received.last().get("type").asInt)
        assertEquals("Se cerró al pagar", received.last().get("message").asString)
        assertEquals("CL", received.last().get("country").asString)
    }

    @Test
    fun aReportTheServerRefusesComesBackAsItsStatusKey() = runBlocking {
        val result = reports().submitAccount(
            "spid", "CL", "Bearer guest", FeedbackOption.SUGGESTION_OPTION, "   "
        )

        assertNull(result.entity)
        assertEquals("400", result.errKey)
    }
}
