/*
 * Receives a row position and an action code from the goods list's click listeners.
 */
package com.velrania.hotshops.adapter;

public interface OnItemActionListener {
    void onActionClick(int position, int type);
}
