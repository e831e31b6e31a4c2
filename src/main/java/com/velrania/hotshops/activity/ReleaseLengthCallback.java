/*
 * Shows a short toast saying the message has reached its maximum length whenever
 * DoubleWidthLengthFilter reports an overflow.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.util.DoubleWidthLengthFilter;
import com.velrania.hotshops.util.ToastUtil;

/**
 * 发布信息长度溢出回调
 */
class ReleaseLengthCallback implements DoubleWidthLengthFilter.OnOverflowListener {
    final ReleasePreviewActivity activity;

    ReleaseLengthCallback(ReleasePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOverflow() {
        ToastUtil.showShort(activity.getApplicationContext(), "消息长度已达最大值");
    }
}
