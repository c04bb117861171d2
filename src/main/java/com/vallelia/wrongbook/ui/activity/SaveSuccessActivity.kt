/*
 * Shown after saving, with two ways to go on. Each one closes every activity except MainActivity
 * before it starts the next screen, and the back key does nothing here.
 */
package com.vallelia.wrongbook.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.zenvivel.umlibrary.UMPostUtils
import com.example.mvvmlibrary.viewmodel.BaseViewModel
import com.vallelia.wrongbook.app.base.BaseActivity
import com.vallelia.wrongbook.databinding.ActivitySaveSuccessBinding

/**
 * 保存错题成功页面
 */
class SaveSuccessActivity : BaseActivity<BaseViewModel, ActivitySaveSuccessBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.add.setOnClickListener { v -> openTakePhoto(v) }
        mViewBind.tvPrint.setOnClickListener { v -> openCheck(v) }
    }

    /**
     * 跳转到拍照页面
     */
    private fun openTakePhoto(v: View?) {
        UMPostUtils.onEvent(Utils.getApp(), "ctbccgy_jxtjdjs")
        finish()
        ActivityUtils.finishOtherActivities(MainActivity::class.java)
        // The next screen is started from whichever activity ActivityUtils reports on top once the
        // others are closing, since this one has already been finished.
        startActivity(Intent(ActivityUtils.getTopActivity(), TakePhotoActivity::class.java))
    }

    /**
     * 跳转到错题检查页面
     */
    private fun openCheck(v: View?) {
        UMPostUtils.onEvent(Utils.getApp(), "ctbccgy_ckctdjs")
        // This close includes this activity itself, which is still used as the context to start
        // CheckActivity.
        ActivityUtils.finishOtherActivities(MainActivity::class.java)
        startActivity(Intent(this, CheckActivity::class.java))
    }

    // 屏蔽返回键
    override fun onBackPressed() {

    }

}
