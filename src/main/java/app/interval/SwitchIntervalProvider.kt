/*
 * Returns the interval of the first config entry whose action key equals the type name, or 5 when
 * there is no config or no match.
 */
package app.interval

import android.content.Context
import com.zenvivel.switchmodel.bean.SMResponseData

class SwitchIntervalProvider(
    private val source: SMResponseData?
) : ResourceResolver {

    override fun resolve(context: Context, typeName: String): Int {
        var result = 5
        
        source?.let {
            for (data in it.data) {
                if (typeName == data.uadActionKey) {
                    // Values below 1, such as 0, also become 5.
                    result = if (data.uadIntervalSeconds < 1) 5 else data.uadIntervalSeconds
                    break
                }
            }
        }
        
        return result
    }
}
