package com.norvilio.reg.spid35app.fulllogin.ui

import analytics.SpidAnalyticsLogger
import app.config.CountryConfig
import com.norvilio.reg.spid35app.style.uicomponent.screennotification.view.ScreenNotificationViewImpl
import messages.MessageType
import ui.CommonTextInputController
import ui.TextInputManager
import extensions.getStringByKey

/*
 * Names the login screen (AnimationFragment) calls in another form than the classes hold them:
 * each one is the member it stands for.
 */

// The login screen's analytics events, in the logger's own form (name + parameters).
fun SpidAnalyticsLogger.logInvalidUser(vararg params: Any?) = logEvent("logInvalidUser", *params)
fun SpidAnalyticsLogger.logRetryInvalidUser(vararg params: Any?) = logEvent("logRetryInvalidUser", *params)
fun SpidAnalyticsLogger.logLoginClick(vararg params: Any?) = logEvent("logLoginClick", *params)
fun SpidAnalyticsLogger.logLoginTracking(vararg params: Any?) = logEvent("logLoginTracking", *params)
fun SpidAnalyticsLogger.logBiometricAccept(vararg params: Any?) = logEvent("logBiometricAccept", *params)
fun SpidAnalyticsLogger.logBiometricDecline(vararg params: Any?) = logEvent("logBiometricDecline", *params)
fun SpidAnalyticsLogger.logDocumentCheckShown(vararg params: Any?) = logEvent("logDocumentCheckShown", *params)
fun SpidAnalyticsLogger.logLoginRegisterLink(vararg params: Any?) = logEvent("logLoginRegisterLink", *params)
fun SpidAnalyticsLogger.logLoginEnter(vararg params: Any?) = logEvent("logLoginEnter", *params)
fun SpidAnalyticsLogger.logRegistrationSuccess(vararg params: Any?) = logEvent("logRegistrationSuccess", *params)
fun SpidAnalyticsLogger.logAlternativeLogin(vararg params: Any?) = logEvent("logAlternativeLogin", *params)
fun SpidAnalyticsLogger.logDocumentSubmit(vararg params: Any?) = logEvent("logDocumentSubmit", *params)
fun SpidAnalyticsLogger.logSecondaryLogin(vararg params: Any?) = logEvent("logSecondaryLogin", *params)
fun SpidAnalyticsLogger.logSessionReset(vararg params: Any?) = logEvent("logSessionReset", *params)
fun SpidAnalyticsLogger.logLocationPermission(vararg params: Any?) = logEvent("logLocationPermission", *params)
fun SpidAnalyticsLogger.trackEvent(vararg params: Any?) = logEvent("trackEvent", *params)

// The country's codes as the country rules compare them.
fun CountryConfig.getIso2(): String = iso2
fun CountryConfig.getIso3(): String = iso3

// The screen's notification banner: built (clear: its layout inflated afresh when the view is
// made), given a message with its look (setMessage/show(type, message)), shown, taken away.
fun ScreenNotificationViewImpl.clear() = inflateLayout()
fun ScreenNotificationViewImpl.setMessage(type: MessageType, message: String) = showNotification(type, message)
fun ScreenNotificationViewImpl.show(type: MessageType, message: String) = showNotification(type, message)
fun ScreenNotificationViewImpl.show() = makeVisible()
fun ScreenNotificationViewImpl.reset() = hide()

// The form fields' settings, written as setters by the screen.
fun TextInputManager.setMaxLength(length: Int) { maxLength = length }
fun TextInputManager.setFormatInput(ignoredChars: String) { invalidCharsRegex = ignoredChars }
fun TextInputManager.setEnforcePrefix(enforce: Boolean) { isEnforcePrefix = enforce }
fun TextInputManager.setDeleteOnInvalid(delete: Boolean) { isDeleteOnInvalid = delete }
fun TextInputManager.setRequireInput(required: Boolean) { requireInput = required }
fun TextInputManager.setAutoFormat(autoFormat: Boolean) { isAutoFormat = autoFormat }
fun TextInputManager.setPrefillText(text: String) { prefillText = text }
fun TextInputManager.setErrorMessage(message: String) { errorMessage = message }
fun TextInputManager.clear() = reset()
fun TextInputManager.clearText() = reset()
fun CommonTextInputController.clear() = reset()
fun CommonTextInputController.clearText() = reset()
fun CommonTextInputController.clearInput() = reset()

// The login view model's flags, written as setters by the screen.
fun app.login2.AnimationViewModel.setFirebaseTokenSent(sent: Boolean) { firebaseTokenSent = sent }
// isLoadingActive is the flag a successful login sets (metadataSent): the offer after a login comes once.
fun app.login2.AnimationViewModel.setLoadingActive(active: Boolean) { metadataSent = active }

// The screen's full-screen dialogs (all CartMessageDialogs), as it names their members.
fun app.dialog2.CartMessageDialog.dismissDialog() = close()
fun app.dialog2.CartMessageDialog.cancel() = close()
fun app.dialog2.CartMessageDialog.showDialog(manager: androidx.fragment.app.FragmentManager) = show(manager)
fun app.dialog2.CartMessageDialog.showIn(manager: androidx.fragment.app.FragmentManager) = show(manager)
fun app.dialog2.CartMessageDialog.display(manager: androidx.fragment.app.FragmentManager) = show(manager)
fun app.dialog2.CartMessageDialog.setAnimationRes(rawRes: Int) = setImage(rawRes)
fun app.dialog2.CartMessageDialog.setMessage(rawRes: Int) = setImage(rawRes)
fun app.dialog2.CartMessageDialog.setIcon(rawRes: Int) = setImage(rawRes)
fun app.dialog2.CartMessageDialog.isShowing(): Boolean = isAdded

// Environment checks of the login screen: the regional (Chile, "spid_cl") build.
fun app.config.SpidEnvironment.CHECKS.isChileEnvironment(): Boolean =
    app.config.BuildConfig.SPID_CL.startsWith("spid_cl")
fun app.config.SpidEnvironment.CHECKS.isNonProdFlavor(): Boolean = isNonProd()
fun app.config.SpidEnvironment.CHECKS.isDebugBuild(): Boolean = isNonProd()

// The soft version check: valid unless the remote config asks for a newer version.
fun app.version.VersionValidator.isValid(
    context: android.content.Context,
    remoteConfig: com.google.firebase.remoteconfig.FirebaseRemoteConfig?,
    key: String
): Boolean = remoteConfig == null || !isHardVersionRequired(context, remoteConfig, key)

/**
 * The login form's four entries (e-mail, password, recovery link, guest access): enabled while the
 * form shows, disabled when it closes (the form's fields start disabled).
 */
class RecoveryOptions(
    val firstOption: android.view.View,
    val secondOption: android.view.View,
    val thirdOption: android.view.View,
    val fourthOption: android.view.View
)

val app.databinding.FragmentAnimationBinding.recoveryOptions: RecoveryOptions
    get() = RecoveryOptions(includeLoginInputFile.tietEmailLogin, includeLoginInputFile.tietPasswordLogin,
        includeLoginInputFile.tvRecoveryPassword, tvInvitedAccess)

fun app.fullscreen.NoInternetDialogFragment.display(manager: androidx.fragment.app.FragmentManager) = show(manager)

/** A text of the app's strings named by its key (the backend's error keys among them). */
internal fun getString(context: android.content.Context, key: String): String? =
    context.getStringByKey(key)
