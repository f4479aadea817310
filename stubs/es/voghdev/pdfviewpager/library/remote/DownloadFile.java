// Stand-in for PdfViewPager's DownloadFile (es.voghdev.pdfviewpager), which no registry here serves.
package es.voghdev.pdfviewpager.library.remote;

/** Downloads a remote file; the Listener hears how it went, on the main thread. */
public interface DownloadFile {
    void download(String url, String destinationPath);

    interface Listener {
        /** The file at url is saved at destinationPath. */
        void onSuccess(String url, String destinationPath);

        void onFailure(Exception e);

        /** progress bytes of total so far (total is -1 when the server does not say). */
        void onProgressUpdate(int progress, int total);
    }
}
