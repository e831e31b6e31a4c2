/*
 * Posted by CountdownThread once a second to show the remaining time, such as "42s". The label
 * goes to sendText when codeType is 0 and to voiceButton when it is 1. codeType is read when the
 * runnable runs, not when it was posted.
 */
package com.velrania.hotshops.activity;

class CountdownTickRunnable implements Runnable
{
    final CountdownThread countdown;
    private final String text;
    
    CountdownTickRunnable(final CountdownThread countdown, final String text) {
        this.countdown=countdown;
        this.text=text;
    }
    
    @Override
    public void run() {
        switch (countdown.activity.codeType) {
            case 0: {
                countdown.activity.sendText.setText(this.text);
                break;
            }
            case 1: {
                countdown.activity.voiceButton.setText(this.text);
                break;
            }
        }
    }
}
