/*
 * Runs a CameraX viewfinder that saves shots to MediaStore and gathers them, with images picked
 * from the gallery, into picList as WrongBookBean entries. In answer mode it hands the first
 * entry's path back to the calling activity; otherwise it passes the whole list to
 * PreviewActivity. initView wires the click handlers and posts the first camera bind. onResume
 * binds again while camera is still null, and bindCameraUseCases always unbinds first, so a
 * repeated bind replaces the earlier use cases. A display listener keeps capture and analysis
 * rotation in step with the screen. picList is the shared state: the capture and picker paths add
 * to it under per-mode limits, and the preview path hands it off and starts a new list.
 */
package com.vallelia.wrongbook.ui.fragment

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.hardware.display.DisplayManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.core.TorchState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.window.WindowManager
import app.common.SelectorImageEngine
import app.common.SelectorUiStyle
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.zenvivel.umlibrary.UMPostUtils
import com.example.mvvmlibrary.viewmodel.BaseViewModel
import com.vallelia.wrongbook.R
import com.vallelia.wrongbook.appState
import com.vallelia.wrongbook.app.base.BaseFragment
import com.vallelia.wrongbook.bean.WrongBookBean
import com.vallelia.wrongbook.databinding.FragmentCameraBinding
import com.vallelia.wrongbook.ui.activity.PreviewActivity
import com.vallelia.wrongbook.ui.activity.SaveActivity
import com.vallelia.wrongbook.ui.activity.TakePhotoActivity
import com.vallelia.wrongbook.ui.dialog.TutorialDialog
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.permissions.PermissionConfig
import com.luck.picture.lib.permissions.PermissionUtil
import com.tools.permissions.library.DOPermissions
import permissiondialog.PermissionTipDialog
import permissiondialog.StorageDialog
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

private const val TAG = "CameraFragment"
/**
 * These are long side over short side for the two ratios used here; calculateAspectRatio measures
 * the screen against both.
 */
private const val RATIO_4_3_VALUE = 4.0 / 3.0
private const val RATIO_16_9_VALUE = 16.0 / 9.0
/**
 * Formatted with Locale.US as the saved photo's display name. It resolves only to the second, so
 * shots taken in the same second share a name.
 */
private const val FILENAME_FORMAT = "yyyy-MM-dd-HH-mm-ss"
/**
 * Both permission prompts pass this code. onRequestPermissionsResult forwards every result to
 * DOPermissions without checking it.
 */
private const val REQUEST_CODE_ASK_PERMISSIONS = 11

/**
 * The fragment is also the DOPermissions callback target. Override a shows a failure toast and
 * override b opens the gallery picker, whatever the request code.
 */
class CameraFragment : BaseFragment<BaseViewModel, FragmentCameraBinding>(),
    DOPermissions.DOPermissionsCallbacks {
    /**
     * Stays null until bindToLifecycle succeeds. onResume uses that null to retry binding, and
     * both torch methods do nothing while it is null.
     */
    private var camera: Camera? = null
    /**
     * Set to the back lens and never changed in this class, so every bind selects the back camera.
     */
    private var lensFacing: Int = CameraSelector.LENS_FACING_BACK
    private var preview: Preview? = null
    /**
     * Kept in fields so the display listener can change targetRotation after binding; each bind
     * replaces both.
     */
    private var imageCapture: ImageCapture? = null
    private var imageAnalysis: ImageAnalysis? = null
    /**
     * Filled by startCamera right before bindCameraUseCases, which throws IllegalStateException if
     * it is still null.
     */
    private var cameraProvider: ProcessCameraProvider? = null
    /**
     * takePicture delivers onImageSaved and onError on this single thread. That is why the saved
     * callback moves to the UI thread before it touches picList.
     */
    private lateinit var cameraExecutor: ExecutorService
    private lateinit var windowManager: WindowManager
    /**
     * Holds -1 until a posted bind reads the preview's display id. The listener acts only on
     * changes for the id stored here.
     */
    private var displayId: Int = -1
    /**
     * Checked only on Android 10 and lower, before the galleryButton handler takes a photo.
     */
    private val storagePermissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    companion object {
        fun newInstance(): CameraFragment {
            return CameraFragment()
        }
    }

    /**
     * Entries are kept in the order they were shot or picked. Answer mode caps the list at one
     * entry; otherwise the cap is maxPicCount.
     */
    private var picList = mutableListOf<WrongBookBean>()//用户拍照的所有图片
    private val maxPicCount = 20
    /**
     * Lazy because it needs a context; first used in initView, once the fragment is attached.
     */
    private val displayManager by lazy {
        requireContext().getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
    }
    /**
     * Read once. It is false when there are no arguments or the key is missing. It selects the
     * per-mode limits, the analytics labels and what a thumbnail tap does.
     */
    private val isAnswer by lazy {
        if (arguments != null) {
            requireArguments().getBoolean(
                TakePhotoActivity.isAnswer_KEY,
                false
            )
        } else {
            false
        }
    }

    private val displayListener = object : DisplayManager.DisplayListener {
        override fun onDisplayAdded(displayId: Int) = Unit
        override fun onDisplayRemoved(displayId: Int) = Unit
        // Called for every display. Only the display the preview sits on updates rotation, and it
        // returns Unit once the view is gone.
        override fun onDisplayChanged(displayId: Int) = view?.let { view ->
            if (displayId == this@CameraFragment.displayId) {
                Log.d(TAG, "Rotation changed: ${view.display.rotation}")
                imageCapture?.targetRotation = view.display.rotation
                imageAnalysis?.targetRotation = view.display.rotation
            }
        } ?: Unit
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Paired with registerDisplayListener in initView, which runs on every view creation, so
        // registrations do not pile up.
        displayManager.unregisterDisplayListener(displayListener)
        // Each view creation starts its own executor in initView.
        cameraExecutor.shutdown()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Only a normal session resets appState; answer mode leaves its contents as they are.
        if (!isAnswer) {
            appState().reset()
        }
        setTopPadding(mViewBind.previewContainer)
        // A new executor on each view creation matches the shutdown in onDestroyView.
        cameraExecutor = Executors.newSingleThreadExecutor()
        displayManager.registerDisplayListener(displayListener, null)
        windowManager = WindowManager(requireContext())
        // Posted so the preview is attached and its display is non-null before displayId and
        // rotation are read.
        mViewBind.cameraPreview.post {
            displayId = mViewBind.cameraPreview.display.displayId
            updateCameraUi()
            startCamera()
        }
        // Closes the host activity. The cast throws if the host is not an AppCompatActivity.
        mViewBind.flashButton.setOnClickListener {
            (requireContext() as AppCompatActivity).finish()
        }

        mViewBind.hintText.setOnClickListener {
            // PermissionConfig picks the read permissions for the device's Android version. If all
            // are held, the picker opens at once. Otherwise the tip dialog appears first, its
            // confirm starts the request, and a grant arrives in override b.
            val permissionArray =
                PermissionConfig.getReadPermissionArray(requireContext(), SelectMimeType.ofImage())
            if (PermissionUtil.hasPermissions(
                    requireContext(),
                    *permissionArray
                )
            ) {
                openGalleryPicker()
            } else {
                StorageDialog.getInstance()
                    .show(
                        requireActivity(),
                        "存储权限：为了上传错题和保存拍照结果，我们需要访问您的相册。为保证功能正常运行，请在系统权限提示窗口选择同意或允许。",
                        object : PermissionTipDialog.OnConfirmListener {
                            override fun onConfirm() {
                                StorageDialog.getInstance().dismiss()
                                DOPermissions.a().b(
                                    this@CameraFragment, "需要相机权限",
                                    REQUEST_CODE_ASK_PERMISSIONS, *permissionArray
                                )
                            }
                        }
                    )
            }
        }

        mViewBind.previewImage.setOnClickListener {
            // A tap with an empty list does nothing.
            if (picList.size > 0) {
                if (isAnswer) {
                    // Answer mode returns only picList[0].imagePath under IMAGES_KEY, with
                    // RESULT_OK, and then closes the activity.
                    val intent = Intent()
                    intent.putExtra(
                        SaveActivity.IMAGES_KEY,
                        picList[0].imagePath
                    )
                    requireActivity().setResult(Activity.RESULT_OK, intent)
                    requireActivity().finish()
                } else {
                    val intent = Intent(requireContext(), PreviewActivity::class.java)
                    // The list object goes to wrongBooks and picList is then replaced, not
                    // cleared, so later shots never change what the preview screen was given.
                    appState().wrongBooks.value = picList
                    startActivity(intent)
                    picList = mutableListOf()
                    // The empty string takes updateThumbnail's early branch, which hides the
                    // thumbnail and the count.
                    updateThumbnail("")
                    mViewBind.switchButton.visibility = View.GONE
                }
            }
        }

        // The tutorial check runs 500 ms after view setup, on every view creation.
        mViewBind.root.postDelayed({
            showTutorialIfNeeded()
        }, 500)
        // Despite the button's name, a tap only logs an event and toggles the torch.
        mViewBind.captureButton.setOnClickListener {
            UMPostUtils.onEvent(Utils.getApp(), "sdtyys")
            // 调用切换闪光灯方法
            toggleTorch()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        DOPermissions.a().d(this, requestCode, permissions, grantResults)
    }

    override fun a(requestCode: Int, perms: MutableList<String>) {
        Toast.makeText(requireContext(), "获取权限失败", Toast.LENGTH_SHORT).show()
    }

    /**
     * Any grant opens the picker. That includes the storage request from the galleryButton
     * handler, so a grant there opens the gallery rather than taking a photo.
     */
    override fun b(requestCode: Int, perms: MutableList<String>) {
        openGalleryPicker()
    }

    override fun onResume() {
        super.onResume()
        // camera stays null until a bind succeeds, so this binds again. On the first show both
        // this and initView post a bind.
        if (camera == null) {
            mViewBind.cameraPreview.post {
                displayId = mViewBind.cameraPreview.display.displayId
                updateCameraUi()
                startCamera()
            }
        }
        // Runs on every resume, so the icon follows the torch state even when no bind happens.
        updateTorchIcon()
    }

    /** Initialize CameraX, and prepare to bind the camera use cases  */
    private fun startCamera() {
        // CameraProvider
        cameraProvider = ProcessCameraProvider.getInstance(requireContext()).get()
        // Build and bind the camera use cases
        bindCameraUseCases()
    }

    /** Declare and bind preview, capture and analysis use cases  */
    private fun bindCameraUseCases() {

        // Get screen metrics used to setup camera for full screen resolution
        val metrics = windowManager.currentWindowMetrics.bounds
        Log.d(TAG, "Screen metrics: ${metrics.width()} x ${metrics.height()}")

        // Example: a 1080 x 2400 screen gives 2.22, which is 0.44 from 16:9 and 0.89 from 4:3, so
        // RATIO_16_9 is chosen.
        val screenAspectRatio = calculateAspectRatio(metrics.width(), metrics.height())
        Log.d(TAG, "Preview aspect ratio: $screenAspectRatio")

        // Read from the preview's display, which is non-null only because callers post this after
        // layout.
        val rotation = mViewBind.cameraPreview.display.rotation

        // CameraProvider
        val cameraProvider = cameraProvider
            ?: throw IllegalStateException("Camera initialization failed.")

        // CameraSelector
        val cameraSelector = CameraSelector.Builder().requireLensFacing(lensFacing).build()

        // Preview
        preview = Preview.Builder()
            // We request aspect ratio but no resolution
            .setTargetAspectRatio(screenAspectRatio)
            // Set initial target rotation, we will have to call this again if rotation changes
            // during the lifecycle of this use case
            .setTargetRotation(rotation)
            .build()

        // ImageCapture
        imageCapture = ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            // We request aspect ratio but no resolution to match preview config, but letting
            // CameraX optimize for whatever specific resolution best fits our use cases
            .setTargetAspectRatio(screenAspectRatio)
            // Set initial target rotation, we will have to call this again if rotation changes
            // during the lifecycle of this use case
            .setTargetRotation(rotation)
            .build()

        imageAnalysis = ImageAnalysis.Builder()
            // We request aspect ratio but no resolution
            .setTargetAspectRatio(screenAspectRatio)
            // Set initial target rotation, we will have to call this again if rotation changes
            // during the lifecycle of this use case
            .setTargetRotation(rotation)
            .build()

        // Unbinding first lets this run twice without the earlier use cases staying bound, since
        // initView and onResume may both post it.
        cameraProvider.unbindAll()


        // Drops observers that this view lifecycle attached to the previous camera's state before
        // that camera is replaced.
        camera?.let {
            removeCameraStateObservers(it.cameraInfo)
        }
        // A failed bind is only logged. camera keeps its previous value, or stays null, so
        // onResume's null check can try again.
        try {
            // A variable number of use-cases can be passed here -
            // camera provides access to CameraControl & CameraInfo
            camera = cameraProvider.bindToLifecycle(
                requireActivity(), cameraSelector, preview, imageCapture, imageAnalysis
            )

            // Attach the viewfinder's surface provider to preview use case
            preview?.setSurfaceProvider(mViewBind.cameraPreview.surfaceProvider)
        } catch (exc: Exception) {
            Log.e(TAG, "Use case binding failed", exc)
        }

        // Called after binding so the icon reflects the newly bound camera; it does nothing if
        // binding failed the first time.
        updateTorchIcon()
    }

    private fun removeCameraStateObservers(cameraInfo: CameraInfo) {
        cameraInfo.cameraState.removeObservers(viewLifecycleOwner)
    }

    /**
     *  [androidx.camera.core.ImageAnalysisConfig] requires enum value of
     *  [androidx.camera.core.AspectRatio]. Currently it has values of 4:3 & 16:9.
     *
     *  Detecting the most suitable ratio for dimensions provided in @params by counting absolute
     *  of preview ratio to one of the provided values.
     *
     *  @param width - preview width
     *  @param height - preview height
     *  @return suitable aspect ratio
     */
    private fun calculateAspectRatio(width: Int, height: Int): Int {
        // Dividing the long side by the short side makes the result the same in portrait and
        // landscape. Example: 1200 x 1600 gives 1.333, exactly 4:3. A tie also goes to 4:3 because
        // of the <=.
        val previewRatio = max(width, height).toDouble() / min(width, height)
        if (abs(previewRatio - RATIO_4_3_VALUE) <= abs(previewRatio - RATIO_16_9_VALUE)) {
            return AspectRatio.RATIO_4_3
        }
        return AspectRatio.RATIO_16_9
    }

    /**
     * Installs only the galleryButton handler, which takes a photo. Repeated binds replace that
     * listener instead of adding another.
     */
    private fun updateCameraUi() {
        mViewBind.galleryButton.setOnClickListener {
            // Storage permission is checked only on Android 10 and lower. Without it, the tip
            // dialog shows and the click ends without shooting.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                if (!DOPermissions.a().c(requireContext(), *storagePermissions)) {
                    StorageDialog.getInstance().show(
                        requireActivity(),
                        "存储权限：用于上传错题图片，为了保证功能正常运行，请在系统权限提示窗口选择同意或允许。",
                        object : PermissionTipDialog.OnConfirmListener {
                            override fun onConfirm() {
                                StorageDialog.getInstance().dismiss()
                                DOPermissions.a().b(
                                    this@CameraFragment,
                                    "需要相机权限",
                                    REQUEST_CODE_ASK_PERMISSIONS,
                                    *storagePermissions
                                )
                            }
                        }
                    )
                    return@setOnClickListener
                }
            }
            if (isAnswer) {
                UMPostUtils.onEventMap(
                    Utils.getApp(),
                    "scdas_cs", hashMapOf(
                        "scdas_cs" to
                                "拍摄上传答案数"
                    )
                )
                // Answer mode allows one image in total; normal mode allows maxPicCount, which is
                // 20, so the 21st shot is refused with a toast.
                if (picList.size >= 1) {
                    Toast.makeText(requireContext(), "不能添加了", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
            } else {
                UMPostUtils.onEvent(Utils.getApp(), "pscts")
                if (maxPicCount <= picList.size) {
                    Toast.makeText(requireContext(), "不能添加了", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
            }
            // Get a stable reference of the modifiable image capture use case
            imageCapture?.let { imageCapture ->

                val fileName = SimpleDateFormat(
                    FILENAME_FORMAT, Locale.US
                ).format(System.currentTimeMillis())
                // On Android 10 and later, RELATIVE_PATH places the file in DCIM/<app name>. On
                // older versions only the name and MIME type are set.
                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                        val appName =
                            requireContext().resources.getString(R.string.app_name)
                        put(MediaStore.Images.Media.RELATIVE_PATH, "${Environment.DIRECTORY_DCIM}/$appName")
                    }
                }
                val outputOptions = ImageCapture.OutputFileOptions
                    .Builder(
                        requireContext().contentResolver,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        contentValues
                    )
                    .build()
                // Setup image capture listener which is triggered after photo has
                // been taken
                imageCapture.takePicture(
                    outputOptions, cameraExecutor, object : ImageCapture.OnImageSavedCallback {
                        override fun onError(exc: ImageCaptureException) {
                            Log.e(TAG, "Photo capture failed: ${exc.message}", exc)
                        }

                        // savedUri is the MediaStore item created from outputOptions.
                        override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                            val savedUri = output.savedUri
                            Log.d(TAG, "Photo capture succeeded: $savedUri")

                            // Below Android 6 the photo is still saved but never added to picList
                            // or shown.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                val bean = WrongBookBean()
                                // Stored in originalPic, the same field the gallery picker fills.
                                bean.originalPic = savedUri.toString()
                                // Added on the main thread, where the thumbnail and gallery
                                // paths read and replace picList.
                                requireActivity().runOnUiThread { picList.add(bean) }
                                // Runs on the executor thread; updateThumbnail moves its own view
                                // work onto the UI thread.
                                updateThumbnail(savedUri.toString())
                            }

                            // Only pre-Android 7 devices get the legacy new-picture broadcast for
                            // the saved uri.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                requireActivity().sendBroadcast(
                                    Intent(
                                        android.hardware.Camera.ACTION_NEW_PICTURE,
                                        savedUri
                                    )
                                )
                            }
                        }
                    }
                )

            }
        }
    }

    /**
     * An empty string hides the thumbnail and count. It changes the views directly, so that call
     * must come from the main thread. Otherwise it shows picList.size as the count and loads the
     * image with Glide. The switchButton hint is shown once per install: is_show_camera_remind is
     * stored as true before the button is made visible.
     */
    private fun updateThumbnail(image: String) {
        if (image.isEmpty()) {
            mViewBind.previewImage.visibility = View.GONE
            mViewBind.titleText.visibility = View.GONE
            return
        }
        // 确保在主线程上更新 UI
        requireActivity().runOnUiThread {
            mViewBind.previewImage.visibility = View.VISIBLE
            mViewBind.titleText.visibility = View.VISIBLE
            mViewBind.titleText.text =
                picList.size.toString()
        }
        val view = mViewBind.previewImage
        view.post {
            Glide.with(view)
                .load(image)
                .into(view)
        }. run {
            // 首次拍摄显示切换提示框
            if (!SPUtils.getInstance().getBoolean("is_show_camera_remind", false)) {
                // 拍摄过记录存储，抽屉提示过不再提示
                SPUtils.getInstance().put("is_show_camera_remind", true)
                requireActivity().runOnUiThread {
                    mViewBind.switchButton.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * 检查并显示引导弹框
     */
    private fun showTutorialIfNeeded() {
        // 'no_reminder' is a stored preference that this class only reads. Until it is true, the
        // tutorial shows on every view creation.
        if (SPUtils.getInstance().getBoolean("no_reminder", false)) {
            return
        }
        // showNow commits the dialog transaction synchronously instead of queueing it.
        TutorialDialog().showNow(childFragmentManager, "TutorialDialog")
    }

    private fun openGalleryPicker() {
        if (isAnswer) {
            UMPostUtils.onEventMap(
                Utils.getApp(),
                "scdas_cs", hashMapOf(
                    "scdas_cs" to
                            "相册导入答案数"
                )
            )
            if (picList.size >= 1) {
                Toast.makeText(requireContext(), "不能添加了", Toast.LENGTH_SHORT).show()
                return
            }
        } else {
            UMPostUtils.onEvent(Utils.getApp(), "xcdrdjs")
            if (maxPicCount <= picList.size) {
                Toast.makeText(requireContext(), "不能添加了", Toast.LENGTH_SHORT).show()
                return
            }
        }
        val selectionModel =
            PictureSelector.create(this@CameraFragment)
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(SelectorUiStyle.create(requireContext()))
                .setMaxSelectNum(if (isAnswer) 1 else maxPicCount - picList.size)
                .isDisplayCamera(false)
                .setImageEngine(SelectorImageEngine.create())
        selectionModel.forResult(object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>) {

                // An empty result leaves picList and the thumbnail unchanged.
                if (!result.isEmpty()) {
                    UMPostUtils.onEvent(Utils.getApp(), "xcdrcts")
                    for (localMedia in result) {
                        val bean = WrongBookBean()
                        bean.originalPic = localMedia.availablePath
                        picList.add(bean)
                    }
                    // The thumbnail shows the last picked image, and the count includes every
                    // pick.
                    updateThumbnail(picList[picList.size - 1].originalPic)
                }
            }

            // Cancelling leaves picList unchanged.
            override fun onCancel() {
            }
        })
    }

    /**
     * While the torch is on, the button shows ic_torch_off; otherwise it shows ic_torch_on.
     * toggleTorch uses the same mapping.
     */
    private fun updateTorchIcon() {
        camera?.let { camera ->
            val torchState = camera.cameraInfo.torchState.value
            val torchIconResId = if (torchState == TorchState.ON) {
                R.drawable.ic_torch_off
            } else {
                R.drawable.ic_torch_on
            }
            mViewBind.captureButton.setImageResource(torchIconResId)  // 更新闪光灯按钮图标
        }
    }

    private fun toggleTorch() {
        camera?.let { camera ->
            val torchState = camera.cameraInfo.torchState.value
            // 如果闪光灯当前是开启的，则切换为关闭；否则切换为开启
            val newTorchOn = torchState != TorchState.ON
            camera.cameraControl.enableTorch(newTorchOn)

            // The icon follows the requested state rather than torchState, so it changes before
            // the camera reports the new state.
            val torchIconResId = if (newTorchOn) {
                R.drawable.ic_torch_off
            } else {
                R.drawable.ic_torch_on
            }
            mViewBind.captureButton.setImageResource(torchIconResId)  // 更新闪光灯按钮图标
        }
    }

}
