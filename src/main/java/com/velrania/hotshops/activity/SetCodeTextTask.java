/*
 * Runnable that writes its stored text onto the code view chosen by codeType, reached through the
 * holder's activity: 0 targets getCodeView, 1 targets voiceButton, and other values do nothing.
 */
package com.velrania.hotshops.activity;

class SetCodeTextTask implements Runnable {
    final CountdownThread2 holder;
    private final String text;

    SetCodeTextTask(CountdownThread2 countdownThread, String text) {
        this.holder = countdownThread;
        this.text = text;
    }

    @Override
    public void run() {
        switch (this.holder.activity.codeType) {
            case 0:
                this.holder.activity.getCodeView.setText(this.text);
                return;
            case 1:
                this.holder.activity.voiceButton.setText(this.text);
                return;
            default:
                return;
        }
    }
}
