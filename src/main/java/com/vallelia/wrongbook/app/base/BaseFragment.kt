/*
 * Reuses typeArgument and inflateBinding to create a fragment's binding and view model with no
 * code in the subclass. The binding is built in onCreateView and the view model in onViewCreated,
 * so both are ready in the hooks. Two helpers pad a view clear of the system bars.
 */
package com.vallelia.wrongbook.app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.BarUtils
import com.example.mvvmlibrary.base.activity.inflateBinding
import com.example.mvvmlibrary.base.activity.typeArgument
import com.example.mvvmlibrary.viewmodel.BaseViewModel

/**
 * Fragment counterpart of BaseActivity: the VB binding and the VM view model come from the type
 * arguments; initView, observeViewModel and initData run once the view exists.
 */
abstract class BaseFragment<VM : BaseViewModel, VB : ViewBinding> : Fragment() {

    lateinit var mViewBind: VB

    lateinit var mViewModel: VM

    abstract fun initView(savedInstanceState: Bundle?)

    open fun observeViewModel() {
    }

    open fun initData() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passing container lets the root's layout params come from the parent, while inflate's
        // false keeps it unattached, because the fragment manager adds the returned view itself.
        mViewBind = inflateBinding(inflater, container)
        return mViewBind.root
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ViewModelProvider(this) scopes the view model to this fragment, so it is not shared with
        // the host activity or sibling fragments.
        mViewModel = ViewModelProvider(this).get(typeArgument(BaseViewModel::class.java) as Class<VM>)
        initView(savedInstanceState)
        observeViewModel()
        initData()
    }

    /** Adds the status bar height to the view's top padding. */
    protected fun setTopPadding(view: View) {
        // The bar height is added to the current padding, so calling either helper twice on one
        // view adds it twice.
        view.setPadding(view.paddingLeft, view.paddingTop + BarUtils.getStatusBarHeight(), view.paddingRight, view.paddingBottom)
    }

    /** Adds the navigation bar height to the view's bottom padding. */
    protected fun setBottomPadding(view: View) {
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom + BarUtils.getNavBarHeight())
    }
}
