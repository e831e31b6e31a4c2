/*
 * Posted to the UI thread when CountdownThread ends. It puts the retry label on the control named
 * by the activity's codeType: sendText for 0 and voiceButton for 1. Any other codeType changes
 * nothing.
 */
package com.velrania.hotshops.activity;

class CountdownResetRunnable implements Runnable
{
    final CountdownThread countdown;
    
    CountdownResetRunnable(final CountdownThread countdown) {
        this.countdown=countdown;
    }
    
    @Override
    public void run() {
        switch (countdown.activity.codeType) {
            case 0: {
                countdown.activity.sendText.setText("重新获取");
                break;
            }
            case 1: {
                countdown.activity.voiceButton.setText("重新获取");
                break;
            }
        }
    }
}
