/*
 * Collects stream, file and image helpers. The readers drain a Reader or InputStream into a String
 * and return an empty string on IOException; the size, count and delete helpers walk directory
 * trees recursively, with deletion emptying directories rather than removing them. compressImage
 * decodes a photo, re-encodes it as JPEG at a quality chosen by file size, writes it under
 * mll/image on external storage through writeBytesToFile, and on Samsung devices rotates the
 * written copy by 90 degrees and rewrites it.
 */
package com.rallelin.mllmattress.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Environment;

import com.facebook.drawee.backends.pipeline.Fresco;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.CharArrayWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.text.DecimalFormat;

public class FileUtils {


    public static String readText(Reader reader) {
        BufferedReader bufferedReader = new BufferedReader(reader);
        CharArrayWriter writer = new CharArrayWriter();
        final char[] buffer = new char[1024];
        int n = 0;
        try {
            // n starts at 0, so the first pass writes nothing; each later pass writes the chunk
            // just read, and the loop stops when read returns -1 at end of stream.
            while (n >= 0) {
                writer.write(buffer, 0, n);
                n = bufferedReader.read(buffer);
            }
            return new String(writer.toCharArray());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Only the writer is closed here; the caller's Reader, wrapped by the BufferedReader,
            // stays open.
            closeQuietly(writer);
        }

        return "";
    }

    public static String readStreamAsString(InputStream in, String charsetName) {
        if (in == null) {
            return "";
        }
        String result = "";
        BufferedInputStream bufferedInputStream = new BufferedInputStream(in);
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();

            byte[] buffer = new byte[1024];
            int len;
            while ((len = bufferedInputStream.read(buffer)) >= 0) {
                byteArrayOutputStream.write(buffer, 0, len);
            }
            // An unknown charset name raises UnsupportedEncodingException, an IOException, so the
            // method then returns the empty string.
            result = new String(byteArrayOutputStream.toByteArray(), charsetName);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Only the byte buffer is closed; the InputStream passed in stays open for the caller.
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (IOException e) {
                }
            }
        }

        return result;
    }

    /**
     * Null is ignored and a close failure is only printed.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 递归计算文件或目录的大小（字节）
     */
    public static long directorySize(File f) {
        long size = 0;
        if (f == null || !f.exists()) {
            return size;
        }
        if (f.isDirectory()) {
            // A directory whose listing fails gives a null array and adds nothing; a null or
            // missing path has already returned 0.
            File[] files = f.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    if (file.isDirectory()) {
                        size = size + directorySize(file);
                    } else {
                        size = size + file.length();
                    }
                }
            }
        } else {
            size = size + f.length();
        }
        return size;
    }

    public static long countFiles(File dir) {
        File[] files = dir.listFiles();
        // Each entry counts once; for a subdirectory the recursive count is added and 1
        // subtracted, so only non-directories count: 2 files plus a subfolder with 3 files gives 3
        // + 3 - 1 = 5.
        long count = files.length;
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                count += countFiles(files[i]);
                count--;
            }
        }
        return count;
    }

    /**
     * 转换文件大小
     */
    public static String formatSize(long size) {
        // Two decimals are kept and each unit above bytes divides by another 1024, so 1536 gives
        // "1.50K"; zero is handled apart because "#.00" formats it as ".00".
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString;
        if (size < 1024) {
            if (size == 0) {
                fileSizeString = "0.00B";
            } else {
                fileSizeString = df.format((double) size) + "B";
            }
        } else if (size < 1048576) {
            fileSizeString = df.format((double) size / 1024) + "K";
        } else if (size < 1024 * 1024 * 1024) {
            fileSizeString = df.format((double) size / (1024 * 1024)) + "M";
        } else {
            fileSizeString = df.format((double) size / (1024 * 1024 * 1024)) + "G";
        }
        return fileSizeString;
    }

    /**
     * 递归删除文件（文件夹本身保留）
     */
    public static void deleteRecursive(File fileOrDirectory) {
        if (!fileOrDirectory.exists()) {
            // A missing path is only logged, with no exception.
            AppLog.info("file not find", "删除文件不存在");
            return;
        }
        if (fileOrDirectory.isFile()) {
            fileOrDirectory.delete();
        } else if (fileOrDirectory.isDirectory()) {
            // Children are deleted but this directory is kept, so the tree is left as empty
            // folders.
            File[] children = fileOrDirectory.listFiles();
            if (children != null && children.length > 0) {
                for (File child : children) {
                    deleteRecursive(child);
                }
            }
        } else {
            // Reached for an entry that exists but is neither a regular file nor a directory.
            fileOrDirectory.delete();
        }
    }

    public static void deleteTwoPaths(String path1, String path2) {
        File path1File = new File(path1);
        File path2File = new File(path2);
        // path2 is cleared before path1; a missing path is skipped here without the log line
        // deleteRecursive would write.
        if (path2File.exists()) {
            deleteRecursive(path2File);
        }
        if (path1File.exists()) {
            deleteRecursive(path1File);
        }
    }

    public static void deletePath(String path) {
        File dir = new File(path);
        deleteRecursive(dir);
    }

    public static String compressImage(File f) {
        String imagePath = null;
        Bitmap bitmap = null;
        try {
            // Fresco's memory caches are cleared and a collection requested before the full
            // decode, to make room for the bitmap.
            Fresco.getImagePipeline().clearMemoryCaches();
            System.gc();
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // ARGB_4444 stores 2 bytes per pixel instead of 4, and files over 1000 KB are decoded
            // at half width and height.
            options.inPreferredConfig = Bitmap.Config.ARGB_4444;
            if (f.length() / 1024 > 1000) {
                options.inSampleSize = 2;
            } else {
                options.inSampleSize = 1;
            }
            bitmap = BitmapFactory.decodeFile(f.getPath(), options);
            // Quality falls as the source grows: over 2000 KB gives 20, over 1000 KB 40, over 500
            // KB 60, over 200 KB 80, otherwise 100; a 1500 KB file thus gets sample size 2 and
            // quality 40.
            int quality = 0;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // 按文件大小选择压缩质量(100表示不压缩)
            if (f.length() / 1024 > 2000) {//大于2M
                quality = 20;
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            } else if (f.length() / 1024 > 1000) {//大于1M小于2M
                quality = 40;
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            } else if (f.length() / 1024 > 500) {//大于500K小于1M
                quality = 60;
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            } else if (f.length() / 1024 > 200) {//大于200K小于500K
                quality = 80;
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            } else {//小于200K
                quality = 100;
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            }
            bitmap.recycle();
            System.gc();

            // The output keeps the source file name in mll/image, so two sources with the same
            // name write to the same output file.
            File tempFile = new File(Environment.getExternalStorageDirectory(), "mll/image/" + f.getName());
            writeBytesToFile(baos.toByteArray(), new File(Environment.getExternalStorageDirectory(), "mll/image/").getPath(), f.getName());
            baos.close();

            // On Samsung devices the written file is read back, rotated 90 degrees, re-encoded at
            // quality 100 and written over the same path.
            if ("samsung".equalsIgnoreCase(Build.BRAND)) {
                FileInputStream is = new FileInputStream(tempFile);
                Bitmap img = BitmapFactory.decodeStream(is);// 创建输入流将图片转化为bitmap
                is.close();
                System.gc();
                // 创建操作图片用的matrix对象
                Matrix matrix = new Matrix();
                // 旋转图片 角度
                matrix.postRotate(90);
                // 创建新的图片
                Bitmap bitmap2 = Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, true);
                img.recycle();
                System.gc();
                ByteArrayOutputStream baos2 = new ByteArrayOutputStream();
                bitmap2.compress(Bitmap.CompressFormat.JPEG, 100, baos2);
                bitmap2.recycle();
                System.gc();

                writeBytesToFile(baos2.toByteArray(), new File(Environment.getExternalStorageDirectory(), "mll/image/").getPath(), f.getName());
                baos2.close();
            }

            // writeBytesToFile only prints its own errors, so this path is returned even if the
            // write failed; an exception raised in this method instead leaves null.
            imagePath = tempFile.getAbsolutePath();
        } catch (Exception ex) {
            ex.printStackTrace();

        }
        return imagePath;
    }


    public static void writeBytesToFile(byte[] bytes, String path, String fileName) {
        BufferedOutputStream bos = null;
        FileOutputStream fos = null;
        File dir = null;
        File file = null;

        try {
            dir = new File(path);
            if (!dir.exists()) {//判断文件目录是否存在
                dir.mkdirs();
            }
            // Missing directories were created just above, and an existing file with this name is
            // overwritten.
            file = new File(path + File.separator + fileName);
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            bos.write(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing the buffered stream flushes its bytes before the file stream is closed.
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }
}
