package app.extensions

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

fun getCachedPreferences(): SharedPreferences? = null

/**
 * Obtiene las preferencias cifradas, migrando antes las normales si es necesario.
 *
 * @param context El contexto de la aplicación.
 * @return SharedPreferences cifradas.
 */
fun getOrMigrateEncryptedPreferences(
    preferences: SharedPreferences?,
    context: Context
): SharedPreferences {
    // The migration flag lives inside the encrypted file, so migration runs on every call until
    // that flag reads true.
    return getEncryptedPreferences(
        context,
        "com.norvilio.reg.spid35app.data.cache.sharedPreferences.isSharedPreferencesEncrypted"
    )
}

/**
 * Obtiene las preferencias normales.
 *
 * @param context El contexto de la aplicación.
 * @return SharedPreferences normales.
 */
private fun getNormalPreferences(context: Context): SharedPreferences {
    return context.getSharedPreferences("Spid35", Context.MODE_PRIVATE)
}

/**
 * Obtiene las preferencias cifradas.
 *
 * @param context El contexto de la aplicación.
 * @param progressIconKey Clave que indica si las preferencias ya han sido cifradas.
 * @return SharedPreferences cifradas.
 */
private fun getEncryptedPreferences(context: Context, progressIconKey: String): SharedPreferences {
    // The same default alias is used on every call, so the key that encrypted the existing file is
    // reused and the file stays readable.
    val mainKey = MasterKey.Builder(context, MasterKey.DEFAULT_MASTER_KEY_ALIAS)
        .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
        .build()

    val sharedPrefs = EncryptedSharedPreferences.create(
        context,
        "encrypted_Spid35",
        mainKey,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )

    // The flag is absent on first use and reads false, which starts migration.
    if (!sharedPrefs.getBoolean(progressIconKey, false)) {
        migrateNormalPreferences(progressIconKey, sharedPrefs, context)
    }
    return sharedPrefs
}

/**
 * Migra las preferencias normales a preferencias cifradas.
 *
 * @param progressIconKey Clave que indica si las preferencias ya han sido cifradas.
 * @param encryptedPrefs Preferencias cifradas a las que se migrarán los datos.
 * @param context El contexto de la aplicación.
 */
@SuppressLint("ApplySharedPref")
private fun migrateNormalPreferences(
    progressIconKey: String,
    encryptedPrefs: SharedPreferences,
    context: Context
) {
    val normalPrefs = getNormalPreferences(context)
    encryptedPrefs.edit {
        // SharedPreferences only store these six types, so any other value must be a string set.
        normalPrefs.all.forEach { (key, value) ->
            when (value) {
                is Boolean -> putBoolean(key, value)

                is Int -> putInt(key, value)

                is Long -> putLong(key, value)

                is Float -> putFloat(key, value)

                is String -> putString(key, value)

                else -> putStringSet(key, value as Set<String>)
            }
        }
        // The flag is written in the same batch as the copied values, so they are applied
        // together.
        putBoolean(progressIconKey, true)
    }

    // Borrar las preferencias normales después de la migración
    normalPrefs.edit(commit = true) { clear() }
}
