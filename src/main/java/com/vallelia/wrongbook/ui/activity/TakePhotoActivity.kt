/*
 * Hosts CameraFragment for taking a photo and passes on the answer flag from the intent as a
 * fragment argument when the caller set it.
 */
package com.vallelia.wrongbook.ui.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.example.mvvmlibrary.viewmodel.BaseViewModel
import com.google.android.material.R
import com.vallelia.wrongbook.app.base.BaseActivity
import com.vallelia.wrongbook.databinding.ActivityTakePhotoBinding
import com.vallelia.wrongbook.ui.fragment.CameraFragment

/**
 * 拍照
 */
class TakePhotoActivity : BaseActivity<BaseViewModel, ActivityTakePhotoBinding>() {
    companion object {
        /**
         * The same key names the intent extra and the fragment argument.
         */
        const val isAnswer_KEY = "com.vallelia.wrongbook.ui.activity.TakePhotoActivity.isAnswer.KEY"
    }

    override fun isLightStatusBar() = true

    override fun initView(savedInstanceState: Bundle?) {
        // After recreation the fragment manager brings back the existing fragment, so a new one is
        // added only on first creation.
        if (savedInstanceState == null) {
            val fragment: Fragment = CameraFragment.newInstance()
            // Arguments are set only when the extra is present, so without it the fragment gets no
            // bundle at all.
            if (intent.hasExtra(isAnswer_KEY)) {
                val bundle = Bundle()
                bundle.putBoolean(isAnswer_KEY, intent.getBooleanExtra(isAnswer_KEY, false))
                fragment.arguments = bundle
            }
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, fragment)
                .commit()
        }

    }
}
