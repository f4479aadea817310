// Stand-in for YCRefreshViewLib's OnNoMoreListener (org.yczbj.ycrefreshviewlib.inter), which no registry here serves: the "no more"
// footer was shown or tapped.
package org.yczbj.ycrefreshviewlib.inter;

public interface OnNoMoreListener {
    void onNoMoreShow();

    void onNoMoreClick();
}
