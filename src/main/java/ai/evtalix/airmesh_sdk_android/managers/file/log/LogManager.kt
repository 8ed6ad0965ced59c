/*
 * Writes each string passed to log as one line of a file through logback. start builds a
 * message-only encoder and a file appender, then attaches the appender to the logger named
 * loggerName. The constructor creates the directory and calls start, so an instance logs as soon
 * as it exists. stop halts the encoder and the appender.
 */
package ai.evtalix.airmesh_sdk_android.managers.file.log

import ch.qos.logback.classic.LoggerContext
import ch.qos.logback.classic.encoder.PatternLayoutEncoder
import ch.qos.logback.classic.spi.ILoggingEvent
import ch.qos.logback.core.FileAppender

import java.io.File

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class LogManager(private val loggerName: String,
                 private val directoryPath: String,
                 private val filePath: String) : ILogManager {
    private val loggerContext = LoggerFactory.getILoggerFactory() as LoggerContext
    private var encoder : PatternLayoutEncoder? = null
    private var appender : FileAppender<ILoggingEvent>? = null
    private var logger : Logger? = null

    init {
        // Ensure that the directory exists.
        val directory = File(directoryPath)
        if (!directory.exists()) {
            directory.mkdirs()
        }

        // Start logbacks.
        start()
    }

    override fun start() {
        // Create Pattern Layout Encoder.
        this.encoder = PatternLayoutEncoder()
        encoder?.context = loggerContext
        // Only the message and a newline are written, with no timestamp or level, so each call
        // adds the data followed by a line break.
        encoder?.pattern = "%msg%n"
        encoder?.start()

        // Create File Appender.
        this.appender = FileAppender<ILoggingEvent>()
        appender?.context = loggerContext
        appender?.file = filePath
        appender?.encoder = encoder
        appender?.start()

        // Create logback implementation.
        val localLogger = LoggerFactory.getLogger(loggerName) as ch.qos.logback.classic.Logger
        localLogger.addAppender(appender)
        this.logger = localLogger
    }

    override fun log(data: String) {
        logger?.info(data)
    }

    override fun stop() {
        encoder?.stop()
        appender?.stop()
    }
}
