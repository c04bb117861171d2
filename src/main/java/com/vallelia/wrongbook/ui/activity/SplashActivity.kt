/*
 * Runs the launch flow. It sets up a splash ad whose callbacks lead to navigateToMain, asks for
 * policy consent until agreement is stored in SPUtils, and then starts either a short countdown
 * or, without granted permissions, a polling wait. navigateToMain is a two-step gate on
 * readyToNavigate: the first call only arms it, and a later call or onResume opens MainActivity.
 * onPause disarms the gate. Nothing navigates until the policy flag is true.
 */
package com.vallelia.wrongbook.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import app.common.UmengInitializer
import app.dialog.AdCallback
import app.dialog.PopupBuilder
import app.model.SwitchModelHolder
import com.blankj.utilcode.util.SPUtils
import com.zenvivel.umlibrary.UMPostUtils
import com.example.mvvmlibrary.viewmodel.BaseViewModel
import com.vallelia.wrongbook.App
import com.vallelia.wrongbook.R
import com.vallelia.wrongbook.app.base.BaseActivity
import com.vallelia.wrongbook.databinding.ActivitySplashBinding
import permission.PermissionHelper
import policy.PolicyDialog

/**
 * 启动页
 */
class SplashActivity : BaseActivity<BaseViewModel, ActivitySplashBinding>() {
    private var countdownSeconds = 2
    /**
     * The countdown and wait tasks both post through this one handler, so onDestroy can cancel
     * them together.
     */
    private val handler = Handler()
    private var countdownTask: Runnable? = null
    private var waitTask: Runnable? = null
    private var splashAd: PopupBuilder? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }

    override fun initView(savedInstanceState: Bundle?) {
        initSplashAd()
        // A missing flag or a stored refusal both show the dialog. Refusing only records false, so
        // navigateToMain keeps returning early.
        if (!SPUtils.getInstance().getBoolean("is_agree_policy", false)) {
            var policyDialog =
                PolicyDialog(
                    this,
                    "1.友盟+SDK(com.umeng):我们的产品集成友盟+SDK，友盟+SDK需要收集您的设备Mac地址、唯一设备识别码设备信息（IMEI/MAC/Android ID/IDFA/OAID/OpenUDID/GUID/SIM卡IMSI/ICCID）、位置信息、网络信息以提供统计分析服务，并通过地理位置校准报表数据准确性，提供基础反作弊能力。\n" +
                            "2.存储权限：读取或保存错题照片需要存储权限。\n" +
                            "3.相机权限：用于拍摄错题。\n" +
                            "4.获取WiFi状态：用于获取WiFi状态判断网络质量。\n"
                )
            policyDialog.setListener(object : PolicyDialog.OnPolicyListener {
                override fun onDisagree() {
                    UMPostUtils.submitPolicyGrant(this@SplashActivity.application, false)
                    SPUtils.getInstance().put("is_agree_policy", false)
                }

                override fun onAgree() {
                    UMPostUtils.submitPolicyGrant(this@SplashActivity.application, true)
                    SPUtils.getInstance().put("is_agree_policy", true)
                    UmengInitializer.init(this@SplashActivity)
                    checkPermissionAndStart()
                }

            })
            policyDialog.showDialog()
        } else {
            checkPermissionAndStart()
        }


    }

    /**
     * 初始化广告
     */
    private fun initSplashAd() {
        initDelayTask()
        splashAd = PopupBuilder(this)
            .setContainer(mViewBind.fragment)
            .setTitle("")
            .setDuration(3)
            .setCancelable(false)
            .setListener(object : AdCallback {
                override fun onShow() {
                }

                override fun onSuccess() {
                    navigateToMain()
                }

                override fun onCancel() {
                    navigateToMain()
                }

                override fun onDismiss() {
                    navigateToMain()
                }

                override fun onClick() {
                    navigateToMain()
                }
            })
        SwitchModelHolder.instance.getSplashManager().configure(splashAd!!)
    }

    private var waitTicks = 0
    private fun initDelayTask() {
        if (waitTask == null) {
            waitTask = Runnable {
                // It is posted first after 300 ms and then every 500 ms. Ticks count up from 0 to
                // 5, and navigation happens on the sixth run, about 2.8 seconds after the
                // permission check.
                if (waitTicks >= 5) {
                    // Sets the flag itself so this single call passes straight through the gate.
                    readyToNavigate = true
                    navigateToMain()
                } else {
                    waitTicks++
                    handler.postDelayed(waitTask!!, 500)
                }
            }
        }
    }

    private fun navigateToMain() {
        if (!SPUtils.getInstance().getBoolean("is_agree_policy", false)) return
        if (readyToNavigate) {
            // When App.isShow is set, the splash just closes instead of opening MainActivity.
            if (App.isShow) {
                finish()
                return
            }
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
            finish()
        } else {
            readyToNavigate = true
        }
    }

    private var readyToNavigate = false

    override fun onPause() {
        super.onPause()
        // A callback that fires while paused therefore only arms the gate, and navigation happens
        // on the next onResume.
        readyToNavigate = false
    }

    override fun onResume() {
        super.onResume()
        if (readyToNavigate) {
            // 准备跳转到主界面
            navigateToMain()
        }
        // From the first resume on, the gate is armed, so the next callback navigates directly.
        readyToNavigate = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // The wait and the countdown must not navigate again from a splash that 跳过 already closed.
        handler.removeCallbacksAndMessages(null)
        // Clears the shared flag that navigateToMain checks.
        App.isShow = false
    }

    /**
     * 启动倒计时
     */
    private fun startCountdown() {
        try {
            timerStarted = true;
            // With countdownSeconds starting at 2, the immediate run drops it to 1, and the run
            // one second later sees 1 and navigates.
            countdownTask = Runnable {
                if (countdownSeconds == 1) {
                    handler.removeCallbacks(this.countdownTask!!)
                    navigateToMain()
                } else {
                    countdownSeconds--
                    handler.postDelayed(countdownTask!!, 1000)
                }
            }
            handler.post(countdownTask!!)
        } catch (e: Exception) {
            e.printStackTrace()
            navigateToMain()
        }
    }

    private var timerStarted = false
    /**
     * Makes sure the wait task is posted only once, even if this check runs again.
     */
    private var permissionRequested = false
    private fun checkPermissionAndStart() {
        if (PermissionHelper.isGranted(this)) {
            startCountdown()
        } else if (!permissionRequested) {
            permissionRequested = true
            handler.postDelayed(waitTask!!, 300)
        }
    }
}
