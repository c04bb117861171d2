/*
 * Registers a fake back camera with Robolectric's shadow CameraManager so that CameraX's Camera2
 * backend can find and open a device. install fills a CameraCharacteristics through its shadow
 * with the facing, a 90-degree sensor, a flash, the LIMITED level with only the
 * backward-compatible capability, and a stream map in which JPEG (as BLOB), YUV and PRIVATE each
 * offer the same two sizes. It has to be called before CameraX looks for cameras.
 */
package com.vallelia.wrongbook.support

import android.content.Context
import android.graphics.ImageFormat
import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.util.Size
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.StreamConfigurationMapBuilder

/**
 * The camera device Robolectric lacks: one back camera with a flash (id "0", 640x480 and 320x240) in
 * Robolectric's shadow CameraManager, for CameraX's Camera2 implementation to find and open.
 */
object StandInCamera {
    /** The map takes HAL formats: JPEG is stored as BLOB (PRIVATE and YUV keep their numbers). */
    private const val HAL_BLOB = 0x21

    fun install() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        val size = Size(640, 480)
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(characteristics).apply {
            set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
            set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
            set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true)
            set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, Rect(0, 0, size.width, size.height))
            set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED)
            set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES,
                intArrayOf(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE))
            // The preview's size must also fit the display (Robolectric's is 320x470).
            val map = StreamConfigurationMapBuilder.newBuilder()
            for (format in intArrayOf(HAL_BLOB, ImageFormat.YUV_420_888, ImageFormat.PRIVATE)) {
                // Both sizes go to every format, so each of JPEG, YUV and PRIVATE lists 640x480
                // and 320x240; the larger one matches the active array set above.
                map.addOutputSize(format, size).addOutputSize(format, Size(320, 240))
            }
            set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, map.build())
        }
        val manager = app.getSystemService(CameraManager::class.java)
        // A second install in the same process finds id 0 already listed and leaves the first
        // characteristics in place.
        if ("0" !in manager.cameraIdList) shadowOf(manager).addCamera("0", characteristics)
    }
}
