// Stand-in for LRecyclerView's (com.github.jdsjlzx, not served) item click callback: position counts data rows only.
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
