/*
 * Stand-in for the app's native "keys" library (System.loadLibrary("keys") in NetworkConstants and
 * GooglePlacesApiKey). It holds no key: every getter returns an empty string, and the backend
 * stand-in checks no key.
 */
#include <jni.h>

#define KEY(cls, name) \
    JNIEXPORT jstring JNICALL Java_##cls##_##name(JNIEnv *env, jobject self) { \
        return (*env)->NewStringUTF(env, ""); \
    }

#define NC com_norvilio_reg_spid35app_network_NetworkConstants
#define EXPAND(cls, name) KEY(cls, name)

EXPAND(NC, getNativeKeyApiKey)
EXPAND(NC, getNativeKeyAppReport)
EXPAND(NC, getNativeKeyCart)
EXPAND(NC, getNativeKeyCatalog)
EXPAND(NC, getNativeKeyCheckout)
EXPAND(NC, getNativeKeyApiCms)
EXPAND(NC, getNativeKeyContests)
EXPAND(NC, getNativeKeyFrequentProducts)
EXPAND(NC, getNativeKeyOrders)
EXPAND(NC, getNativeKeyPayment)
EXPAND(NC, getNativeKeyPersonalize)
EXPAND(NC, getNativeKeyXConsumer)
EXPAND(com_norvilio_reg_spid35app_location_ui_di_GooglePlacesApiKey_00024Companion, getNativeKeyGooglePlaces)
