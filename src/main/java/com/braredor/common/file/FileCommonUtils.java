package com.braredor.common.file;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.braredor.BaseCommonApplication;
import com.braredor.common.weight.model.FileItemTableModel;
import com.braredor.common.weight.model.GeneralTableModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The app's files, all under its external files folder: exported files in getRootFilePath(), page
 * folders under getRootImagePath(flag). Inside a page folder getFileName(n) names the file of
 * role n: -1 the source as taken, 0 the cropped page (the base of filters and results), 2 the
 * processed result of a test paper, 5 the shadow-free variant, other n the filter variants.
 */
public class FileCommonUtils {
    /**
     * The last folder name handed out, so names strictly increase within the process.
     */
    private static final AtomicLong LAST_NAME = new AtomicLong();

    private static String dir(String name) {
        // A Context-free helper, so it relies on the Application instance set in onCreate.
        Context context = BaseCommonApplication.getInstance();
        File base = context.getExternalFilesDir(null);
        // External storage can be unavailable. The fallback is internal storage, so the root can
        // differ between calls as storage comes and goes.
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, name);
        // The mkdirs result is ignored, so an existing folder is fine.
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    /** The folder of exported files (PDF, xls), ending with a separator. */
    public static String getRootFilePath() {
        return dir("export");
    }

    /** The root of page folders: true for pages the app made, false for pages kept as imported. */
    public static String getRootImagePath(boolean flag) {
        return dir(flag ? "image" : "original");
    }

    /** The page's folder, ending with a separator. */
    public static String getAbsolutePath(FileItemTableModel item) {
        // Identical result and original paths place the page under "original"; otherwise it goes
        // under "image".
        return getRootImagePath(!item.getResultPath().equals(item.getOriginalPath())) + item.getResultPath() + File.separator;
    }

    /**
     * Example: 2 gives filter2.jpg.
     */
    public static String getFileName(int filterPos) {
        if (filterPos == -1) {
            return "original.jpg";
        }
        if (filterPos == 0) {
            return "page.jpg";
        }
        return "filter" + filterPos + ".jpg";
    }

    /** Makes a new page folder under getRootImagePath(flag) and gives its name. */
    public static String createImagePathGetFileName(boolean flag) {
        // Two calls in the same millisecond t get t and t+1.
        long name = System.currentTimeMillis();
        long last;
        do {
            last = LAST_NAME.get();
            if (name <= last) {
                name = last + 1;
            }
        } while (!LAST_NAME.compareAndSet(last, name));
        // The folder exists before its name is returned.
        new File(getRootImagePath(flag) + name).mkdirs();
        return String.valueOf(name);
    }

    /** Makes a new page folder and gives its path, ending with a separator. */
    public static String createImagePathGetFileNameToPath(boolean flag) {
        return getRootImagePath(flag) + createImagePathGetFileName(flag) + File.separator;
    }

    /**
     * Overwrites toFile and returns false on any IOException, possibly leaving a partial copy
     * behind.
     */
    public static boolean CopySdcardFile(String fromFile, String toFile) {
        File to = new File(toFile);
        if (to.getParentFile() != null) {
            to.getParentFile().mkdirs();
        }
        try (InputStream in = new FileInputStream(fromFile); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Writes the bitmap to filePath, PNG for a ".png" name and JPEG otherwise; false for no bitmap. */
    public static boolean saveBitmapToGallery(String filePath, Bitmap bitmap) {
        if (bitmap == null || filePath == null) {
            return false;
        }
        File file = new File(filePath);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            boolean png = filePath.toLowerCase().endsWith(".png");
            // Quality 95 affects JPEG only; PNG ignores it. The extension check ignores case, so
            // A.PNG is saved as PNG.
            return bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** As saveBitmapToGallery(path, bitmap); a relative path is taken under getRootImagePath(flag). */
    public static boolean saveBitmapToGallery(boolean flag, String filePath, Bitmap bitmap) {
        return saveBitmapToGallery(new File(filePath).isAbsolute() ? filePath : getRootImagePath(flag) + filePath, bitmap);
    }

    /** Writes the bitmap as fileName in the page folder named folder under getRootImagePath(flag). */
    public static boolean saveBitmapToGallery(boolean flag, String folder, String fileName, Bitmap bitmap) {
        return saveBitmapToGallery(getRootImagePath(flag) + folder + File.separator + fileName, bitmap);
    }

    /** Renames (or moves) a file. */
    public static boolean changeFileName(File oldFile, File newFile) {
        if (oldFile == null || newFile == null || !oldFile.exists()) {
            return false;
        }
        if (newFile.getParentFile() != null) {
            newFile.getParentFile().mkdirs();
        }
        // renameTo can fail across file systems. If the copy works but the delete fails, the
        // result is false and both files remain.
        if (oldFile.renameTo(newFile)) {
            return true;
        }
        return CopySdcardFile(oldFile.getAbsolutePath(), newFile.getAbsolutePath()) && oldFile.delete();
    }

    /** Deletes a file, or a folder with everything in it. */
    public static boolean delFolder(String path) {
        return path != null && delete(new File(path));
    }

    private static boolean delete(File file) {
        // listFiles gives null for a plain file. Children go first, because File.delete fails on a
        // non-empty folder.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // Only this entry's result is returned; failures on children are ignored.
        return file.delete();
    }

    /** The cropped, unfiltered page of each item (file 0), decoded at most 2000 px on a side. */
    public static List<Bitmap> getCertificateImageToOriginal(GeneralTableModel model) {
        List<Bitmap> list = new ArrayList<>();
        for (FileItemTableModel item : model.getFileItemTableModelList()) {
            String path = getAbsolutePath(item) + getFileName(0);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // Bounds only. A missing file leaves outWidth at -1, so the loop does not run and the
            // null bitmap is skipped.
            BitmapFactory.decodeFile(path, options);
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 2000) {
                // Powers of two match how the decoder rounds. For example, 4000x3000 gets sample
                // size 2 and decodes at 2000x1500.
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap != null) {
                list.add(bitmap);
            }
        }
        return list;
    }

    /** The text of a file, or null when it cannot be read. */
    public static String reader(String filePath) {
        if (filePath == null) {
            return null;
        }
        try (InputStream in = new FileInputStream(filePath)) {
            // The whole file is held in memory, then decoded as UTF-8.
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
