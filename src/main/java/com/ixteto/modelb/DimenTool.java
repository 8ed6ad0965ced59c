/*
 * Build-time tool, run through main, that reads a base dimens.xml and scales every numeric dimen
 * by each factor. It writes one scaled copy per factor into the sw480dp, sw600dp and sw720dp
 * resource folders. genW builds all outputs in memory first, then Make prepares each target path,
 * and writeFile replaces its contents.
 */
package com.ixteto.modelb;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

class DimenTool {

    private static final int widthDp3 = 1024;
    private static final int heightDp4 = 768;
    private static final int widthDp9 = 1920;
    private static final int heightDp16 = 1080;

    public static void main(String[] args) {
        /**
         * dimens.xml 是 values/dimens.xml 默认值，基于某一种尺寸的分辨率
         * 第二个参数为 values/dimens.xml 路径 不要写错
         * 第三个参数为基于某一种尺寸的宽度，不要写错
         */
        genW(new float[]{1.2f, 1.5f, 1.65f}, new File("./app/src/main/res/values/dimens.xml"), 360);
    }

    /**
     * Factors map by index to the three output folders, so percent may hold at most three entries
     * or files.get fails. Every input line is copied into each buffer, and lines holding a dimen
     * get their value rewritten.
     */
    private static void genW(float[] percent, File file, int sw) {
        ArrayList<StringBuilder> sb = new ArrayList<>();
        ArrayList<File> files = new ArrayList<>();
        for (float p : percent) {
            sb.add(new StringBuilder());
        }
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            String tempString = null;
            while ((tempString = reader.readLine()) != null) {
                if (tempString.contains("</dimen>")) {
                    // For <dimen name="a">10dp</dimen>, start is <dimen name="a">, end is
                    // dp</dimen> and the parsed value is 10.0. The two characters before the
                    // closing tag are treated as the unit, so the unit must be exactly two
                    // characters long.
                    String start = tempString.substring(0, tempString.indexOf(">") + 1);
                    String end = tempString.substring(tempString.lastIndexOf("<") - 2);
                    Double value = Double.parseDouble(tempString.substring(tempString.indexOf(">") + 1,
                            tempString.indexOf("</dimen>") - 2));
                    for (int i = 0; i < percent.length; i++) {
                        // Scaled values are truncated, not rounded, to two decimals: 10.33 × 1.65
                        // ≈ 17.0445, times 100 ≈ 1704.4, cast to 1704, divided by 100 gives 17.04;
                        // 10 × 1.5 gives 15.0 and is written as 15.0dp.
                        sb.get(i).append(start).append(((float) ((int) (value * percent[i] * 100))) / 100f).append(end).append("\r\n");
                    }
                } else {
                    for (int i = 0; i < percent.length; i++) {
                        // Non-dimen lines such as the XML header, resources tags and comments pass
                        // through unchanged, each ending in CRLF.
                        sb.get(i).append(tempString).append("\r\n");
                    }
                }
            }
            reader.close();

            for (int i = 0; i < percent.length; i++) {
                switch (i) {
                    case 0:
                        files.add(new File("./app/src/main/res/values-sw480dp/dimens.xml"));
                        break;
                    case 1:
                        files.add(new File("./app/src/main/res/values-sw600dp/dimens.xml"));
                        break;
                    case 2:
                        files.add(new File("./app/src/main/res/values-sw720dp/dimens.xml"));
                        break;
                }
            }

            for (File file1 : files) {
                // Creates any missing parent folders and the file before writing, because
                // FileWriter does not create directories.
                Make(file1);
            }

            for (int i = 0; i < percent.length; i++) {
                writeFile(files.get(i), sb.get(i).toString());
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    private static void writeFile(File file, String sb) {
        PrintWriter out = null;
        try {
            out = new PrintWriter(new BufferedWriter(new FileWriter(file)));
            // println adds one more line separator after the buffer, which already ends in CRLF.
            out.println(sb);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (out != null) {
            out.close();
        }
    }

    private static void Make(File file) {
        try {
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
