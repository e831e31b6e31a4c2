/*
 * Sets sending back to false on the given AlterPhoneCompleteActivity each time it is run.
 */
package com.velrania.hotshops.activity;

class AlterPhoneResetRunnable implements Runnable {
    final AlterPhoneCompleteActivity activity;

    AlterPhoneResetRunnable(AlterPhoneCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity. sending = false;
    }
}
