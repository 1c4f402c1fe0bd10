/*
 * Callback contract for a tap or long press on a positioned item.
 */
package com.sydalor;

import android.view.View;

public interface ClickListener {
    void onClick(View view, int position);

    void onLongClick(View view, int position);


}
