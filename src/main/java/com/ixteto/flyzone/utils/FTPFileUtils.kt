/*
 * Copies files to and from an FTP server with Apache Commons Net, using a host and port read from
 * system properties and a fixed login. Each public call opens its own session through connectFTP,
 * switches to passive mode and does one transfer. A finally block then logs out and disconnects.
 * Downloads are written to a .tmp sibling, which replaces the target only when retrieval reports
 * success. Both entry points catch exceptions, log the stack trace and return false.
 */
package com.ixteto.flyzone.utils

import android.util.Log

import com.ixteto.util.log.IxtetoLog

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

import kotlin.jvm.JvmStatic

import org.apache.commons.net.ftp.FTP
import org.apache.commons.net.ftp.FTPClient
import org.apache.commons.net.ftp.FTPFile
import org.apache.commons.net.ftp.FTPReply

object FTPFileUtils {

    private val tag = "FTPFileUtils"
    private val FTP_HOST = System.getProperty("ixteto.ftp.host", "192.168.1.1")
    private val FTP_PORT = Integer.getInteger("ixteto.ftp.port", 21)
    private const val FTP_PWD = "FTP_PASSWORD_PLACEHOLDER"
    private const val FTP_NAME = "root"

    @JvmStatic
    fun downloadFtpFile(remoteFile: String, localFile: String): Boolean {
        var result: Boolean
        try {
            // If login fails this returns false; the apply block only logs, because false.apply
            // yields false itself.
            val ftpClient: FTPClient = connectFTP() ?: return false.apply {
                log("ftp登录失败")
            }
            ftpClient.enterLocalPassiveMode()
            // Binary mode keeps the bytes as they are, while FTP's default ASCII type may rewrite
            // line endings.
            ftpClient.setFileType(FTP.BINARY_FILE_TYPE)
            // Download into a temporary file; the target is replaced only on success.
            val otaBackup = File("$localFile.tmp")
            if (otaBackup.exists()) {
                otaBackup.delete()
            }
            otaBackup.createNewFile()
            val out = FileOutputStream(otaBackup)
            result = try {
                // An empty listing counts as a missing file and returns false early, but the
                // finally block still closes the stream and disconnects.
                val existFiles: Array<FTPFile> = ftpClient.listFiles(remoteFile)
                if (existFiles.isEmpty()) {
                    log("ftp文件不存在: $remoteFile")
                    return false
                }
                log("ftp下载文件开始: $remoteFile ; $localFile")
                // retrieveFile's boolean becomes the value of the try expression and so becomes
                // result.
                ftpClient.retrieveFile(remoteFile, out)
            } finally {
                out.flush()
                out.close()
                disconnectFtp(ftpClient)
            }
            log("ftp下载文件返回: $result")
            if (result) {
                val backOta = File(localFile)
                if (backOta.exists()) {
                    backOta.delete()
                }
                otaBackup.renameTo(File(localFile))
            }
        } catch (e: Exception) {
            // This also catches exceptions from connect and login, because connectFTP does not
            // catch them.
            log("ftp下载文件异常: ${Log.getStackTraceString(e)}")
            return false
        }
        return result
    }

    /**
     * Returns null and disconnects when the reply code after login is not a positive completion
     * (2xx), so callers get only a logged-in client.
     */
    private fun connectFTP(): FTPClient? {
        val ftpClient = FTPClient()
        var isSuccess = true
        ftpClient.connect(FTP_HOST, FTP_PORT)
        val loginResult: Boolean = ftpClient.login(FTP_NAME, FTP_PWD)
        log("ftp登录: $loginResult")

        val replyCode: Int = ftpClient.getReplyCode()
        log("ftp登录返回码: $replyCode")
        if (!FTPReply.isPositiveCompletion(replyCode)) {
            isSuccess = false
            ftpClient.disconnect()
        }
        return if (isSuccess) {
            ftpClient
        } else null
    }

    private fun disconnectFtp(ftpClient: FTPClient) {
        val loginOut = ftpClient.logout()
        log("ftp退出登录: $loginOut")
        ftpClient.disconnect()
    }

    @JvmStatic
    fun ftpUploadFile(localFile: File): Boolean {
        return try {
            val ftpClient: FTPClient = connectFTP() ?: return false
            ftpClient.enterLocalPassiveMode()
            val inputStream = FileInputStream(localFile)
            try {
                val remoteTargetDir = "/data/ixteto/flyZone"
                log("ftp上传文件开始: $remoteTargetDir ; ${localFile.name}")
                // If the directory cannot be entered, it is created but not entered; this works
                // because targetFilePath is absolute.
                var changeDir: Boolean = ftpClient.changeWorkingDirectory(remoteTargetDir)
                log("ftp切换目录返回: $changeDir")
                if (!changeDir){
                    val createDir: Boolean = ftpClient.makeDirectory(remoteTargetDir)
                    log("ftp创建目录返回: $createDir")
                }
                val targetFilePath = "$remoteTargetDir/${localFile.name}"
                // Any old remote copy is deleted first; a false result, for example when no file
                // exists, is only logged.
                val deleteFile: Boolean = ftpClient.deleteFile(targetFilePath)
                log("ftp删除文件返回: $deleteFile")
                val result: Boolean = ftpClient.storeFile(targetFilePath, inputStream)
                log("ftp上传文件返回: $result")
                result
            } finally {
                inputStream.close()
                disconnectFtp(ftpClient)
            }
        } catch (e: Exception) {
            log("ftp上传文件异常: ${Log.getStackTraceString(e)}")
            false
        }
    }

    private fun log(msg: String) {
        IxtetoLog.debug_i(tag, msg)
    }
}
