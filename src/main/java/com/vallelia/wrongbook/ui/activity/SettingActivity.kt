/*
 * Settings screen that shows MineFragment inside the activity's fragment container.
 */
package com.vallelia.wrongbook.ui.activity

import android.os.Bundle
import com.example.mvvmlibrary.viewmodel.BaseViewModel
import com.vallelia.wrongbook.app.base.BaseActivity
import com.vallelia.wrongbook.databinding.ActivitySettingBinding
import com.vallelia.wrongbook.ui.fragment.MineFragment

/**
 * 设置
 */
class SettingActivity : BaseActivity<BaseViewModel, ActivitySettingBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        // Only on first creation; after recreation the fragment manager restores the existing
        // fragment, which a second replace would swap for a fresh one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(mViewBind.fragment.id, MineFragment.newInstance())
                .commit()
        }
    }
}
