/*
 * Delayed task that scrolls the selected-class list to position selectedClasses.size(), one past
 * the last selected class.
 */
package com.velrania.hotshops.activity;

class ScrollToBottomRunnable implements Runnable {
    final ClassPickItemClickListener listener;

    ScrollToBottomRunnable(ClassPickItemClickListener classPickItemClickListener) {
        this.listener = classPickItemClickListener;
    }

    public void run() {
        this.listener.activity.classesList.setSelection(this.listener.activity.selectedClasses.size());
    }
}
