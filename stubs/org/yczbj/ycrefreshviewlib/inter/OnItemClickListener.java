// Stand-in for YCRefreshViewLib's OnItemClickListener (org.yczbj.ycrefreshviewlib.inter), which no registry here serves: a row was tapped.
package org.yczbj.ycrefreshviewlib.inter;

public interface OnItemClickListener {
    void onItemClick(int position);
}
