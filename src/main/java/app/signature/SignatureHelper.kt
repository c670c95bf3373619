/*
 * Builds a string from SHA-1 digests of the app's signing certificates, each one Base64 encoded
 * and joined to the next with a colon. An empty string is returned if the package or the algorithm
 * is not found.
 */
package app.signature

import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object SignatureHelper {
    @JvmStatic
    fun getSignatureSha1(ctx:Context): String {
        try {
            val info = ctx.packageManager.getPackageInfo(
                ctx.packageName, PackageManager.GET_SIGNATURES
            )
            val signatures = info.signatures
            val sb = StringBuilder()
            val md = java.security.MessageDigest.getInstance("SHA1")

            for (signature in signatures) {
                // digest() resets md, so each signature is hashed on its own and not together with
                // the earlier ones.
                md.update(signature.toByteArray())
                // Base64.DEFAULT ends each encoding with a newline, so every part carries one
                // before its colon.
                sb.append(Base64.encodeToString(md.digest(), Base64.DEFAULT)).append(":")
            }

            if (sb.isNotEmpty()) sb.setLength(sb.length - 1) //Strip the final colon
            return sb.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            return ""
        } catch (e: NoSuchAlgorithmException) {
            return ""
        }

    }
}
