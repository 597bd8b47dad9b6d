// Stand-in for the qxq ActivityAnimator: activity transition animations (AnimationActivity calls it by reflection).
package com.qxq.utils;

import android.app.Activity;

public class ActivityAnimator {
    public ActivityAnimator() {
    }

    /** Back transition: the previous screen slides in from the left while this one leaves to the right. */
    public void stackBackAnimation(Activity activity) {
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
