/*
 * When the process starts, builds the Dagger component from this Application and installs the
 * Crashlytics logging tree. The same component then serves both getComponent() and
 * provideCoreComponent(), and version data is read from the package manager on each request.
 */
package com.norvilio.reg.spid35app

import android.app.Application
import android.content.pm.PackageInfo
import android.os.Build
import app.di15.AppComponent
import app.di15.BuildConfigFieldsProvider
import app.di15.DaggerAppComponent
import app.version.AppVersion
import com.norvilio.reg.spid35app.dagger.core.CoreComponentProvider
import logging.CrashlyticsTree
import logging.Logger

/**
 * Builds the root graph once and hands it to every screen; crash reports get the logged errors.
 */
class SpidApplication : Application(), CoreComponentProvider, BuildConfigFieldsProvider {

    /**
     * The component is lateinit, so calling either getter before onCreate has run throws.
     */
    private lateinit var appComponent: AppComponent

    override fun onCreate() {
        super.onCreate()
        appComponent = DaggerAppComponent.builder()
            .setApplication(this)
            .build()
        Logger.plant(CrashlyticsTree())
    }

    override fun getComponent(): AppComponent = appComponent

    override fun provideCoreComponent(): AppComponent = appComponent

    override fun provideBuildConfigFields(): AppVersion {
        val info: PackageInfo = packageManager.getPackageInfo(packageName, 0)
        // longVersionCode exists from API 28; toInt() keeps only its lower 32 bits, dropping
        // versionCodeMajor, and older releases read the deprecated versionCode instead.
        val code = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode.toInt() else @Suppress("DEPRECATION") info.versionCode
        return AppVersion(info.versionName ?: "", code)
    }
}
