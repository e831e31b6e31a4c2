/*
 * Orders FeedbackAdvice items by ascending time, so a message at time 100 sorts before one at 200.
 * The raw Comparator casts both arguments, so the list being sorted must hold only FeedbackAdvice
 * objects.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.bean.FeedbackAdvice;

import java.util.Comparator;

/**
 * 时间排序
 */
class FeedbackAdviceTimeComparator implements Comparator {
    final FeedbackAdviceActivity activity;

    FeedbackAdviceTimeComparator(FeedbackAdviceActivity feedbackAdviceActivity) {
        activity = feedbackAdviceActivity;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareAdvices((FeedbackAdvice) lhs, (FeedbackAdvice) rhs);
    }

    public int compareAdvices(FeedbackAdvice lhs, FeedbackAdvice rhs) {
        return Long.compare(lhs.getTime(), rhs.getTime());
    }
}
