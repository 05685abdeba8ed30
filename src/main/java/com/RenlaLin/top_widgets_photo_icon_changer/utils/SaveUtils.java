/*
 * Moves image data between content URIs, files and Bitmaps. It decodes a content URI into a
 * Bitmap, copies a content URI or a file into a target file in 4 KB chunks, and writes a Bitmap
 * out as JPEG or PNG. The methods are independent static helpers with no shared state. Most report
 * failure by returning null or false instead of throwing; the file-to-file copy is the exception
 * and passes IOException to its caller.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class SaveUtils {
    /**
     * Returns null in four cases: the URI is null, the resolver gives no stream, BitmapFactory
     * cannot decode the data, or opening or reading throws IOException.
     */
    public static Bitmap getBmContentUri(Context context, Uri uri) {
        Bitmap bitmap = null;
        if (uri == null) {
            return null;
        }
        try (InputStream inputStream = context.getContentResolver().openInputStream(uri)) {
            if (inputStream != null) {
                bitmap = BitmapFactory.decodeStream(inputStream);
            }
            return bitmap;
        } catch (IOException e) {
            return bitmap;
        }
    }

    /**
     * Returns false for a null file or URI, a null stream, or any exception during the copy. The
     * output file is opened, and so created or emptied, before the null-stream check runs.
     */
    public static boolean writeToFileFromContentUri(Context context, File file, Uri uri) {
        if (!(file == null || uri == null)) {
            try (InputStream openInputStream = context.getContentResolver().openInputStream(uri);
                 FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                if (openInputStream == null) {
                    return false;
                }
                byte[] bArr = new byte[4096];
                while (true) {
                    int read = openInputStream.read(bArr);
                    if (read == -1) {
                        break;
                    }
                    fileOutputStream.write(bArr, 0, read);
                }

                fileOutputStream.flush();
                fileOutputStream.close();
                openInputStream.close();
                return true;
            } catch (Exception e) {
            }
        }

        return false;
    }

    /**
     * Unlike the URI copy, failures here propagate as IOException to the caller, and the target is
     * overwritten from its start.
     */
    public static void writeToFileFromFile(File source, File target) throws IOException {
        try (FileInputStream fileInputStream = new FileInputStream(source);
             FileOutputStream fileOutputStream = new FileOutputStream(target)) {
            byte[] bArr = new byte[4096];
            while (true) {
                int read = fileInputStream.read(bArr);
                if (read == -1) {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    fileInputStream.close();
                    return;
                }
                fileOutputStream.write(bArr, 0, read);
            }
        }
    }

    public static boolean saveFileJPG(String stringFile, Bitmap bitmap) {
        boolean ok = false;

        try (FileOutputStream out = new FileOutputStream(stringFile)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            ok = true;

        } catch (IOException e) {
        }
        return ok;
    }

    public static boolean saveFile(String stringFile, Bitmap bitmap) {
        boolean ok = false;
        try (FileOutputStream out = new FileOutputStream(stringFile)) {
            // Bitmap.compress ignores the quality value for lossless PNG, so the 90 only has an
            // effect in the JPEG variant above.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            ok = true;
        } catch (IOException e) {
        }
        return ok;
    }
}
