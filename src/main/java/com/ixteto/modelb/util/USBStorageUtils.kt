/*
 * Lists removable storage volumes with their description and filesystem path, reading the path
 * through reflection on the volume's getPath method. A null context gives null. Below Android 7.0,
 * or when nothing removable is mounted, the result is an empty list.
 */
package com.ixteto.modelb.util

import android.content.Context
import android.os.Build
import android.os.storage.StorageManager
import java.lang.reflect.InvocationTargetException

object USBStorageUtils {

    /**
     * 查找USB设备路径
     * @return 结果USB插入设备的USBStorage列表，如果size==0则未插入USB设备
     */
    @JvmStatic
    fun getUSBStorage(context: Context?): List<USBStorage>? {
        if (context == null) {
            return null
        }
        val storageManager: StorageManager =
            context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
        val usbStorages = arrayListOf<USBStorage>()
        // 判断安卓版本
        // Android 7.0以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            // 遍历已挂载的设备
            storageManager.storageVolumes.forEach {
                // 判断设备为可移除设备
                if (it != null && it.isRemovable) {
                    // 获取设备描述
                    val volumeDesc = it.getDescription(context)
                    // 获取设备状态
                    val volumeState = it.state
                    val isEmulated = it.isEmulated
                    val isRemovable = it.isRemovable
                    // 利用反射获取真实路径

                    try {
                        val storageVolumeClazz = it.javaClass
                        // The runtime class is resolved by name, and getDeclaredMethod only finds
                        // a getPath declared on that exact class, not an inherited one.
                        val getVolumePath = storageVolumeClazz.name.let { name ->
                            Class.forName(name)
                        }.getDeclaredMethod("getPath")
                        // Access is enabled just around the invoke and reset after the volume has
                        // been recorded.
                        getVolumePath.isAccessible = true
                        val path = getVolumePath.invoke(it) as String
                        usbStorages.add(USBStorage(volumeDesc, path))
                        getVolumePath.isAccessible = false
                    } catch (e: ClassNotFoundException) {
                        // Any of these failures skips only this volume; the loop moves on to the
                        // next one.
                        e.printStackTrace()
                    } catch (e: NoSuchMethodException) {
                        e.printStackTrace()
                    } catch (e: IllegalAccessException) {
                        e.printStackTrace()
                    } catch (e: InvocationTargetException) {
                        e.printStackTrace()
                    }
                }
            }
        }
        // Empty means no removable volume was found or reflection failed for every one.
        return usbStorages
    }

}
