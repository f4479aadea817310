// Stand-in for YCRefreshViewLib's OnLoadMoreListener (org.yczbj.ycrefreshviewlib.inter), which no registry here serves: called when the
// load-more footer comes into view.
package org.yczbj.ycrefreshviewlib.inter;

public interface OnLoadMoreListener {
    void onLoadMore();
}
