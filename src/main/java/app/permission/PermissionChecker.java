/*
 * Forwards permission checks and package queries to the context it was built with.
 * checkSelfPermission asks the context directly, while each other method fetches the package
 * manager on every call, and NameNotFoundException for an unknown package reaches the caller
 * unchanged.
 */
package app.permission;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

/**
 * Wraps permission checks and package manager queries on a context.
 */
public class PermissionChecker {

    public PermissionChecker(Context context) {
        this.context = context;
    }

    /**
     * checkCallingOrSelfPermission reports granted if either the current incoming IPC caller or
     * this app holds the permission; with no IPC in progress it checks this app alone.
     */
    public int checkSelfPermission(String permission) {
        return this.context.checkCallingOrSelfPermission(permission);
    }

    @ResultIgnorabilityUnspecified
    public int checkPermission(String permission, String packageName) {
        return context.getPackageManager().checkPermission(permission, packageName);
    }

    @ResultIgnorabilityUnspecified
    public ApplicationInfo getApplicationInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    /**
     * Flags 0 requests no extra data; an unknown package throws NameNotFoundException before any
     * label lookup happens.
     */
    public CharSequence getApplicationLabel(String packageName) throws PackageManager.NameNotFoundException {
        ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
        return context.getPackageManager().getApplicationLabel(applicationInfo);
    }

    @ResultIgnorabilityUnspecified
    public PackageInfo getPackageInfo(String name, int flags) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(name, flags);
    }

    protected final Context context;
}
