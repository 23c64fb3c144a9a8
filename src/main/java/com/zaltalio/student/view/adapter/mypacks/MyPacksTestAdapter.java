/*
 * Adds nothing to MyPacksBaseBookAdapter; the constructor hands both arguments straight to it.
 */
package com.zaltalio.student.view.adapter.mypacks;

import android.content.Context;

public class MyPacksTestAdapter extends MyPacksBaseBookAdapter {
    public MyPacksTestAdapter(Context context, MySubsBookTapListener mySubsBookTapListener) {
        super(context, mySubsBookTapListener);
    }
}
