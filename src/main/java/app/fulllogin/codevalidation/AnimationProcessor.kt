/*
 * Turns screen actions into LoginResult values for a login flow. processAction is the single entry
 * point: it sends each ScreenAction to one private handler, which calls an injected use case and
 * maps its entity/exception pair onto a LoginResult subtype. Handlers that catch a throwable log
 * it and return an error or empty result instead of rethrowing. Several actions are gated by
 * ConnectivityChecker and yield NoInternetResult when offline. The only mutable state is
 * selectedLocale: getSelectedLocale and saveLocaleLocal write it, and the login path reads it when
 * picking the country code. A login first fetches an authenticator token, then resolves an ISO3
 * country, then sends credentials and stores the returned session key.
 */
package app.fulllogin.codevalidation

import android.content.Context
import app.account.action3.ScreenAction
import app.address.ClearCacheUseCase
import app.address.GetAddressLocalUseCase
import app.address2.ActiveResult
import app.address2.LoginResult
import app.address2.ReadyResult
import app.common2.CommonDataProvider
import app.common2.EnvironmentTagUpdater
import app.domain.GetFaqPolicyTermsUseCase
import app.domain.GetLocaleLocalUseCase
import app.domain.IsSessionActiveUseCase
import app.domain.LoginUseCase
import app.domain.SaveLocaleLocalUseCase
import app.domain.SaveSessionKeyUseCase
import app.domain.SessionStatusGate
import app.domain.SetConsumerUseCase
import app.domain.SetFlagLocalUseCase
import app.domain.SetFlagUseCase
import app.domain.UserExistUseCase
import app.dto.UserExistBody
import app.factory.multi.PostMetadataUseCase
import app.login3.AlternativeLoginModel
import app.login3.LoginModel
import app.sync.factory.CheckMatchingDniUseCase
import app.sync.factory.GetCountriesUseCase
import app.user.GetUserLocalBasicUseCase
import app.user.GetUserLocalDataUseCase
import app.user.ValidateCpfUseCase
import app.validation.DocumentValidator
import com.norvilio.reg.spid35app.domain.model.CheckMetadata
import connectivity.ConnectivityChecker
import device.link.LinkDevice
import injection.SaveFirebaseNotificationTokenUseCase
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import logging.Logger as Logger2
import login.LoginCredentials

/**
 * Built by injection. Apart from the injected use cases, its only field is selectedLocale.
 */
class AnimationProcessor @Inject constructor (
  private val context: Context,
  private val loginUseCase: LoginUseCase,
  private val getLocaleLocalUseCase: GetLocaleLocalUseCase,
  private val saveCountryFlagUseCase: SetFlagLocalUseCase,
  private val saveLocaleLocalUseCase: SaveLocaleLocalUseCase,
  private val setSessionKeyLocalUseCase: SaveSessionKeyUseCase,
  private val getAddressLocalUseCase: GetAddressLocalUseCase,
  private val deleteAddressLocalUseCase: ClearCacheUseCase,
  private val userExistUseCase: UserExistUseCase,
  private val setConsumerUseCase: SetConsumerUseCase,
  private val saveFirebaseNotificationTokenUseCase: SaveFirebaseNotificationTokenUseCase,
  private val getEnvironmentTagUseCase: CommonDataProvider,
  private val setEnvironmentTagUseCase: EnvironmentTagUpdater,
  private val biometricPromptUseCase: SessionStatusGate,
  private val getCountriesUseCase: GetCountriesUseCase,
  private val getCountryFlagUseCase: IsSessionActiveUseCase,
  private val getUserLocalBasicUseCase: GetUserLocalBasicUseCase,
  private val getUserLocalUseCase: GetUserLocalDataUseCase,
  private val validateCpfUseCase: ValidateCpfUseCase,
  private val checkMatchingDniUseCase: CheckMatchingDniUseCase,
  private val getFaqPolicyTermsUseCase: GetFaqPolicyTermsUseCase,
  private val saveShouldShowCountriesBottomSheetUseCase: SetFlagUseCase,
  private val postMetadataUseCase: PostMetadataUseCase
) {

  /**
   * Stays unset until getSelectedLocale or saveLocaleLocal succeeds. Reading it earlier throws
   * UninitializedPropertyAccessException, which is why getCountryIso3 checks isInitialized first.
   */
  private lateinit var selectedLocale: Locale

  /**
   * Invokes the use case directly and wraps whatever it returns in CountryFlagResult, with no
   * error handling.
   */
  private fun getCountryFlag(): LoginResult {
    val result = getCountryFlagUseCase()
    return LoginResult.CountryFlagResult(result)
  }

  private suspend fun getEnvironmentTag(): LoginResult {
    val environmentTag: String = getEnvironmentTagUseCase.getCommonValue()
    return LoginResult.EnvironmentTagResult(environmentTag)
  }

  /**
   * Only the entity decides the outcome. A null entity gives FaqPolicyError with an empty message,
   * and the exception field is never read.
   */
  suspend fun getFaqPolicyTerms(): LoginResult {
    return getFaqPolicyTermsUseCase().run {
      entity?.let { termsAndPolicies ->
        LoginResult.FaqPolicyResult.FaqPolicySuccess(termsAndPolicies)
      } ?: LoginResult.FaqPolicyResult.FaqPolicyError("")
    }
  }

  /**
   * On success it caches the loaded locale so a later login without a stored-locale lookup can
   * still find a country. On failure it returns LocaleUnchanged and leaves any earlier cached
   * value in place.
   */
  private suspend fun getSelectedLocale(): LoginResult {
    return getLocaleLocalUseCase.getLocale().let {
      if (it.exception == null) {
        selectedLocale = it.entity!!
        LoginResult.LocaleResult.LocaleSuccess(selectedLocale)
      } else {
        LoginResult.LocaleResult.LocaleUnchanged
      }
    }
  }

  /**
   * With true, it reads the stored locale again each time and ignores any exception field, so a
   * null entity gives null. With false, it uses the cached locale, or null when none has been
   * cached yet.
   */
  private fun getCountryIso3(useStoredLocale: Boolean): String? {
    return if (useStoredLocale) getLocaleLocalUseCase.getLocale().entity?.isO3Country
    else if (::selectedLocale.isInitialized) selectedLocale.isO3Country else null
  }

  private suspend fun loginProcedure(
    email: String,
    password: String,
    localeIsNeeded: Boolean,
    useAlternativeLogin: Boolean
  ): LoginResult {
    // The authenticator token has to be fetched before the credentials are built, because it is
    // one of their four fields.
    return getAuthenticationToken().let { result ->
      if (result is LoginResult.TokenResult.AuthenticatorTokenResult.AuthenticatorTokenSuccess) {
        // Fallback order: when localeIsNeeded is true, the stored locale is tried first and then
        // the cached one; when it is false, only the cached one is tried (twice). For example, a
        // null stored entity with a cached pt_BR locale gives "BRA". If both are null, it returns
        // TokenActionDone without sending any credentials.
        val countryIso3 =
          getCountryIso3(localeIsNeeded) ?: getCountryIso3(false)
            ?: return LoginResult.TokenResult.TokenActionResult.TokenActionDone
        sendLoginCredentials(
          LoginCredentials(
            email,
            password,
            result.authenticatorToken,
            countryIso3
          ), useAlternativeLogin
        )
      } else {
        // The error messages differ only in telling an explicit AuthenticatorTokenError (1) apart
        // from any other non-success result (2).
        LoginResult.TokenResult.TokenActionResult.TokenActionError(
          if (result is LoginResult.TokenResult.AuthenticatorTokenResult.AuthenticatorTokenError)
            Throwable("Error in get token (1)") else
            Throwable("Error in get token (2)")
        )
      }
    }
  }

  /**
   * Biometric path: the locally stored user token is passed as the password, with stored-locale
   * lookup and the alternative login model both switched on. A null token gives TokenActionReset.
   * Throwables from the whole login chain are caught here and become TokenActionError.
   */
  private suspend fun loginProcedureSimple(email: String): LoginResult {
    return try {
      getUserLocalUseCase.getUserToken().run {
        entity?.let {
          loginProcedure(email, it, true, true)
        } ?: LoginResult.TokenResult.TokenActionResult.TokenActionReset
      }
    } catch (e: Throwable) {
      Logger2.logger.logError(e)
      LoginResult.TokenResult.TokenActionResult.TokenActionError(e)
    }
  }

  /**
   * The exception field is ignored, and a null entity maps to MetadataEmpty.
   */
  private suspend fun postMetadata(metadata: CheckMetadata): LoginResult {
    return postMetadataUseCase.postMetadata(metadata).run {
      entity?.let { metaDataResponse ->
        LoginResult.MetadataResult.MetadataSuccess(metaDataResponse)
      } ?: LoginResult.MetadataResult.MetadataEmpty
    }
  }

  /**
   * Saves the remember flag, then returns BiometricUnavailable whatever the value of enabled.
   */
  private fun setBiometricPrompt(enabled: Boolean): LoginResult {
    biometricPromptUseCase.updateRememberFlag(enabled)
    return LoginResult.BiometricResult.BiometricUnavailable
  }

  /**
   * Saves the flag first. true then maps to RetryResult and false to CloseResult.
   */
  private fun setCountryFlag(flag: Boolean): LoginResult {
    saveCountryFlagUseCase.setFlag(flag)
    return if (flag) LoginResult.RetryResult else LoginResult.CloseResult
  }

  /**
   * On success it caches the returned locale for later country lookups. If the entity is null with
   * no exception, entity!! throws a NullPointerException, and the catch turns it into
   * ConfirmRejected.
   */
  private suspend fun saveLocaleLocal(locale: Locale, consumer: String): LoginResult {
    return saveLocaleLocalUseCase.saveLocaleLocal(locale, consumer).run {
      try {
        if (exception == null) {
          selectedLocale = entity!!
          LoginResult.ConfirmResult.ConfirmAccepted
        } else LoginResult.ConfirmResult.ConfirmRejected
      } catch (t: Throwable) {
        Logger2.logger.logError(t)
        LoginResult.ConfirmResult.ConfirmRejected
      }
    }
  }

  /**
   * Stores the flag and always returns ReviewDismissed.
   */
  private suspend fun saveShouldShowCountriesBottomSheet(shouldShowBottomSheet: Boolean): LoginResult {
    saveShouldShowCountriesBottomSheetUseCase.setFlag(shouldShowBottomSheet)
    return LoginResult.ReviewResult.ReviewDismissed
  }

  private suspend fun sendLoginCredentials(
    credentials: LoginCredentials,
    useAlternativeLogin: Boolean
  ): LoginResult {
    // The start time is taken before the network call, so the logged duration covers the whole
    // login request. It is logged only on the success branch.
    val timeStart = Calendar.getInstance().timeInMillis
    try {
      // Both branches copy the same four credential fields. Only the model type and the use-case
      // method change.
      val result = if (useAlternativeLogin)
        loginUseCase.loginWithCredentials(
          AlternativeLoginModel(
            credentials.email,
            credentials.password,
            credentials.authenticationToken,
            credentials.xCountry
          )
        )
      else
        loginUseCase.loginWithUser(
          LoginModel(
            credentials.email,
            credentials.password,
            credentials.authenticationToken,
            credentials.xCountry
          )
        )
      // Maps the server error key to an action. For example, "U004" gives TokenActionStart and
      // "U001" gives TokenActionClose. "err_key_login_general" and any unlisted or null key both
      // give TokenActionDone.
      if (result.exception != null) {
        return when (result.errKey) {
          "err_key_login_not_existing_account" -> {
            LoginResult.TokenResult.TokenActionResult.TokenActionOpen
          }

          "err_key_login_exceeded_max_attempts" -> {
            LoginResult.TokenResult.TokenActionResult.TokenActionNone
          }

          "err_key_login_wrong_credentials" -> {
            LoginResult.TokenResult.TokenActionResult.TokenActionCancel
          }

          "err_key_login_general" -> {
            LoginResult.TokenResult.TokenActionResult.TokenActionDone
          }

          "U001" -> {
            LoginResult.TokenResult.TokenActionResult.TokenActionClose
          }

          "U004" -> {
            LoginResult.TokenResult.TokenActionResult.TokenActionStart
          }

          "err_key_login_wrong_country_account" -> {
            LoginResult.TokenResult.TokenActionResult.TokenActionWait
          }

          else -> {
            LoginResult.TokenResult.TokenActionResult.TokenActionDone
          }
        }
      } else {
        val timeEnd = Calendar.getInstance().timeInMillis
        // Elapsed milliseconds between the two Calendar readings.
        val timeDiff = timeEnd - timeStart
        Logger2.logger.info("spid-performance:  login in $timeDiff mS")
        // A null entity, or a null or empty session, gives TokenActionDone. Otherwise the session
        // key is saved before TokenActionSkip is returned, so callers can rely on it already being
        // stored.
        result.entity?.let { loginResult ->
          if (loginResult.session.isNullOrEmpty()) {
            return LoginResult.TokenResult.TokenActionResult.TokenActionDone
          } else {
            setSessionKeyLocalUseCase.saveSessionKey(loginResult.session!!)
            return LoginResult.TokenResult.TokenActionResult.TokenActionSkip
          }
        } ?: return LoginResult.TokenResult.TokenActionResult.TokenActionDone
      }
    } catch (e: Throwable) {
      // Any throwable, including one from saving the session key, ends as TokenActionDone. That is
      // the same result as a generic server error.
      Logger2.logger.logError(e)
      return LoginResult.TokenResult.TokenActionResult.TokenActionDone
    }
  }

  /**
   * A true result from the use case maps to ProfileEmpty and false to ProfileMissing.
   */
  private suspend fun setConsumer(consumer: String): LoginResult {
    val result = setConsumerUseCase.setConsumer(consumer)
    return if (result) LoginResult.ProfileResult.ProfileEmpty else LoginResult.ProfileResult.ProfileMissing
  }

  /**
   * Saves the tag and always returns BackResult.
   */
  private suspend fun setEnvironmentTag(environmentTag: String): LoginResult {
    setEnvironmentTagUseCase.setEnvironmentTag(environmentTag)
    return LoginResult.BackResult
  }

  /**
   * Only Exception is caught, not Error. A null entity with no exception makes entity!! throw,
   * which also ends up as UserExistUnknown.
   */
  private suspend fun userExist(userExistBody: UserExistBody): LoginResult {
    return try {
      userExistUseCase.userExist(userExistBody).run {
        if (exception == null) {
          LoginResult.UserExistResult.UserExistSuccess(
            entity!!
          )
        } else {
          LoginResult.UserExistResult.UserExistUnknown
        }
      }
    } catch (e: Exception) {
      Logger2.logger.logError(e)
      LoginResult.UserExistResult.UserExistUnknown
    }
  }

  private suspend fun validateCpfInBrazil(cpf: String, documentType: String): LoginResult {
    val result = validateCpfUseCase.validateCpf(cpf)
    return try {
      when {
        // A failed validation call gives ValidationEmpty. entity == true requires an exact true,
        // so a null entity falls to the else branch with both flags false.
        result.exception != null -> LoginResult.ValidationResult.ValidationEmpty
        result.entity == true -> {
          // Separators are stripped before the document is posted as metadata. resultExists is
          // true only when the post has no exception and its entity reports exists == true.
          val sanitizedDocument = DocumentValidator.removeSeparators(cpf)
          val metadata = CheckMetadata(sanitizedDocument, documentType)
          val metadataResult = postMetadataUseCase.postMetadata(metadata)

          LoginResult.ValidationResult.ValidationSuccess(
            resultValidate = true,
            resultExists = metadataResult.exception == null &&
              (metadataResult.entity?.exists == true)
          )
        }

        else -> LoginResult.ValidationResult.ValidationSuccess(
          resultValidate = false,
          resultExists = false
        )
      }
    } catch (e: Throwable) {
      Logger2.logger.logError(e)
      LoginResult.ValidationResult.ValidationEmpty
    }
  }

  private suspend fun checkMatchingDni(
    documentType: String,
    document: String,
    lastName: String
  ): LoginResult {
    // Declared outside the try so the catch returns whatever phone number was already found, or an
    // empty string if none was.
    var textPhoneNumber = ""
    return try {
      checkMatchingDniUseCase.checkMatchingDni(documentType, document, lastName).run {
        // The DNI counts as matching only when there is no exception and isValid is exactly true.
        // Any other outcome fetches the FAQ content and takes the phone of the first item whose
        // layout is "contact", or an empty string.
        if (exception == null && entity?.data?.isValid == true) {
          LoginResult.PhoneResult.PhoneEmpty
        } else {
          getFaqPolicyTermsUseCase().let {
            if (it.exception == null) {
              textPhoneNumber = it.entity?.content?.find { contact ->
                contact.layout == "contact"
              }?.phone ?: ""
            }
            LoginResult.PhoneResult.PhoneError(textPhoneNumber)
          }
        }
      }
    } catch (e: Exception) {
      Logger2.logger.logError(e)
      LoginResult.PhoneResult.PhoneError(textPhoneNumber)
    }
  }

  /**
   * Three outcomes: an exception gives UserError, a null entity or an empty firstName gives
   * UserEmpty, and anything else gives UserSuccess carrying the user data.
   */
  private suspend fun checkUserLocalBasicStatus(): LoginResult {
    return try {
      getUserLocalBasicUseCase.getUserLocalBasic().run {
        if (exception == null) {
          val userBasic = entity
          if (userBasic != null) {
            if (userBasic.firstName.isNullOrEmpty()) {
              LoginResult.UserResult.UserEmpty
            } else {
              LoginResult.UserResult.UserSuccess(
                userBasic
              )
            }
          } else {
            LoginResult.UserResult.UserEmpty
          }
        } else {
          LoginResult.UserResult.UserError
        }
      }
    } catch (e: Exception) {
      Logger2.logger.logError(e)
      LoginResult.UserResult.UserError
    }
  }

  private suspend fun deleteAddressLocal(resultNeeded: Boolean): LoginResult {
    // Clears the cache first. resultNeeded then chooses between ActiveResult (true) and
    // ReadyResult (false).
    deleteAddressLocalUseCase()
    return if (resultNeeded) ActiveResult else ReadyResult
  }

  /**
   * Reads the locally stored address and wraps it in an address result.
   */
  private suspend fun getAddressLocalString(): LoginResult {
    val addressLocal: String = getAddressLocalUseCase.getStoredKey()
    Logger2.logger.debug("Got local address $addressLocal")
    return LoginResult.AddressResult(addressLocal)
  }

  /**
   * On success the token comes from entity.authenticationToken. If that is null, the error is
   * built from entity.message, which may also be null. A failed call or a thrown error is wrapped
   * with the original exception's message only.
   */
  private suspend fun getAuthenticationToken(): LoginResult {
    return try {
      val authenticatorResult = loginUseCase.getAuthToken()
      if (authenticatorResult.exception == null) {
        val authentication = authenticatorResult.entity?.authenticationToken
        val authentication2 = authenticatorResult.entity?.message
        if (authentication != null)
          LoginResult.TokenResult.AuthenticatorTokenResult.AuthenticatorTokenSuccess(
            authentication
          ) else LoginResult.TokenResult.AuthenticatorTokenResult.AuthenticatorTokenError(
            Throwable(authentication2)
          )
      } else {
        LoginResult.TokenResult.AuthenticatorTokenResult.AuthenticatorTokenError(
          Throwable(authenticatorResult.exception!!.message)
        )
      }
    } catch (e: Throwable) {
      Logger2.logger.logError(e)
      LoginResult.TokenResult.AuthenticatorTokenResult.AuthenticatorTokenError(
        Throwable(e.message)
      )
    }
  }

  private fun getBiometricAvailable(): LoginResult {
    // Wraps the gate's isSessionActive answer.
    val result = biometricPromptUseCase.isSessionActive()
    return LoginResult.BiometricResult.BiometricEnabledResult(result)
  }

  private fun getBiometricUnavailable(): LoginResult {
    // Wraps the gate's isSessionLocked answer, even though the action that reaches it is
    // RetryAction.
    val result = biometricPromptUseCase.isSessionLocked()
    return LoginResult.BiometricResult.BiometricPromptResult(result)
  }

  /**
   * Only Exception is caught. A null entity with no exception makes entity!! throw, which maps to
   * CountriesError.
   */
  private suspend fun getCountries(countryCode: String): LoginResult {
    return try {
      getCountriesUseCase.getCountries(countryCode).run {
        if (exception == null) {
          LoginResult.CountriesResult.CountriesSuccess(
            entity!!
          )
        } else LoginResult.CountriesResult.CountriesError
      }
    } catch (e: Exception) {
      Logger2.logger.logError(e)
      LoginResult.CountriesResult.CountriesError
    }
  }

  /**
   * Saves the Firebase notification token for the given device.
   */
  suspend fun saveFirebaseToken(linkDevice: LinkDevice) {
    saveFirebaseNotificationTokenUseCase.saveNotificationsToken(linkDevice)
  }

  /**
   * The single entry point. Each branch returns exactly one LoginResult. The offline check covers
   * only some actions: SendCheckMetadataAction and DismissAction, for example, call their use
   * cases without it.
   */
  suspend fun processAction(action: ScreenAction): LoginResult {
    return when (action) {
      is ScreenAction.ContinueAction -> checkUserLocalBasicStatus()
      is ScreenAction.RetryAction -> getBiometricUnavailable()
      is ScreenAction.SkipAction -> getBiometricAvailable()
      is ScreenAction.SaveBiometricSettingAction -> setBiometricPrompt(action.useBiometric)
      is ScreenAction.SaveCountryFlagAction -> setCountryFlag(action.countryFlag)
      is ScreenAction.ResetAction -> getSelectedLocale()
      is ScreenAction.SaveLocaleLocalAction -> saveLocaleLocal(action.locale, action.consumer)
      is ScreenAction.GetCountriesAction -> {
        // Offline, this branch returns CountriesEmpty rather than NoInternetResult. The action's
        // versionName is passed as the countryCode argument.
        if (ConnectivityChecker.isConnected(context))
          getCountries(action.versionName) else
          LoginResult.CountriesResult.CountriesEmpty
      }

      is ScreenAction.ClearAction -> getAddressLocalString()
      is ScreenAction.DeleteAddressLocalAction -> deleteAddressLocal(action.isResultNeeded)
      is ScreenAction.CloseAction -> getEnvironmentTag()
      is ScreenAction.SetCurrentEnvironmentTagUiIntent -> setEnvironmentTag(
        action.environmentTag
      )

      is ScreenAction.UserExistAction -> if (ConnectivityChecker.isConnected(context)) {
        // When offline, the original action travels inside NoInternetResult, and this pattern
        // repeats for every gated branch below.
        userExist(action.userExistData)
      } else LoginResult.NoInternetResult(
        action
      )

      is ScreenAction.SetConsumerAction -> if (ConnectivityChecker.isConnected(context)) {
        setConsumer(action.consumer)
      } else LoginResult.NoInternetResult(
        action
      )

      is ScreenAction.CredentialsAction.SendBiometricCredentialsAction -> if (ConnectivityChecker.isConnected(
          context
        )
      ) {
        // Only the email comes from the action. The password is the stored token read in
        // loginProcedureSimple.
        loginProcedureSimple(action.email)
      } else LoginResult.NoInternetResult(
        action
      )

      is ScreenAction.CredentialsAction.SendLoadingCredentialsAction -> if (ConnectivityChecker.isConnected(
          context
        )
      ) {
        // false selects loginWithUser with a LoginModel. Whether the stored locale is consulted
        // depends on the action's localeIsNeeded.
        loginProcedure(
          action.email,
          action.password,
          action.localeIsNeeded,
          false
        )
      } else LoginResult.NoInternetResult(
        action
      )

      is ScreenAction.CheckMatchingDniAction -> if (ConnectivityChecker.isConnected(context)) {
        checkMatchingDni(
          action.documentType,
          action.document,
          action.lastName
        )
      } else LoginResult.NoInternetResult(
        action
      )

      is ScreenAction.BackAction -> getCountryFlag()
      is ScreenAction.ValidateCpfInBrazilAction -> if (ConnectivityChecker.isConnected(context)) validateCpfInBrazil(
        action.cpf,
        action.documentType
      ) else LoginResult.NoInternetResult(action)
      is ScreenAction.SendCheckMetadataAction -> postMetadata(action.checkMetaData)
      is ScreenAction.SaveShouldShowCountriesBottomSheetAction -> saveShouldShowCountriesBottomSheet(
        action.shouldShowBottomSheet
      )
      is ScreenAction.DismissAction -> getFaqPolicyTerms()
      else -> if (ConnectivityChecker.isConnected(context)) {
        // Any ScreenAction not matched above yields SessionClearedResult when online, without
        // calling any use case.
        LoginResult.SessionResult.SessionClearedResult
      } else LoginResult.NoInternetResult(
        action
      )
    }
  }
}
