/*
 * Holds the reflection helpers that both the activity base and BaseFragment use. typeArgument
 * picks a concrete class out of a subclass's generic arguments, and inflateBinding calls that
 * binding class's static inflate. Subclasses therefore only declare their type arguments and fill
 * in the init hooks.
 */
package com.example.mvvmlibrary.base.activity

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.example.mvvmlibrary.viewmodel.BaseViewModel
import java.lang.reflect.ParameterizedType

/**
 * Inflates the VB binding and creates the VM view model named by the subclass's type arguments,
 * then calls initView, initObservers and initData.
 */
abstract class BaseVmVbActivity<VM : BaseViewModel, VB : ViewBinding> : AppCompatActivity() {

    lateinit var mViewBind: VB

    lateinit var mViewModel: VM

    abstract fun initView(savedInstanceState: Bundle?)

    open fun initObservers() {
    }

    open fun initData() {
    }

    open fun getLayoutId(): Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBind = inflateBinding(layoutInflater)
        setContentView(mViewBind.root)
        // ViewModelProvider(this) scopes the view model to this activity, so a recreation after a
        // configuration change gets the same instance. It exists before the hooks run, so they may
        // read mViewModel.
        mViewModel = ViewModelProvider(this).get(typeArgument(BaseViewModel::class.java) as Class<VM>)
        initView(savedInstanceState)
        initObservers()
        initData()
    }
}

/** The first type argument of this object's class hierarchy that is a [base]. */
fun Any.typeArgument(base: Class<*>): Class<*> {
    // The walk begins at the most derived class. For class A : BaseVmVbActivity<AVm, ABind>, base
    // BaseViewModel yields AVm and base ViewBinding yields ABind. Type variables are not Class
    // objects, so filterIsInstance drops them.
    var type: Class<*> = javaClass
    while (true) {
        (type.genericSuperclass as? ParameterizedType)?.actualTypeArguments
            ?.filterIsInstance<Class<*>>()?.firstOrNull { base.isAssignableFrom(it) }
            ?.let { return it }
        type = type.superclass
    }
}

/** Calls the static inflate(LayoutInflater, ViewGroup, boolean) of the ViewBinding type argument. */
@Suppress("UNCHECKED_CAST")
fun <VB : ViewBinding> Any.inflateBinding(inflater: LayoutInflater, parent: android.view.ViewGroup? = null): VB =
    typeArgument(ViewBinding::class.java)
        .getMethod("inflate", LayoutInflater::class.java, android.view.ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        .invoke(null, inflater, parent, false) as VB
