/*
 * Stores HTTP response bodies on disk in a DiskLruCache with one value per entry, keyed by the MD5
 * of the URL, or of the URL with the post data appended. saveCache writes each entry as a 4-byte
 * body length, an 8-byte save time in milliseconds and then the body. loadCache reads the same
 * layout back into a CacheData, turning the time into a Date. Both methods return quietly when the
 * disk cache failed to open. A failure while writing aborts the edit, so a half-written entry is
 * never committed.
 */
package com.za.house.network.http;

import com.jakewharton.disklrucache.DiskLruCache;
import com.za.house.util.ByteUtils;
import com.za.house.util.MD5Util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;

class HttpClientCache {
    /**
     * Passed to DiskLruCache as the app version, which throws away existing entries when it
     * changes on open.
     */
    private static final int VERSION = 201105;

    private DiskLruCache diskLruCache;

    public HttpClientCache(File cacheDirectory, int maxSize) throws IOException {
        // With valueCount 1, every entry is written and read through stream index 0. maxSize is in
        // bytes, and least-recently-used entries are evicted beyond it.
        diskLruCache = DiskLruCache.open(cacheDirectory, VERSION, 1, maxSize);
    }

    /**
     * A null post_data keys on the URL alone, so a GET and a POST with data to the same URL are
     * stored apart.
     */
    private static String urlToKey(String url, String post_data) {
        if (post_data != null) {
            return MD5Util.MD5(url + post_data);
        } else {
            return MD5Util.MD5(url);
        }
    }

    public void saveCache(String url, String post_data, String content) {

        // Encodes with the platform default charset, which matches the new String(bytes) decoding
        // done by HttpCacheManager's readers.
        saveCache(url, post_data, content.getBytes());
    }

    /**
     * Synchronized so that saves on this instance do not interleave. DiskLruCache.edit returns
     * null while another edit of the key is open, and then nothing is written.
     */
    public synchronized void saveCache(String url, String post_data, byte[] content) {

        if (diskLruCache == null) {
            return;
        }

        String key = urlToKey(url, post_data);
        DiskLruCache.Editor editor = null;
        OutputStream os = null;
        try {
            editor = diskLruCache.edit(key);
            if (editor != null) {
                os = editor.newOutputStream(0);

                int len = content == null ? 0 : content.length;

                byte[] lenb = new byte[4];
                // Length goes first, so a 300-byte body starts with 300 in lenb, then the time.
                ByteUtils.intToByte(lenb, 0, len);

                // 获取当前时间作为序列化开始标示
                final long start_time = (new Date()).getTime();
                byte[] timeb = new byte[8];
                ByteUtils.longToByte(timeb, 0, start_time);

                os.write(lenb);
                os.write(timeb);
                os.write(content);
                // commit publishes the entry, and flush writes the journal so the entry is still
                // found after a restart.
                editor.commit();
                diskLruCache.flush();
            }

        } catch (Throwable e) {
            e.printStackTrace();
            // Aborting discards the partly written value instead of leaving the edit open.
            if (editor != null) {
                try {
                    editor.abort();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        } finally {
            if (os != null) {
                try { os.close(); } catch (IOException ignored) { }
            }
        }
    }

    static class CacheData {
        Date cacheTime;
        byte[] content;
    }

    static class CacheTextData {
        Date cacheTime;
        byte[] content;
    }

    public CacheData loadCache(String url, String post_data) {

        CacheData data = null;
        if (diskLruCache == null) {
            return data;
        }

        String key = urlToKey(url, post_data);
        DiskLruCache.Snapshot snapshot = null;
        try {
            snapshot = diskLruCache.get(key);
        } catch (IOException e) {
            return data;
        }
        // A miss returns null, the same as a read error.
        if (snapshot == null) {
            return null;
        }

        InputStream is = null;
        try {
            is = snapshot.getInputStream(0);
            // Reads the 12-byte header in the order saveCache wrote it: length, then time.
            byte[] lenb = new byte[4];
            byte[] timeb = new byte[8];
            is.read(lenb);
            is.read(timeb);

            int len = ByteUtils.byteToInt(lenb, 0);
            long cacheSavaTime = ByteUtils.byteToLong(timeb, 0);

            data = new CacheData();
            data.cacheTime = new Date(cacheSavaTime);
            // A stored length of 0 leaves content null.
            if (len > 0) {
                data.content = new byte[len];
                is.read(data.content);
            }
            is.close();
            is = null;
        } catch (Throwable e) {
            e.printStackTrace();
            data = null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return data;
    }

}
