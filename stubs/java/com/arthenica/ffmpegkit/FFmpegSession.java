// Stand-in for FFmpegKit's com.arthenica.ffmpegkit.FFmpegSession (FFmpegKit is not served by Maven Central).
package com.arthenica.ffmpegkit;

/** One finished FFmpeg run: its arguments, return code and console output. */
public class FFmpegSession {
    private final String[] arguments;
    private final ReturnCode returnCode;
    private final String output;

    FFmpegSession(String[] arguments, ReturnCode returnCode, String output) {
        this.arguments = arguments;
        this.returnCode = returnCode;
        this.output = output;
    }

    public String[] getArguments() {
        return arguments;
    }

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public String getOutput() {
        return output;
    }
}
