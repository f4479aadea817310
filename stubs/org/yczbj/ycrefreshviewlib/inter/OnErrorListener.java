// Stand-in for YCRefreshViewLib's OnErrorListener (org.yczbj.ycrefreshviewlib.inter), which no registry here serves: the error footer was
// shown or tapped.
package org.yczbj.ycrefreshviewlib.inter;

public interface OnErrorListener {
    void onErrorShow();

    void onErrorClick();
}
