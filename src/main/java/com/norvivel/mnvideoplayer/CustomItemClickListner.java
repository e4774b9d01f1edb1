/*
 * Callback that adapter rows use to report taps and long presses by position.
 */
package com.norvivel.mnvideoplayer;

import android.view.View;

public interface CustomItemClickListner {
    public void onItemClick(View v,int position);
    public void onItemLongClick(int position);

}
