/*
 * Runnable that puts the retry label on the code button chosen by the activity's codeType: 0 uses
 * getCodeView, 1 uses voiceButton, and any other value changes nothing.
 */
package com.velrania.hotshops.activity;

class ResetCodeTextTask implements Runnable {
    final CountdownThread2 holder;

    ResetCodeTextTask(CountdownThread2 countdownThread) {
        this.holder = countdownThread;
    }

    @Override
    public void run() {
        switch (this.holder.activity.codeType) {
            case 0:
                this.holder.activity.getCodeView.setText("重新获取");
                return;
            case 1:
                this.holder.activity.voiceButton.setText("重新获取");
                return;
            default:
                return;
        }
    }
}
