/*
 * Starts UMPostUtils with the key and channel that UmengConfig gives for the context, and turns
 * its debug log off.
 */
package app.common

import android.content.Context
import com.zenvivel.umlibrary.UMPostUtils
import config.UmengConfig.getUmengChannel
import config.UmengConfig.getUmengKey

object UmengInitializer {

    fun init(cxt:Context){
        UMPostUtils.apply {
            init(cxt, getUmengKey(cxt), getUmengChannel(cxt))
            setDebugLog(false)
        }
    }
}
