/*
 * Recursive helpers over a file tree: one deletes a directory bottom-up, and the other adds up
 * file sizes.
 */
package com.quavator.chuanmeinews.util;

import java.io.File;

public class FileUtils {

    /**
     * 删除文件夹及其下所有文件
     */
    public static void deleteDir(File dir) {
        // Children go first because File.delete removes only empty directories; no delete result
        // is checked.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                deleteDir(file);
            }
        }
        dir.delete();
    }

    /**
     * 路径下所有文件的字节数，路径不存在时为 0
     */
    public static long getCacheSize(String path) {
        return getSize(new File(path));
    }

    private static long getSize(File file) {
        File[] files = file.listFiles();
        // listFiles returns null for plain files and for missing paths; a file counts its length
        // and anything else counts 0. Example: a folder holding a 100-byte file and a subfolder
        // with a 50-byte file gives 150.
        if (files == null) {
            return file.isFile() ? file.length() : 0;
        }
        long size = 0;
        for (File child : files) {
            size += getSize(child);
        }
        return size;
    }
}
