/*
 * Reads two string values from the application's manifest meta-data.
 */
package config

import android.content.Context
import android.content.pm.PackageManager

/**
 * Umeng key and channel from the manifest's meta-data UMENG_APPKEY / UMENG_CHANNEL; "" when absent.
 */
object UmengConfig {
    fun getUmengKey(context: Context): String = metaData(context, "UMENG_APPKEY")

    fun getUmengChannel(context: Context): String = metaData(context, "UMENG_CHANNEL")

    private fun metaData(context: Context, name: String): String =
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.get(name)?.toString() ?: ""
}
