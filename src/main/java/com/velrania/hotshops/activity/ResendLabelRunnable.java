/*
 * Resets the label of the button that codeType picks on the owner's activity: 0 for sendCodeView,
 * 1 for voiceButton. Any other value changes nothing.
 */
package com.velrania.hotshops.activity;

class ResendLabelRunnable implements Runnable {
    final CountdownThread3 owner;

    ResendLabelRunnable(CountdownThread3 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (owner.owner.codeType) {
            case 0:
                owner.owner.sendCodeView.setText("重新获取");
                break;
            case 1:
                owner.owner.voiceButton.setText("重新获取");
                break;
        }

    }
}
