package app.extensions

import android.content.pm.PackageInfo
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.pm.PackageInfoCompat
import app.config.SpidEnvironment

/**
 * Establece el texto de la versión en un TextView, opcionalmente usando un recurso de cadena de caracteres.
 * Si se proporciona un recurso de cadena, se utilizará para formatear el texto de la versión.
 * En caso contrario, se usará el texto de la versión directamente.
 *
 * @param stringRes El recurso de cadena de caracteres que se utilizará para formatear el texto de la versión. Por defecto, es 0.
 */
fun TextView.setVersionText(@StringRes stringRes: Int = 0) {
    val context = context
    val packageInfo: PackageInfo? =
        context?.packageManager?.getPackageInfo(
            context.packageName,
            0
        )
    packageInfo?.let { info ->
        val versionCode = PackageInfoCompat.getLongVersionCode(info)
        // In dev builds "-dev" is moved after the code. For example, "1.2.0-dev" with code 45
        // becomes "1.2.0(45)-dev".
        val versionName = if (SpidEnvironment.isNonProd()) {
            "${info.versionName?.replace("-dev", "")}($versionCode)-dev"
        } else "${info.versionName}($versionCode)"
        // 0 means no resource was given, since it is never a valid resource id.
        if (stringRes != 0) {
            text = context?.getString(stringRes, versionName)
        } else {
            text = versionName
        }
    }
}
