// Stand-in for PdfViewPager's PDFPagerAdapter (es.voghdev.pdfviewpager), which no registry here serves:
// pages of a PDF file drawn with android.graphics.pdf.PdfRenderer, one image per page.
package es.voghdev.pdfviewpager.library.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.io.File;
import java.io.IOException;

/**
 * Opens the PDF once in the constructor and holds the descriptor and renderer until close()
 * releases them; each page the pager asks for is drawn into a new white bitmap scaled to the
 * container's width. If opening fails, both are released again and getCount gives 0, so the pager
 * shows no pages instead of failing.
 */
public class PDFPagerAdapter extends PagerAdapter {
    private static final String TAG = "PDFPagerAdapter";

    private final Context context;
    private ParcelFileDescriptor descriptor;
    private PdfRenderer renderer;

    /** pdfPath is a full path, or a file name in the app's cache folder, where RemotePDFViewPager saves. */
    public PDFPagerAdapter(Context context, String pdfPath) {
        this.context = context;
        File file = new File(pdfPath);
        if (!file.isAbsolute()) {
            file = new File(context.getCacheDir(), pdfPath);
        }
        try {
            descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(descriptor);
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "cannot open " + file, e);
            close();
        }
    }

    @Override
    public int getCount() {
        return renderer == null ? 0 : renderer.getPageCount();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setBackgroundColor(Color.WHITE);
        Bitmap bitmap = renderPage(position, container.getWidth());
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    /** Draws one page at the given width (its own width at twice its size when the pager is not laid out yet). */
    private Bitmap renderPage(int position, int width) {
        if (renderer == null) return null;
        try (PdfRenderer.Page page = renderer.openPage(position)) {
            float scale = width > 0 ? (float) width / page.getWidth() : 2f;
            int bitmapWidth = Math.max(1, (int) (page.getWidth() * scale));
            int bitmapHeight = Math.max(1, (int) (page.getHeight() * scale));
            Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            return bitmap;
        } catch (RuntimeException e) {
            Log.e(TAG, "cannot draw page " + position, e);
            return null;
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /** Releases the renderer and the open file. */
    public void close() {
        if (renderer != null) {
            renderer.close();
            renderer = null;
        }
        if (descriptor != null) {
            try {
                descriptor.close();
            } catch (IOException e) {
                Log.e(TAG, "cannot close the file", e);
            }
            descriptor = null;
        }
    }
}
