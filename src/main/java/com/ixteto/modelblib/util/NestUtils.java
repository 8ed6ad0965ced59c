/*
 * Runs shell commands through sh or su and returns their exit code and output in a CommandResult.
 * execCmd writes the commands to the shell's stdin one per line, ends with exit, and waits for the
 * process. It then reads the output if asked, and in every case closes the streams and destroys
 * the process. GET_TEMP_CMD prints every thermal zone temperature file under sysfs.
 */
package com.ixteto.modelblib.util;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class NestUtils {

    private static NestUtils s_instance = null;
    public static final String GET_TEMP_CMD = "cat  /sys/devices/virtual/thermal/thermal_zone*/temp";

    public static NestUtils getInstance() {
        if (s_instance  == null) {
            s_instance = new NestUtils();
        }

        return s_instance;
    }

    private NestUtils() {

    }

    public static CommandResult execCmd(String[] commands, boolean isRoot, boolean isNeedResultMsg) {
        int result = -1;
        // Null or empty input returns code -1 with both messages null, without starting a process.
        if (commands == null || commands.length == 0) {
            return new CommandResult(result, null, null);
        }

        Process process = null;
        BufferedReader successResult = null;
        BufferedReader errorResult = null;
        StringBuilder successMsg = null;
        StringBuilder errorMsg = null;
        DataOutputStream os = null;
        try {
            process = Runtime.getRuntime().exec(isRoot ? "su" : "sh");
            os = new DataOutputStream(process.getOutputStream());
            for (String command : commands) {
                // Null entries are skipped rather than ending the run.
                if (command == null) {
                    continue;
                }
                os.write(command.getBytes());
                os.writeBytes("\n");
                os.flush();
            }
            // Sending exit ends the shell after the last command, which lets waitFor return; the
            // result is the shell's exit status.
            os.writeBytes("exit\n");
            os.flush();
            result = process.waitFor();
            // get command result
            if (isNeedResultMsg) {
                successMsg = new StringBuilder();
                errorMsg = new StringBuilder();
                successResult = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
                errorResult = new BufferedReader(new InputStreamReader(process.getErrorStream(), "UTF-8"));
                String line;
                // Lines are joined without separators, so output "a\nb" becomes "ab"; stdout is
                // read fully before stderr, and messages stay null when not requested or when an
                // exception comes first.
                while ((line = successResult.readLine()) != null) {
                    successMsg.append(line);
                }
                while ((line = errorResult.readLine()) != null) {
                    errorMsg.append(line);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeIO(os, successResult, errorResult);
            if (process != null) {
                process.destroy();
            }
        }

        return new CommandResult(
                result,
                successMsg == null ? null : successMsg.toString(),
                errorMsg == null ? null : errorMsg.toString());
    }

    private static void closeIO(DataOutputStream os, BufferedReader successResult, BufferedReader errorResult) {
        try {
            if (os != null) {
                os.close();
            }
            if (successResult != null) {
                successResult.close();
            }
            if (errorResult != null) {
                errorResult.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
