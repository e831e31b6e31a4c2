/*
 * Runs BindingPhoneActivity's resend countdown off the UI thread. Once a second it posts a
 * CountdownTickRunnable labelled 60s, 59s and so on down to 1s. After the last tick it posts a
 * CountdownResetRunnable.
 */
package com.velrania.hotshops.activity;

class CountdownThread extends Thread
{
    final BindingPhoneActivity activity;
    
    CountdownThread(final BindingPhoneActivity activity) {
        this.activity=activity;
    }
    
    @Override
    public void run() {
        for (int i = 60; i > 0; --i) {
            final String s = i + "s";
            try {
            	activity.runOnUiThread(new CountdownTickRunnable(this, s));
                sleep(1000L);
            }
            catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
        activity.runOnUiThread(new CountdownResetRunnable(this));
    }
}
