// Stand-in for the native pdfium library behind android.graphics.pdf.PdfRenderer, which Robolectric does not load.
// Under SDK 35 PdfRenderer hands its file to PdfProcessor: this shadow of it reads the page count (the /Type /Page
// objects) and each page's size in points (its /MediaBox, or the one its page tree gives) from the PDF's own text.
// Rendering leaves the bitmap as it is (blank). Compressed object streams are not read.
package com.example.shendu;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.LoadParams;
import android.graphics.pdf.PdfProcessor;
import android.graphics.pdf.RenderParams;
import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Implements(value = PdfProcessor.class, isInAndroidSdk = false)
public class ShadowPdfProcessor {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private static final Pattern PAGES = Pattern.compile("/Type\\s*/Pages(?![A-Za-z])");
    private static final String NUMBER = "\\s*(-?[0-9.]+)";
    private static final Pattern MEDIA_BOX = Pattern.compile("/MediaBox\\s*\\[" + NUMBER + NUMBER + NUMBER + NUMBER + "\\s*\\]");

    /** Width and height of each page in the file's order, null where the page takes the page tree's size. */
    private final List<int[]> pages = new ArrayList<>();
    private int[] treeSize = {612, 792};

    @Implementation
    protected void create(ParcelFileDescriptor input, LoadParams params) throws IOException {
        FileInputStream in = new FileInputStream(input.getFileDescriptor());
        in.getChannel().position(0);
        String pdf = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        if (!pdf.startsWith("%PDF")) throw new IOException("Unable to load the document!");
        pages.clear();
        for (String object : pdf.split("endobj")) {
            Matcher box = MEDIA_BOX.matcher(object);
            boolean sized = box.find();
            if (PAGE.matcher(object).find()) pages.add(sized ? size(box) : null);
            else if (sized && PAGES.matcher(object).find()) treeSize = size(box);
        }
    }

    private static int[] size(Matcher box) {
        float[] v = new float[4];
        for (int i = 0; i < 4; i++) v[i] = Float.parseFloat(box.group(i + 1));
        return new int[]{Math.round(Math.abs(v[2] - v[0])), Math.round(Math.abs(v[3] - v[1]))};
    }

    private int[] page(int index) {
        return pages.get(index) != null ? pages.get(index) : treeSize;
    }

    @Implementation
    protected int getNumPages() {
        return pages.size();
    }

    @Implementation
    protected int getPageWidth(int index) {
        return page(index)[0];
    }

    @Implementation
    protected int getPageHeight(int index) {
        return page(index)[1];
    }

    @Implementation
    protected void retainPage(int index) {
    }

    @Implementation
    protected void releasePage(int index) {
    }

    @Implementation
    protected void renderPage(int index, Bitmap bitmap, Rect clip, Matrix transform, RenderParams params, boolean hideTextAnnotations) {
    }

    @Implementation
    protected void ensurePdfDestroyed() {
        pages.clear();
    }
}
