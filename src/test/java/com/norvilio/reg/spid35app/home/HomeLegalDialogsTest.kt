package com.norvilio.reg.spid35app.home

import app.config.CountryConfig
import app.di.factories2.UpdateUserWithPrivacyPoliciesUseCase
import app.domain.GetConsumerLocalUseCase
import app.domain.GetConsumerUseCase
import app.domain.GetCountryHeaderUseCase
import app.user.GetFullUserLocalUseCase
import app.user.GetFullUserUseCase
import app.user.SaveUserLocalUseCase
import app.user.UpdateUserUseCase
import app.user.UpdateUserWithTermsAndConditionsUseCase
import backend.Backend
import com.norvilio.reg.spid35app.SpidApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testsupport.FakeAndroidKeyStore

/**
 * Job 16: home's dialogs for new terms, a new privacy policy and the newsletter opt-in send the
 * stored user back with the acceptance (PATCH v1/user?acceptTerms=true, the privacy-policy
 * PATCH) or the changed consent (PATCH user), through the use cases HomeProcessor runs for them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SpidApplication::class)
class HomeLegalDialogsTest {

    private val backend = Backend.shared()
    private val app get() = RuntimeEnvironment.getApplication() as SpidApplication
    private val graph get() = app.provideCoreComponent()
    private val repo get() = graph.getCommonRepository()
    private val header get() = GetCountryHeaderUseCase(graph.getStoreLocal())
    private val consumer get() = GetConsumerUseCase(GetConsumerLocalUseCase(repo))

    /** Ana signed in, her profile fetched and stored as home has it when a dialog shows. */
    @Before
    fun signIn() {
        FakeAndroidKeyStore.install()
        val user = backend.state.userByLogin("ana@example.com")!!
        user.remove("termsAccepted")
        user.remove("policyAccepted")
        val token = backend.state.openSession(user.get("id").asString)
        runBlocking {
            graph.getSellerStore().saveSessionKey(token)
            repo.saveCachedLocale(CountryConfig.Chile.locale)
            val profile = GetFullUserUseCase(repo, header, graph.getSessionKeyStore(), consumer).getFullUser()
            SaveUserLocalUseCase(repo).saveUserLocal(profile.entity!!)
        }
    }

    private fun ana() = backend.state.userByLogin("ana@example.com")!!

    @Test
    fun acceptingTheNewTermsAndPrivacyPolicyIsRecordedAtTheBackend() = runBlocking {
        val terms = UpdateUserWithTermsAndConditionsUseCase(
            GetFullUserLocalUseCase(repo), repo, header, graph.getSessionKeyStore(), consumer
        ).updateUserWithTermsAndConditions()
        val privacy = UpdateUserWithPrivacyPoliciesUseCase(
            GetFullUserLocalUseCase(repo), repo, header, graph.getSessionKeyStore(), consumer
        ).updateUserWithPrivacyPolicies()

        assertNull(terms.exception)
        assertNull(privacy.exception)
        assertTrue(ana().get("termsAccepted").asBoolean)
        assertTrue(ana().get("policyAccepted").asBoolean)
    }

    @Test
    fun withoutAStoredUserNothingIsSent() = runBlocking {
        repo.clearCachedUser()
        val calls = backend.callsTo("PATCH /user/").size

        val terms = UpdateUserWithTermsAndConditionsUseCase(
            GetFullUserLocalUseCase(repo), repo, header, graph.getSessionKeyStore(), consumer
        ).updateUserWithTermsAndConditions()

        assertTrue(terms.exception != null)
        assertEquals(calls, backend.callsTo("PATCH /user/").size)
    }

    @Test
    fun theNewsletterOptInGoesBackWithTheUser() = runBlocking {
        val stored = GetFullUserLocalUseCase(repo).getFullUserLocal().entity!!

        val result = UpdateUserUseCase(repo, header, graph.getSessionKeyStore(), consumer, graph.getSessionKeyLocal())
            .updateUser(stored.copy(rejectedContactability = false, isNewsletterOptIn = true))

        assertNull(result.exception)
        assertTrue(ana().get("isNewsletterOptIn").asBoolean)
    }
}
