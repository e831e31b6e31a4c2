/*
 * Puts the resend label back on one button of the holder's activity, chosen by codeType.
 */
package com.velrania.hotshops.activity;

class ResendLabelRunnable2 implements Runnable {

   final AlterPhoneCountdownThread holder;

   ResendLabelRunnable2(AlterPhoneCountdownThread holder) {
     this.holder=holder;
   }

   @Override
   public void run() {
      // 0 picks sendText and 1 picks voiceButton; any other value changes nothing.
      switch (holder.activity.codeType) {
         case 0:
           holder.activity.sendText.setText("重新获取");
            break;
         case 1:
           holder.activity.voiceButton.setText("重新获取");
            break;
      }
   }
}
