/*
 * Zips the app's file logs, exposes the zip through a FileProvider Uri and wraps it in an
 * ACTION_SEND intent that grants read access. getShareUri zips only the first planted FileLogger's
 * logs.
 */
package logging2

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import timber.log.Timber

interface LogShare {

  fun getContext(): Context?

  companion object Factory {

    val isEnabled: Boolean
      get() = false

  }

  fun getShareUri(): Uri? {
    return getContext()?.let { context ->
      Timber.forest().forEach {
        if (it is FileLogger) {
          try {
            val path: String = it.zipLogs()
            val file = File(path)
            val authority = "${context.packageName}.fileprovider"
            return FileProvider.getUriForFile(context, authority, file)
          } catch (e: Throwable) {
            // A failure while zipping or building the Uri returns null without trying a later
            // FileLogger.
            Timber.e(e)
            return null
          }
        }
      }
      return null
    }
  }

  fun createShareIntent(fileUri: Uri): Intent {
    return Intent().apply {
      action = Intent.ACTION_SEND
      putExtra(Intent.EXTRA_STREAM, fileUri)
      type = "application/zip"
      addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
  }

}
