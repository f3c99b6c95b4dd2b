/*
 * Keeps a text cache as a UTF-8 file in the Distance/cache folder under external storage.
 * writeFile always writes the file named by CACHE_FILE_NAME. readFile reads any name in that
 * folder, so passing CACHE_FILE_NAME returns what was written. Neither method throws: failures are
 * printed and logged, then writeFile returns with no signal and readFile returns null.
 */
package com.rj36.distance.tools;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

/**
 * 创建简介:<p>文件读写工具</p>
 */
public class FileTool {
 
    // 定义文件
    static final String FOLDER = "Distance";
    
    /**
     * Name of the only file writeFile produces; readers pass it to readFile to reach that same
     * file.
     */
    public static final String CACHE_FILE_NAME = "user.cache";
    
    
    /**
     * 定义写入文件内容
     * 
     * @param stringToWrite
     */
    public void writeFile(String stringToWrite) {
        // 写文件，即保存
        // 创建文件
        String foldername = Environment.getExternalStorageDirectory().getPath() + File.separator 
        					+ FOLDER + File.separator  + "cache" + File.separator;
        File folder = new File(foldername);
        if (folder != null) {
            // Gives up silently only if the folder is absent, cannot be created and still is not a
            // directory afterwards, which covers another caller creating it in between.
            if (!folder.exists() && !folder.mkdirs() && !folder.isDirectory()) {
                return;
            }
            String filename = foldername + CACHE_FILE_NAME;
            File file = new File(filename);
            if (file != null) {
                // The previous cache is removed first, so the file holds only the new string and
                // never a mix with older content.
                if (file.exists()) {// 文件存在则删除
                    file.delete();
                }
                // 建立新文件
                OutputStreamWriter os = null;
                try {
                    os = new OutputStreamWriter(
                            new FileOutputStream(file), "utf-8");
                    try {
                        os.write(stringToWrite);
                        os.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        // Closing the writer also closes the wrapped FileOutputStream; a failure
                        // while closing is ignored.
                        if (os != null) {
                            try {
                                os.close();
                            } catch (IOException e) {
                            }
                        }
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    Log.d(FileTool.class.getName(), e.getMessage());
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Log.d(FileTool.class.getName(), e.getMessage());
                }

            }
        }
    }
 
    /**
     * 读文件
     * 
     * @param fileName
     */
    public String readFile(String fileName) {
        // 读文件
        String path = Environment.getExternalStorageDirectory().getPath() + File.separator 
				+ FOLDER + File.separator  + "cache" + File.separator + fileName;
        // Stays null on every early return, so a missing file, an unopenable file or a failed
        // buffer setup all read as null.
        String rs = null;
        File file = new File(path);
        String filecontent = null;
        if (file != null && file.exists()) {
            InputStreamReader is = null;
            FileInputStream fi;
            try { // 读文件
                fi = new FileInputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Log.d(FileTool.class.getName(),
                        "Error: Input File not find!  " + e.getMessage());
                return rs;
            }
            java.nio.CharBuffer charBuffer = null;
            try {
                // The buffer is sized in chars from the byte count; UTF-8 never decodes to more
                // chars than bytes, so a 10-byte file needs at most 10 chars.
                charBuffer = java.nio.CharBuffer.allocate(fi.available());
            } catch (IOException e) {
                e.printStackTrace();
                Log.d(FileTool.class.getName(),
                        "Error: CharBuffer initial failed!  " + e.getMessage());
                return rs;
            }
            try {
                is = new InputStreamReader(fi, "utf-8"); // 规定编码方式
                try {
                    if (charBuffer != null) {
                        // A single read call fills the buffer as far as the reader returns; an
                        // empty file leaves position at 0 and yields an empty string rather than
                        // null.
                        is.read(charBuffer);
                    }
                    // 只取实际读到的字符，多字节字符会使缓冲区末尾留空
                    filecontent = new String(charBuffer.array(), 0, charBuffer.position());
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.d(FileTool.class.getName(), e.getMessage());
                } finally {
                    if (is != null) {
                        try {
                            // Closing the reader already closes fi, so the extra close has no
                            // further effect.
                            is.close();
                            fi.close();
                        } catch (IOException e) {
                        }
                    }
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                Log.d(FileTool.class.getName(), e.getMessage());
            }
        }
        Log.d(FileTool.class.getName(), "readFile filecontent = " + filecontent);
        rs = filecontent;
        return rs;
    }
}
