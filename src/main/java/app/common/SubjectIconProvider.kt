/*
 * Picks a subject's drawable resource id by checking its name for known subject substrings. The
 * first matching branch, in the order listed, decides the key. Names matching none of them use
 * other_sub.
 */
package app.common

import com.blankj.utilcode.util.Utils

object SubjectIconProvider {

    fun getSubjectIconId(subName:String):Int{
        var resKey = "other_sub"
        when{
            subName.contains("语文") -> resKey = "yw"
            subName.contains("数学") -> resKey = "sx"
            subName.contains("英语") -> resKey = "yy"
            subName.contains("物理") -> resKey = "wl"
            subName.contains("化学") -> resKey = "hx"
            subName.contains("生物") -> resKey = "sw"
            subName.contains("政治") -> resKey = "zz"
            subName.contains("历史") -> resKey = "ls"
            subName.contains("地理") -> resKey = "dl"
            subName.contains("添加科目") -> resKey = "add"
        }
        // getIdentifier returns 0 when no drawable named icon_<key> exists in the app package.
        return Utils.getApp().resources.getIdentifier("icon_$resKey","drawable",Utils.getApp().packageName)
    }
}
