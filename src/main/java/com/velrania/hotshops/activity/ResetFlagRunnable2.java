/*
 * When run, sets BindingPhoneActivity's sending flag back to false, the same reset the no-network
 * callback performs.
 */
package com.velrania.hotshops.activity;

class ResetFlagRunnable2 implements Runnable {

   final BindingPhoneActivity activity;

   ResetFlagRunnable2(BindingPhoneActivity activity) {
    this.activity=activity;
   }

   @Override
   public void run() {
      activity.sending = false;
   }

}
