package com.norvilio.reg.spid35app.start

import com.norvilio.reg.spid35app.SpidApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testsupport.FakeAndroidKeyStore
import testsupport.ScreensClosed

/**
 * The application starts, builds its root graph once and hands the same graph to every screen; the
 * graph's repository keeps what the use cases store under the preference key their readers use.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SpidApplication::class)
class AppGraphTest {

    @get:Rule
    val screens = ScreensClosed()

    @Before
    fun keystore() = FakeAndroidKeyStore.install()

    @Test
    fun applicationBuildsItsGraphAndKeepsTheSessionKey() = runBlocking {
        val app = RuntimeEnvironment.getApplication() as SpidApplication
        val graph = app.provideCoreComponent()
        assertSame(graph, app.getComponent())
        assertSame(graph.getCommonRepository(), graph.getCommonRepository())

        graph.getSellerStore().saveSessionKey("session-1")

        assertEquals("session-1", graph.getSessionKeyStore().getCommonData())
    }

    @Test
    fun countryFlagWrittenBySetFlagIsReadBySessionCheck() {
        val graph = (RuntimeEnvironment.getApplication() as SpidApplication).provideCoreComponent()
        assertFalse(graph.getSessionLocal()())

        graph.getUserLocal().setFlag(true)

        assertTrue(graph.getSessionLocal()())
    }
}
