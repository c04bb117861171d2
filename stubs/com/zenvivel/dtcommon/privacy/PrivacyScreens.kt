// Stand-ins for the com.zenvivel.dtcommon.privacy screens (AgreementActivity, PrivacyPolicyActivity,
// ICPActivity; that library is not served by any registry): each shows only its title, no legal text.
package com.zenvivel.dtcommon.privacy

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

abstract class TitleOnlyActivity(private val screenTitle: String) : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = screenTitle
        setContentView(TextView(this).apply {
            text = screenTitle
            textSize = 20f
            gravity = Gravity.CENTER
        })
    }
}

class AgreementActivity : TitleOnlyActivity("用户协议")

class PrivacyPolicyActivity : TitleOnlyActivity("隐私政策")

class ICPActivity : TitleOnlyActivity("ICP备案")
