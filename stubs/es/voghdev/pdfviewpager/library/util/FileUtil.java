// Stand-in for PdfViewPager's FileUtil (es.voghdev.pdfviewpager), which no registry here serves.
package es.voghdev.pdfviewpager.library.util;

public final class FileUtil {
    private FileUtil() {
    }

    /** The last path segment of url, without query or fragment ("https://h/a/b.pdf?x=1" gives "b.pdf"). */
    public static String extractFileNameFromURL(String url) {
        if (url == null) return "";
        String path = url;
        int cut = path.indexOf('#');
        if (cut >= 0) path = path.substring(0, cut);
        cut = path.indexOf('?');
        if (cut >= 0) path = path.substring(0, cut);
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
