/*
 * Overflow callback handed to DoubleWidthLengthFilter for ReleaseMessage. It shows a short toast
 * and does nothing else.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.util.DoubleWidthLengthFilter;
import com.velrania.hotshops.util.ToastUtil;

/**
 * 发布信息长度溢出回调
 */
class lengthExceededListener implements DoubleWidthLengthFilter.OnOverflowListener {
    final ReleaseMessage activity;

    lengthExceededListener(ReleaseMessage activity) {
        this.activity = activity;
    }

    @Override
    public void onOverflow() {
        // The application context is used for the toast rather than the activity itself.
        ToastUtil.showShort(activity.getApplicationContext(), "消息长度已达最大值");
    }
}
