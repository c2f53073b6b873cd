// Stand-in for aliya banner's item click listener: position is the page's index in the data.
package com.aliya.view.banner;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
