// Stand-in for PdfViewPager's RemotePDFViewPager (es.voghdev.pdfviewpager), which no registry here serves:
// made for a PDF's address, it downloads the PDF into the app's cache folder (named as
// FileUtil.extractFileNameFromURL gives it) and tells the listener, where PDFPagerAdapter can open it by that name.
package es.voghdev.pdfviewpager.library;

import android.content.Context;

import java.io.File;

import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.remote.DownloadFileOkHttp;
import es.voghdev.pdfviewpager.library.util.FileUtil;

public class RemotePDFViewPager {

    public RemotePDFViewPager(Context context, String pdfUrl, DownloadFile.Listener listener) {
        String fileName = FileUtil.extractFileNameFromURL(pdfUrl);
        File destination = new File(context.getCacheDir(), fileName);
        new DownloadFileOkHttp(listener).download(pdfUrl, destination.getAbsolutePath());
    }
}
