/*
 * Hosts a two-page ViewPager that is switched by the bottom navigation bar and requires a second
 * back press within two seconds to exit. The back press timing lives in lastBackPressedTime, which
 * the dispatcher callback both reads and updates.
 */
package com.vallelia.wrongbook.ui.activity

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import com.blankj.utilcode.util.ToastUtils
import com.vallelia.wrongbook.R
import com.vallelia.wrongbook.app.base.BaseActivity
import com.vallelia.wrongbook.databinding.ActivityMainBinding
import com.vallelia.wrongbook.ext.bindNavigationListener
import com.vallelia.wrongbook.ext.disableLongClickOnTabs
import com.vallelia.wrongbook.ext.setupPager
import com.vallelia.wrongbook.viewmodel.MainViewModel

class MainActivity : BaseActivity<MainViewModel, ActivityMainBinding>() {
    /**
     * The time of the last back press that showed the toast. Starting at 0 guarantees that the
     * first press shows the toast.
     */
    var lastBackPressedTime = 0L

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.viewPager.setupPager(this)
        mViewBind.bottomNavigation.bindNavigationListener { itemId ->
            when (itemId) {
                // Passing false jumps straight to the page without the scroll animation.
                R.id.homeFragment -> mViewBind.viewPager.setCurrentItem(0, false)
                R.id.userFragment -> mViewBind.viewPager.setCurrentItem(1, false)
            }
        }
        // A null tint list lets the menu icons draw in their own colors.
        mViewBind.bottomNavigation.itemIconTintList = null
        mViewBind.bottomNavigation.disableLongClickOnTabs(R.id.homeFragment, R.id.userFragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // With the toast shown at 10000 ms, a press at 11500 (1500 apart) exits, while
                    // a press at 12500 (2500 apart) shows the toast again and resets the time. A
                    // gap of exactly 2000 exits.
                    if (System.currentTimeMillis() - lastBackPressedTime > 2000) {
                        ToastUtils.showShort("再按一次退出程序")
                        lastBackPressedTime = System.currentTimeMillis()
                    } else {
                        finish()
                    }
                }
            }
        )
    }
}
