/*
 * Declares two callbacks an adapter implements: move a row from one position to another, and
 * remove the row at a position.
 */
package com.sydalor;

public interface ItemTouchHelperAdapter {

    void onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);

}
