/*
 * Extension helpers for the main screen. They hide the soft keyboard, pass bottom-navigation
 * selections to a lambda, fill a ViewPager2 with tab fragments, and stop long presses on
 * navigation tabs.
 */
package com.vallelia.wrongbook.ext

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.vallelia.wrongbook.ui.fragment.HomeFragment
import com.vallelia.wrongbook.ui.fragment.MineFragment

fun Activity?.hideKeyboard() {
    // A null activity, or one with no focused view, is a no-op.
    val activity = this ?: return
    activity.currentFocus?.let {
        val inputManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }
}

fun BottomNavigationView.bindNavigationListener(
    navigationItemSelectedAction: (Int) -> Unit
): BottomNavigationView = apply {
    setOnNavigationItemSelectedListener { item ->
        val menuItemId = item.itemId
        navigationItemSelectedAction(menuItemId)
        // Returning true marks the tapped item as selected.
        true
    }
}

fun ViewPager2.setupPager(activity: FragmentActivity): ViewPager2 = apply {
    // Swiping is disabled, so pages change only through code such as the navigation listener.
    isUserInputEnabled = false
    offscreenPageLimit = 5
    adapter = object : FragmentStateAdapter(activity) {
        // Position 0 is HomeFragment and 1 is MineFragment; every other position also builds a
        // HomeFragment.
        override fun createFragment(position: Int): Fragment = when (position) {
            0 -> HomeFragment()
            1 -> MineFragment()
            else -> HomeFragment()
        }

        override fun getItemCount(): Int = 5
    }
}

fun BottomNavigationView.disableLongClickOnTabs(vararg ids: Int) {
    // Assumes the first child is the menu ViewGroup. ids[i] is looked up inside the i-th tab, so
    // ids must be given in tab order.
    val menuView = getChildAt(0) as ViewGroup
    for (index in ids.indices) {
        menuView.getChildAt(index).findViewById<View>(ids[index])
            .setOnLongClickListener { true }
    }
}
