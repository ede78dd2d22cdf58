package com.za.house.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 清除缓存
 */

public class DataCleanUtils {


    /**
     *
     * @param context
     * @return
     * @throws Exception
     * 获取手机 缓存文件大小
     */

    public static String getTotalCacheSize(Context context) throws Exception {
        // Sums the internal cache directory and, only when external storage is mounted, the
        // external cache directory, then formats the total. For example, 1572864 bytes gives
        // "1.50M".
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    /**
     * 清除手机SD卡缓存文件夹和应用缓存文件夹
     * @param context
     */
    public static void clearAllCache(Context context) {
        // Deletes both cache directories themselves, not just their contents. The external one is
        // deleted only when storage is mounted.
        deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * Works depth-first, because a non-empty directory cannot be deleted: children go before their
     * parent. It stops at the first child that fails and returns false, as it does for a null dir.
     */
    private static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir != null && dir.delete();
    }

    /**
     * @param file
     * @return
     * @throws Exception
     *  获取文件夹大小
     */

    public static long getFolderSize(File file) throws Exception {
        // Recursive byte total of regular files. If listing fails (listFiles gives null for a
        // non-directory or unreadable folder), the exception is caught and the size counted so far
        // is returned, so such a folder counts as zero.
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     *
     * 格式化单位
     *
     * @param size
     * @return
     */
    public static String getFormatSize(double size) {
        // Units step by 1024 and are rounded half-up to two decimals. For
        // example, 1536 bytes gives "1.50K" and 512 bytes gives "0.50K".
        double kiloByte = size / 1024;
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Double.toString keeps the short decimal form, so rounding works on that value rather
            // than the full binary expansion of the double.
            return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "K";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(megaByte));
            return result1.setScale(2,BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(gigaByte));
            return result2.setScale(2,BigDecimal.ROUND_HALF_UP).toPlainString() + "G";
        }
        BigDecimal result3 = new BigDecimal(teraBytes);
        return result3.setScale(2,BigDecimal.ROUND_HALF_UP).toPlainString() + "T";
    }

}
