package logging2

import android.os.Build
import android.util.Log
import java.io.BufferedOutputStream
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.logging.FileHandler
import java.util.logging.Formatter
import java.util.logging.Level
import java.util.logging.LogRecord
import java.util.logging.Logger
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import timber.log.Timber

/**
 * Implementation specialized in write and zip log messages
 */
class FileLogger(
  private val loggerName: String,
  private val filesDir: String,
  private val applicationId: String,
  private val versionName: String,
  private val versionCode: Int
) : Timber.Tree() {

  /**
   * The log files live under filesDir/logs, and zipLogs archives this directory.
   */
  private val logDirectory: String = "${filesDir}${File.separator}logs"
  private val logFileName: String = "${loggerName}.log"

  private val logger: Logger = AppLogger.createLogger(
    loggerName,
    logDirectory,
    logFileName,
    applicationId,
    versionName,
    versionCode
  )

  /**
   * ERROR and ASSERT share SEVERE, so only the line prefix tells them apart in the file.
   */
  private val levelMap = mapOf(
    Log.VERBOSE to Level.FINEST,
    Log.DEBUG to Level.FINE,
    Log.INFO to Level.INFO,
    Log.WARN to Level.WARNING,
    Log.ERROR to Level.SEVERE,
    Log.ASSERT to Level.SEVERE,
  )
  private val levelPrefixes = mapOf(
    Log.VERBOSE to "V/",
    Log.DEBUG to "D/",
    Log.INFO to "I/",
    Log.WARN to "W/",
    Log.ERROR to "E/",
    Log.ASSERT to "WTF/"
  )

  /**
   * Gives "<timestamp> W/Net - timeout" plus a line separator. MessageFormatter adds no newline,
   * so this line supplies it. An unknown priority gets an empty prefix.
   */
  private fun formatLine(priority: Int, tag: String, message: String) =
    "${FileHelper.formatDate()} ${levelPrefixes[priority] ?: ""}${tag} - ${message} ${System.lineSeparator()}"

  override fun log(priority: Int, tag: String?, message: String, throwable: Throwable?) {
    // Unmapped priorities fall back to FINER and are still written, because the logger level is
    // ALL.
    val level = levelMap[priority] ?: Level.FINER
    // A null tag is replaced by the logger name.
    logger.log(level, formatLine(priority, tag ?: logger.name, message))
    if (throwable != null) {
      logger.log(level, "", throwable)
    }
  }

  /**
   * Method to zip all logs before to save it
   */
  fun zipLogs(): String {
    val sourceFile = File(logDirectory)
    val zipFilesDir = "${filesDir}${File.separator}zips"
    // This removes older zips, so the zips directory holds only the archive built here. A missing
    // directory is created instead.
    FileHelper.prepareDirectory(zipFilesDir, clearFiles = true)
    // The name is loggerName followed by a yyyyMMdd_HHmmssSSS timestamp, so archives built in the
    // same second still get distinct names.
    val zipFile = File(zipFilesDir, "$loggerName${FileHelper.formatDate("yyyyMMdd_HHmmssSSS")}.zip")
    ZipOutputStream(BufferedOutputStream(zipFile.outputStream())).use { zos ->
      sourceFile.walkTopDown().forEach { file ->
        if (!file.isFile || file.extension == "lck") return@forEach
        // Entry names are relative to the log directory, so "<logDirectory>/app.log.0" becomes
        // "app.log.0".
        val zipFileName = file.absolutePath.removePrefix(sourceFile.absolutePath).removePrefix(File.separator)
        val entry = ZipEntry("$zipFileName${(if (file.isDirectory) File.separator else "")}")
        zos.putNextEntry(entry)
        file.inputStream().use { fis ->
          fis.copyTo(zos)
        }
      }
      zos.close()
    }
    return zipFile.absolutePath
  }

  /**
   * Formatter that writes only the message of each record
   */
  private class MessageFormatter : Formatter() {
    /**
     * Only the message text is written. Timestamp, level prefix and newline come from formatLine.
     */
    override fun format(logRecord: LogRecord): String {
      return logRecord.message
    }
  }

  /**
   * Specific Logger that allows to create the Writter to write the log in a specific path
   */
  private class AppLogger(name: String) : Logger(name, null) {

    companion object Factory {

      /**
       * Method to create the logger. Creates a rotating FileHandler if none exists.
       *
       * @param name      The name of the log, it is a good practice to use the Module Class Name.
       * @param folderPath      The folder path where the logs will be stored
       * @param fileName     The file name, recommended to use the Module Class Name. Could be same that Name param
       * @return The Logger object
       */
      fun createLogger(
        name: String,
        folderPath: String,
        fileName: String,
        applicationId: String,
        versionName: String,
        versionCode: Int
      ): Logger {
        val logger = AppLogger(name)
        // The folder must exist before FileHandler opens its file.
        FileHelper.prepareDirectory(folderPath)
        logger.level = Level.ALL
        if (logger.handlers.isEmpty()) {
          // Rotates across 5 files of 10,485,760 bytes each, about 50 MB in total. Because append
          // is false, each created logger starts a fresh current file.
          val handler = FileHandler(
            "$folderPath${File.separator}$fileName",
            1024 * 1024 * 10,
            5,
            false
          )
          handler.formatter = MessageFormatter()
          logger.addHandler(handler)
        }
        // write a header for every log
        logger.log(Level.INFO, buildDeviceInfo(applicationId, versionName, versionCode))
        return logger
      }

      private fun buildDeviceInfo(applicationId: String, versionName: String, versionCode: Int): String {
        val brand = Build.BRAND
        return "Start at: ${FileHelper.formatDate()} \n\n" +
          "APP DATA  \n" +
          "********************  \n" +
          "ID: $applicationId \n" +
          "Version: $versionName (${versionCode}) \n" +
          "Flavor: spid_cl_prod - release \n\n" +
          "DEVICE DATA   \n" +
          "********************  \n" +
          "Brand: $brand \n" +
          "Model: ${Build.MODEL} \n" +
          "ID: ${Build.ID} \n" +
          "SDK: ${Build.VERSION.SDK_INT} \n" +
          "Manufacture: ${Build.MANUFACTURER} \n" +
          "Brand: $brand \n" +
          "User: ${Build.USER} \n" +
          "Type: ${Build.TYPE} \n" +
          "Base: 1 \n" +
          "Incremental: ${Build.VERSION.INCREMENTAL} \n" +
          "Board: ${Build.BOARD} \n" +
          "Host: ${Build.HOST} \n" +
          "FingerPrint: ${Build.FINGERPRINT} \n" +
          "Version Code: ${Build.VERSION.RELEASE}\n"
      }

    }

  }

  /**
   * Helpers for log directories and timestamps
   */
  private class FileHelper {

    companion object Helper {

      /**
       * If the path is not a directory it is created. Otherwise clearFiles deletes files
       * recursively but keeps subdirectories.
       */
      fun prepareDirectory(outputPath: String, clearFiles: Boolean = false) {
        File(outputPath).apply {
          if (!isDirectory) {
            mkdirs()
          } else {
            if (clearFiles) {
              walkTopDown().forEach { file ->
                if (file.isFile) {
                  file.delete()
                }
              }
            }
          }
        }
      }

      /**
       * A new SimpleDateFormat is made per call because instances are not thread-safe.
       */
      fun formatDate(dateFormat: String = "yyyy-MM-dd HH:mm:ss:SSS"): String {
        val sdf = SimpleDateFormat(dateFormat, Locale.getDefault())
        return sdf.format(Date())
      }

    }

  }

}
