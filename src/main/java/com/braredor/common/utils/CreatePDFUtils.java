/*
 * Builds a PDF without a PDF library. Each image is first encoded as JPEG at quality 90 into two
 * parallel lists, one of bytes and one of pixel sizes. write then lays out the objects. Object 1
 * is the catalog, 2 the page tree and 3 the info dictionary. Page i takes three objects starting
 * at 4 + 3i: the page, its content stream and its image. Counter tracks how many bytes have been
 * written so far, which lets each object's start offset be recorded for the cross-reference table.
 * Null or recycled bitmaps add no page.
 */
package com.braredor.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Writes PDF files: one page per image, each image embedded as JPEG (DCTDecode), the page as
 * wide as A4 (595 pt) and as tall as the image's proportions give.
 */
public class CreatePDFUtils {
    /**
     * The A4 width in points; each page's height follows from its image's aspect ratio.
     */
    private static final float PAGE_WIDTH = 595f;

    /** A PDF of the bitmaps at pdfPath; title, when not empty, goes into the document info. */
    public static File saveBitmapForPdf(List<Bitmap> bitmaps, String pdfPath, String title) {
        List<byte[]> jpegs = new ArrayList<>();
        List<int[]> sizes = new ArrayList<>();
        for (Bitmap bitmap : bitmaps) {
            addPage(bitmap, jpegs, sizes);
        }
        return write(pdfPath, jpegs, sizes, title);
    }

    /** A PDF of the image files at pdfPath; files that cannot be read are left out. */
    public static File createPdf(String pdfPath, List<String> imagePaths) {
        List<byte[]> jpegs = new ArrayList<>();
        List<int[]> sizes = new ArrayList<>();
        for (String path : imagePaths) {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            addPage(bitmap, jpegs, sizes);
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
        return write(pdfPath, jpegs, sizes, "");
    }

    private static void addPage(Bitmap bitmap, List<byte[]> jpegs, List<int[]> sizes) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Every source is encoded as JPEG at fixed quality 90, and the bytes are embedded as they
        // are under DCTDecode.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        jpegs.add(out.toByteArray());
        // Stays index-aligned with jpegs, because write pairs the two lists by position.
        sizes.add(new int[]{bitmap.getWidth(), bitmap.getHeight()});
    }

    private static File write(String pdfPath, List<byte[]> jpegs, List<int[]> sizes, String title) {
        File file = new File(pdfPath);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        int count = jpegs.size();
        // Three fixed objects plus three per page, with slot 0 left for the free entry: 2 pages
        // give 10 slots, for objects 1 to 9.
        long[] offsets = new long[4 + 3 * count];
        try (Counter out = new Counter(new FileOutputStream(file))) {
            // The header, then a comment line of four non-ASCII bytes, which by PDF convention
            // marks the file as binary; text writes each char as a single byte.
            out.text("%PDF-1.4\n%\u00e2\u00e3\u00cf\u00d3\n");
            // Each offset is read just before its object is written, so it points at that object's
            // first byte.
            offsets[1] = out.count;
            out.text("1 0 obj\n<< /Type /Catalog /Pages 2 0 R >>\nendobj\n");
            StringBuilder kids = new StringBuilder();
            for (int i = 0; i < count; i++) {
                // The page objects are numbered 4, 7, 10 and so on, for pages 0, 1 and 2.
                kids.append(4 + 3 * i).append(" 0 R ");
            }
            offsets[2] = out.count;
            out.text("2 0 obj\n<< /Type /Pages /Kids [" + kids + "] /Count " + count + " >>\nendobj\n");
            offsets[3] = out.count;
            // The title is written as a hex string, so any character goes in without escaping.
            out.text("3 0 obj\n<< /Producer (qnscanocr)" + (title == null || title.isEmpty() ? "" : " /Title " + hexText(title)) + " >>\nendobj\n");
            for (int i = 0; i < count; i++) {
                int page = 4 + 3 * i;
                int w = sizes.get(i)[0];
                int h = sizes.get(i)[1];
                // Locale.US keeps a dot as the decimal separator, which PDF numbers need.
                String pw = String.format(Locale.US, "%.2f", PAGE_WIDTH);
                // The height in points is 595 * h / w: a 1000 x 1414 image gives 841.33.
                String ph = String.format(Locale.US, "%.2f", PAGE_WIDTH * h / w);
                offsets[page] = out.count;
                out.text(page + " 0 obj\n<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + pw + " " + ph + "]"
                        + " /Resources << /XObject << /Im0 " + (page + 2) + " 0 R >> >> /Contents " + (page + 1) + " 0 R >>\nendobj\n");
                // The cm operator scales the image's unit square to pw by ph, so the image fills
                // the whole MediaBox.
                String content = "q " + pw + " 0 0 " + ph + " 0 0 cm /Im0 Do Q";
                offsets[page + 1] = out.count;
                // Length counts chars, which equals bytes here because the content is plain ASCII.
                out.text((page + 1) + " 0 obj\n<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream\nendobj\n");
                byte[] jpeg = jpegs.get(i);
                offsets[page + 2] = out.count;
                // Width and Height are in image pixels; Length is the JPEG byte count, so a reader
                // knows where the stream ends.
                out.text((page + 2) + " 0 obj\n<< /Type /XObject /Subtype /Image /Width " + w + " /Height " + h
                        + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /DCTDecode /Length " + jpeg.length + " >>\nstream\n");
                out.write(jpeg);
                out.text("\nendstream\nendobj\n");
            }
            // startxref must give the byte offset at which "xref" begins.
            long xref = out.count;
            // Object 0 gets the required free entry. Each later entry is a 10-digit offset, and
            // every entry including its line end comes to 20 bytes, as the table format needs.
            StringBuilder table = new StringBuilder("xref\n0 " + offsets.length + "\n0000000000 65535 f \n");
            for (int i = 1; i < offsets.length; i++) {
                table.append(String.format(Locale.US, "%010d 00000 n \n", offsets[i]));
            }
            table.append("trailer\n<< /Size ").append(offsets.length).append(" /Root 1 0 R /Info 3 0 R >>\nstartxref\n")
                    .append(xref).append("\n%%EOF\n");
            out.text(table.toString());
        } catch (IOException e) {
            // An I/O failure is rethrown unchecked instead of returning a file.
            throw new RuntimeException(e);
        }
        return file;
    }

    /** A PDF text string in UTF-16 with its byte-order mark, written in hex. */
    private static String hexText(String text) {
        StringBuilder hex = new StringBuilder("<FEFF");
        // The UTF-16BE bytes follow the FEFF mark, two hex digits each. The 0xFF mask stops
        // negative bytes from sign-extending, so "A" becomes <FEFF0041>.
        for (byte b : text.getBytes(StandardCharsets.UTF_16BE)) {
            hex.append(String.format("%02X", b & 0xFF));
        }
        return hex.append('>').toString();
    }

    /** An output stream that counts the bytes written, for the cross-reference table. */
    private static class Counter extends OutputStream {
        private final OutputStream out;
        /**
         * The running byte total; write reads it directly to record offsets.
         */
        long count;

        Counter(OutputStream out) {
            this.out = out;
        }

        void text(String s) throws IOException {
            // ISO-8859-1 turns each char below 256 into exactly one byte, so the count grows by
            // one per char.
            write(s.getBytes(StandardCharsets.ISO_8859_1));
        }

        @Override
        public void write(int b) throws IOException {
            out.write(b);
            count++;
        }

        @Override
        public void write(byte[] b, int off, int len) throws IOException {
            out.write(b, off, len);
            count += len;
        }

        @Override
        public void close() throws IOException {
            // Closes the underlying file stream when the try-with-resources in write ends.
            out.close();
        }
    }
}
