/*
 * Task that writes a countdown text to one of the owner's views: codeType 0 selects sendCodeView,
 * 1 selects voiceButton, and other values change nothing.
 */
package com.velrania.hotshops.activity;

class SetTextRunnable implements Runnable {
    final CountdownThread3 parent;
    private final String text;

    SetTextRunnable(CountdownThread3 countdownThread3, String str) {
        this.parent = countdownThread3;
        this.text = str;
    }

    public void run() {
        switch (this.parent.owner.codeType) {
            case 0:
                this.parent.owner.sendCodeView.setText(this.text);
                return;
            case 1:
                this.parent.owner.voiceButton.setText(this.text);
                return;
            default:
                return;
        }
    }
}
