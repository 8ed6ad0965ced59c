/*
 * Saves files, streams and bitmaps into the shared media store so they show up in the system
 * gallery. Every path ends in the InputStream or Bitmap saveToAlbum, which inserts a row through
 * insertMediaImage, opens an output stream on the returned Uri, writes the bytes and then calls
 * finishPending. On Q and later the row is placed by RELATIVE_PATH and inserted with IS_PENDING
 * set to 1, which finishPending clears. Before Q a concrete DATA path is picked and renamed until
 * nothing matches it, then handed back through OutputFileTaker so finishPending can record its
 * size and request a media scan.
 */
@file:JvmName("SystemAlbum")

package com.ixteto.modelblib.util

import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.MediaStore.Images
import android.provider.MediaStore.Video
import com.ixteto.util.log.IxtetoLog
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/*
 * 用以操作系统相册
 */

private const val TAG = "SystemAlbum"
private val ALBUM_DIR = Environment.DIRECTORY_PICTURES
/**
 * Used by the String and File entry points, so those return at once and do the copy on an IO
 * thread.
 */
private val albumScope = CoroutineScope(Dispatchers.IO)

/**
 * MIME_VIDEO is used for .mov names, and MIME_IMAGE is the fallback for any other unmatched
 * suffix.
 */
const val MIME_IMAGE = "image/*"
const val MIME_VIDEO = "video/*"
const val MIME_PNG = "image/png"
const val MIME_JPG = "image/jpg"
const val MIME_MP4 = "video/mp4"

/**
 * Treats the receiver as a path and keeps the file's own name as the display name. The copy itself
 * runs in a second coroutine launched by copyToAlbum, so this catch only covers work done before
 * that launch.
 */
fun String.saveToAlbum(context: Context, relativePath: String? = null) {
    albumScope.launch(Dispatchers.IO) {
        try {
            val file = File(this@saveToAlbum)
            file.copyToAlbum(context, file.name, relativePath)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/**
 * fileName, not the file's real name, decides the MIME type, the Pictures or Movies root and the
 * stored name.
 */
fun File.copyToAlbum(context: Context, fileName: String, relativePath: String? = null) {
    albumScope.launch(Dispatchers.IO) {
        // A missing or unreadable source only logs a warning, and no media row is created.
        if (!canRead() || !exists()) {
            IxtetoLog.w(TAG, "check: read file error: $this")
            return@launch
        }
        IxtetoLog.d(TAG, "copy file to album ${this@copyToAlbum.absolutePath}")
        FileInputStream(this@copyToAlbum).saveToAlbum(context, fileName, relativePath)
    }
}

/**
 * Runs on the calling thread. Any exception is printed and swallowed, so the caller gets no result
 * or error back.
 */
fun InputStream.saveToAlbum(context: Context, fileName: String, relativePath: String? = null) {
    try {
        val resolver = context.contentResolver
        val taker = OutputFileTaker()
        val insertUri = insertMediaImage(resolver, fileName, relativePath, taker)
        if (insertUri == null) {
            IxtetoLog.w(TAG, "insert: error: uri == null")
            return
        }

        val out = outputStream(insertUri, resolver) ?: return
        // The nested use blocks close both the output and the input stream. finishPending runs
        // only after copyTo has returned.
        out.use {
            use {
                copyTo(out)
                finishPending(insertUri, context, resolver, taker.file)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Returns the inserted Uri, or null when the insert or opening the stream fails. Exceptions from
 * compress are not caught here.
 */
fun Bitmap.saveToAlbum(
    context: Context,
    fileName: String,
    relativePath: String? = null,
    quality: Int = 75
): Uri? {
    val resolver = context.contentResolver
    val taker = OutputFileTaker()

    val insertUri = insertMediaImage(resolver, fileName, relativePath, taker)
    if (insertUri == null) {
        IxtetoLog.w(TAG, "insert: error: uri == null")
        return null
    }

    val out = outputStream(insertUri, resolver) ?: return null
    out.use {
        val format =
            if (fileName.endsWith(".png")) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
        compress(format, quality, out)
        finishPending(insertUri, context, resolver, taker.file)
    }
    return insertUri
}

/**
 * Only FileNotFoundException becomes null; other exceptions reach the caller.
 */
private fun outputStream(insertUri: Uri, resolver: ContentResolver): OutputStream? {
    return try {
        resolver.openOutputStream(insertUri)
    } catch (e: FileNotFoundException) {
        IxtetoLog.e(TAG, "save: open stream error: $e")
        null
    }
}

/**
 * Before Q, outputFile is the path chosen by insertMediaImage. Its length fills SIZE, and a scan
 * broadcast lets the gallery index it. On Q and later, clearing IS_PENDING makes the finished item
 * visible to other apps.
 */
private fun finishPending(
    insertUri: Uri,
    context: Context,
    resolver: ContentResolver,
    outputFile: File?
) {
    val values = ContentValues()
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        if (outputFile != null) {
            values.put(MediaStore.MediaColumns.SIZE, outputFile.length())
        }
        resolver.update(insertUri, values, null, null)

        @Suppress("DEPRECATION")
        context.sendBroadcast(
            Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                insertUri
            )
        )
    } else {
        values.put(MediaStore.MediaColumns.IS_PENDING, 0)
        resolver.update(insertUri, values, null, null)
    }
}

private fun insertMediaImage(
    resolver: ContentResolver,
    fileName: String,
    relativePath: String?,
    outputFileTaker: OutputFileTaker? = null
): Uri? {
    val values = ContentValues()
    val mimeType = when {
        fileName.endsWith(".mov", true) -> MIME_VIDEO
        fileName.endsWith(".mp4", true) -> MIME_MP4
        fileName.endsWith(".jpg", true) -> MIME_JPG
        fileName.endsWith(".png", true) -> MIME_PNG
        else -> MIME_IMAGE
    }
    values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
    // The MediaStore date columns are in seconds, so the milliseconds are divided by 1000.
    val new = System.currentTimeMillis() / 1000
    values.put(MediaStore.MediaColumns.DATE_ADDED, new)
    values.put(MediaStore.MediaColumns.DATE_MODIFIED, new)

    val rootDir =
        if (isVideoFile(fileName)) Environment.DIRECTORY_MOVIES else Environment.DIRECTORY_PICTURES

    val insertUri: Uri
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // For example, relativePath "Ixteto" becomes "Pictures/Ixteto", or "Movies/Ixteto" for a .mp4
        // or .mov name.
        val _relativePath = if (relativePath != null) {
            "$rootDir/$relativePath"
        } else {
            rootDir
        }
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, _relativePath)
        // Keeps the item hidden while its bytes are still being written.
        values.put(MediaStore.MediaColumns.IS_PENDING, 1)

        insertUri = if (isVideoFile(fileName)) {
            Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        } else {
            Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        }
    } else {
        val _path = Environment.getExternalStoragePublicDirectory(rootDir)
        val nextFile = if (relativePath != null) File(_path, relativePath) else _path

        // If the target directory is missing and cannot be created, the function returns null and
        // the caller stops.
        if (!nextFile.exists() && !nextFile.mkdirs()) {
            IxtetoLog.e(TAG, "save: error: can't create Pictures directory")
            return null
        }
        var file = File(nextFile, fileName)
        val fileNameWithoutExtension = file.nameWithoutExtension
        val fileExtension = file.extension
        // Picks the first free name. If "a.jpg" is taken, it tries "a(1).jpg", then "a(2).jpg",
        // and so on.
        var uri = queryMediaImage28(resolver, file.absolutePath)
        var count = 1
        while (uri != null) {
            file = File(
                nextFile, "$fileNameWithoutExtension(${count++}).$fileExtension"
            )
            uri = queryMediaImage28(resolver, file.absolutePath)
        }

        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
        values.put(MediaStore.MediaColumns.DATA, file.absolutePath)
        // Reports the final, possibly renamed file so finishPending can read its size.
        outputFileTaker?.apply { this.file = file }

        insertUri = if (isVideoFile(fileName)) {
            Video.Media.EXTERNAL_CONTENT_URI
        } else {
            Images.Media.EXTERNAL_CONTENT_URI
        }
    }
    // A null result means the insert failed, and both callers check for it.
    return resolver.insert(insertUri, values)
}

private fun isVideoFile(fileName: String): Boolean {
    return fileName.endsWith(".mov", true) || fileName.endsWith(".mp4", true)
}

/**
 * Returns non-null when the path is already used, either as a readable file on disk or as the DATA
 * of a row in the images collection. It always returns null on Q and later, so the rename loop
 * runs only before Q.
 */
private fun queryMediaImage28(
    resolver: ContentResolver,
    imagePath: String
): Uri? {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) return null

    val imageFile = File(imagePath)
    if (imageFile.canRead() && imageFile.exists()) {
        IxtetoLog.d(TAG, "query: path: $imagePath exists")
        // The file Uri only serves as a non-null "taken" marker for the loop.
        return Uri.fromFile(imageFile)
    }
    val contentUri = Images.Media.EXTERNAL_CONTENT_URI
    val cursor =
        resolver.query(
            contentUri,
            arrayOf(MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA),
            MediaStore.Images.ImageColumns.DATA + " == ?",
            arrayOf(imagePath),
            null
        )
    cursor?.use { c ->
        while (c.moveToNext()) {
            val idx = c.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID)
            // The first matching row is enough to report the path as taken.
            return ContentUris.withAppendedId(contentUri, c.getLong(idx)).apply {
                IxtetoLog.d(TAG, "query: path: $imagePath exists uri: $this")
            }
        }
    }
    return null
}
