/*
 * Collects Android platform details for diagnostics. platformInfoLog reads screen size, app
 * version, device and locale through the shared application context and writes them as one
 * info-level log line. platformInfo builds a shorter summary from Build fields alone, so it needs
 * no context.
 */
package com.belrono.unifiedepossdk.commons

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.util.DisplayMetrics
import android.view.WindowManager
import com.belrono.appprovider.application
import com.belrono.sdkutilities.Logger

fun platformInfoLog(logger: Logger) {
    val screenInfo = getScreenDimensionsInfo(application)
    val appInfo = getAppVersionInfo(application)
    val deviceInfo = getDeviceInfo()
    val localeInfo = getLocaleInfo(application)

    logger.i(
        "Platform | Android ${VERSION.SDK_INT}, $deviceInfo, $appInfo, $screenInfo, $localeInfo"
    )
}

fun platformInfo(): String {
    val deviceManufacturer = Build.MANUFACTURER
    val deviceModel = Build.MODEL
    val osVersion = Build.VERSION.RELEASE
    val sdkVersion = Build.VERSION.SDK_INT

    return "Android; $osVersion (SDK $sdkVersion); $deviceManufacturer $deviceModel"
}

private fun getScreenDimensionsInfo(context: Context): String {
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val density = context.resources.displayMetrics.density

    // On API 30 and up the size is the current window's bounds. Older versions use the real
    // display metrics of the default display, so the two branches may report different sizes on
    // the same screen.
    val (widthInPx, heightInPx) = if (VERSION.SDK_INT >= VERSION_CODES.R) {
        // Android 11+ (API level 30+)
        val windowMetrics = windowManager.currentWindowMetrics
        val bounds = windowMetrics.bounds
        bounds.width() to bounds.height()
    } else {
        // Older Android versions
        val displayMetrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        windowManager.defaultDisplay.getRealMetrics(displayMetrics)
        displayMetrics.widthPixels to displayMetrics.heightPixels
    }

    // dp is px divided by density, truncated toward zero. For example, 1080 px at density 2.625
    // gives 411.43, which becomes 411 dp.
    val widthInDp = (widthInPx / density).toInt()
    val heightInDp = (heightInPx / density).toInt()

    return "Screen: ${widthInPx}x${heightInPx}px (${widthInDp}x${heightInDp}dp)"
}

private fun getAppVersionInfo(context: Context): String {
    // If the package lookup fails, packageInfo becomes null, so the log line is still written with
    // "N/A" values.
    val packageInfo: PackageInfo? = try {
        context.packageManager.getPackageInfo(context.packageName, 0)
    } catch (_: PackageManager.NameNotFoundException) {
        null
    }

    val versionName = packageInfo?.versionName ?: "N/A"

    // Typed Any so it can hold either a Long code or the "N/A" text. API 28 and up reads
    // longVersionCode; older versions widen the int versionCode.
    val versionCode: Any = if (packageInfo != null) {
        @Suppress("DEPRECATION")
        if (VERSION.SDK_INT >= VERSION_CODES.P) packageInfo.longVersionCode
        else packageInfo.versionCode.toLong()
    } else "N/A"

    return "App: '${context.packageName}' v$versionName ($versionCode)"
}

private fun getDeviceInfo(): String {
    return "Device: ${Build.MANUFACTURER} ${Build.MODEL}"
}

private fun getLocaleInfo(context: Context): String {
    // Uses only the first entry of the configuration's locale list.
    val locale = context.resources.configuration.locales[0]
    return "Locale: $locale"
}
