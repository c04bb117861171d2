/*
 * Shows an image whose path arrives in the IMG_PATH extra inside a crop view, where the user can
 * rotate it, reload it or crop and save it. The shared imageBitmap holds the image on screen:
 * loadImage sets it, rotateImage replaces it, and saveImage swaps in the cropped result. Saving
 * crops on an IO thread, writes a PNG into the app's internal cache and returns that new path with
 * RESULT_OK. The title's right action and the system back press both return the original path
 * unchanged, while the title's back button closes with no result set.
 */
package com.vallelia.wrongbook.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.PathUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zenvivel.umlibrary.UMPostUtils
import com.example.mvvmlibrary.viewmodel.BaseViewModel
import com.vallelia.wrongbook.app.base.BaseActivity
import com.vallelia.wrongbook.databinding.ActivityEditImgBinding
import com.luck.picture.lib.R
import common.ImageUtils
import dimens.dpToPx
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EditImgActivity : BaseActivity<BaseViewModel, ActivityEditImgBinding>() {
    companion object{
        const val IMG_PATH = "com.vallelia.wrongbook.ui.activity.EditImgActivity.imagePath.KEY"
    }

    /**
     * Null until Glide delivers the first bitmap, so a rotate before that has nothing to work on.
     */
    private var imageBitmap: Bitmap? = null

    /**
     * Read once on first use; null when the extra is missing, in which case nothing is loaded and
     * setResultAndFinish returns a null path.
     */
    private val imagePath by lazy {
        intent.getStringExtra(IMG_PATH)
    }

    override fun initView(savedInstanceState: Bundle?) {
        addTopPadding(mViewBind.titleView)
        imagePath?.let { loadImage(it) }

        mViewBind.leftButton.setOnClickListener { rotateImage(-90) }
        mViewBind.rightButton.setOnClickListener { rotateImage(90) }
        mViewBind.centerButton.setOnClickListener {
            // Reloading from the file drops every rotation made so far, because rotations only
            // change the in-memory bitmap.
            imagePath?.let { loadImage(it) }
        }
        mViewBind.titleView.rightClickListener = View.OnClickListener { setResultAndFinish() }
        mViewBind.hintText.setOnClickListener{
            UMPostUtils.onEvent(Utils.getApp(),"bccjxzs")
            saveImage()
        }
        // No setResult here, so the caller gets the default RESULT_CANCELED, unlike the system
        // back press.
        mViewBind.titleView.backListener = View.OnClickListener { finish() }
    }


    /**
     * Returns the original input path, not a cropped file, together with RESULT_OK.
     */
    private fun setResultAndFinish(){
        val intent = Intent().apply {
            putExtra(IMG_PATH, imagePath)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Routes the system back press through setResultAndFinish, so it reports success, unlike the
     * title's back button.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    setResultAndFinish()
                }
            }
        )
    }

    private fun loadImage(path: String) {
        Glide.with(this).asBitmap()
            .placeholder(R.drawable.ps_image_placeholder)
            .error(R.drawable.ps_image_placeholder)
            .fallback(R.drawable.ps_image_placeholder)
            .load(path).into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // Posted to the title view so that its bottom edge has been laid out and
                    // measured before it is used in the size math.
                    mViewBind.titleView.post{
                        val screenWidth = ScreenUtils.getScreenWidth()
                        val screenHeight = ScreenUtils.getScreenHeight()
                        // Space left below the title bar for the crop view
                        val bottomHeight = screenHeight - mViewBind.titleView.bottom - this@EditImgActivity.dpToPx(
                            40
                        ) - BarUtils.getNavBarHeight()
                        // The height is passed before the width. For example, on a 1080x2400
                        // screen at 3x density with the title bottom at 200 and a 130 nav bar, the
                        // height is 2400-200-120-130=1950 and the width is 1080-240=840.
                        imageBitmap = ImageUtils.cropBitmap(
                            resource,
                            bottomHeight,
                            screenWidth - this@EditImgActivity.dpToPx(80)
                        )
                        mViewBind.cropImageView.setImageToCrop(imageBitmap)
                    }
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
                // Shows an error toast and closes without setting a result.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    Toast.makeText(applicationContext, "打开图片错误", Toast.LENGTH_SHORT).show()
                    finish()
                }
            })
    }

    private fun rotateImage(degree: Int) {
        // Rotates the current bitmap rather than the file, so presses add up: two left presses
        // give -180. The view is updated only on a non-null result, but the field takes the result
        // either way.
        imageBitmap = ImageUtils.rotateBitmap(imageBitmap, degree)?.also {
            mViewBind.cropImageView.setImageToCrop(it)
        }
    }

    /**
     * Any exception thrown by the crop becomes null, which saveImage reports as the image being
     * too small to crop.
     */
    private fun cropImage(): Bitmap? {
        return try {
            mViewBind.cropImageView.crop()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun saveImage() {
        GlobalScope.launch(Dispatchers.Main) {
            // The crop runs on the IO dispatcher, and the code resumes on Main for the toast, the
            // view update and finishing.
            val croppedBitmap = withContext(Dispatchers.IO) {
                cropImage()
            }
            if (croppedBitmap == null) {
                Toast.makeText(applicationContext, "图片尺寸过小无法裁剪", Toast.LENGTH_SHORT).show()
            } else {
                imageBitmap = croppedBitmap
                mViewBind.cropImageView.setImageBitmap(imageBitmap)
                // The millisecond timestamp in the name gives each save a new file in the internal
                // cache directory.
                val picPath = PathUtils.getInternalAppCachePath() + "${File.separator}crop_${System.currentTimeMillis()}.png"
                // On success the cropped file's path is returned, and on failure the activity
                // stays open after a toast.
                if (com.blankj.utilcode.util.ImageUtils.save(imageBitmap, picPath, Bitmap.CompressFormat.PNG)) {
                    val intent = Intent().apply {
                        putExtra(IMG_PATH, picPath)
                    }
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                } else {
                    Toast.makeText(applicationContext, "保存失败", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun isLightStatusBar() = true
}
