// Stand-in for YCRefreshViewLib's OnItemChildClickListener (org.yczbj.ycrefreshviewlib.inter), which no registry here serves: a child view
// registered with BaseViewHolder.addOnClickListener was tapped in the row at position.
package org.yczbj.ycrefreshviewlib.inter;

import android.view.View;

public interface OnItemChildClickListener {
    void onItemChildClick(View view, int position);
}
