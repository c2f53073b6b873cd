// Stand-in for aliya's item click listener: position is the index in the wrapped adapter.
package com.aliya.adapter.click;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View itemView, int position);
}
