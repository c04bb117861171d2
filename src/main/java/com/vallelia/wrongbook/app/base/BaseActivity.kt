/*
 * Shared base for activities built on BaseVmVbActivity. In onCreate it picks the status-bar icon
 * style from isLightStatusBar and sets the bar colour. It also gives subclasses helpers that push
 * views below the status bar, plus keyboard and toast shortcuts that delegate to UiUtils.
 */
package com.vallelia.wrongbook.app.base

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.BarUtils
import com.example.mvvmlibrary.base.activity.BaseVmVbActivity
import com.example.mvvmlibrary.viewmodel.BaseViewModel
import app.common.StatusBarUtil
import uikit.UiUtils

abstract class BaseActivity<VM : BaseViewModel, VB : ViewBinding> : BaseVmVbActivity<VM, VB>() {

    /**
     * Left empty so subclasses without observers need not override it.
     */
    override fun initObservers() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The result of isLightStatusBar is read once per onCreate, so an override must not depend
        // on state set later.
        if (isLightStatusBar()) {
            StatusBarUtil.clearLightStatusBar(this)
        } else {
            StatusBarUtil.setLightStatusBar(this)
        }
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#00000000"))
    }

    open fun isLightStatusBar(): Boolean {
        return false
    }

    open fun hideKeyboard() {
        UiUtils.hideKeyboard(this)
    }

    /**
     * Throws ClassCastException if a view's layoutParams are not MarginLayoutParams. Each call
     * adds the BarUtils.getStatusBarHeight() offset again, so two calls double it.
     */
    protected fun addTopMargin(vararg views: View) {
        views.forEach {
            (it.layoutParams as ViewGroup.MarginLayoutParams).topMargin += BarUtils.getStatusBarHeight()
        }
    }

    /**
     * Keeps relative padding as start/end and absolute padding as left/right, so the layout
     * direction is preserved. Like addTopMargin, each call adds the status-bar height again.
     */
    protected fun addTopPadding(vararg views: View) {
        views.forEach {
            if (it.isPaddingRelative) {
                it.setPaddingRelative(
                    it.paddingStart,
                    it.paddingTop + BarUtils.getStatusBarHeight(),
                    it.paddingEnd,
                    it.paddingBottom
                )
            } else {
                it.setPadding(
                    it.paddingLeft,
                    it.paddingTop + BarUtils.getStatusBarHeight(),
                    it.paddingRight,
                    it.paddingBottom
                )
            }
        }
    }


    open fun showToast(message: String) {
        UiUtils.showToast(this, message)
    }
}
