/*
 * Legal screen with a fixed title, a close button and two links. One link opens the privacy policy
 * and the other opens the terms of service, choosing the tutor terms when the caller passed the
 * source "tutor" through startActivity.
 */
package com.zaltalio.common.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltalio.R;
import com.zaltalio.common.utils.kotlin.AppUtils;
import com.zaltalio.common.view.customview.AppTextView;

public class LegalActivity extends BaseActivity {

    /**
     * Key under which startActivity stores the caller's source; onTosClicked reads it back.
     */
    public static String EXTRA_SOURCE = "EXTRA_SOURCE";

    @BindView(R.id.title)
    public AppTextView titleAppTextView;

    /**
     * A source of "tutor" later selects the tutor terms, and other sources select the general
     * terms.
     */
    public static void startActivity(Context context, String source){
        Intent intent = new Intent(context, LegalActivity.class);
        intent.putExtra(EXTRA_SOURCE, source);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        disableTitle();
        setUpToolBar();
    }

    public final void setUpToolBar() {
        titleAppTextView.setText(R.string.title_legal);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_legal;
    }

    @OnClick(com.zaltalio.now.R.id.closeButton)
    public void onBackClicked(){
        finish();
    }

    @OnClick(R.id.textViewPrivacy)
    public void onPrivacyPolicyClicked(){
        AppUtils.showPrivacy(this);
    }

    @OnClick(R.id.textViewLegal)
    public void onTosClicked() {
        // hasExtra is checked first, so a launch without the extra goes to the general terms.
        if(getIntent().hasExtra(EXTRA_SOURCE) && getIntent().getStringExtra(EXTRA_SOURCE).equals("tutor")) {
            AppUtils.showToSTutor(this);
        } else {
            AppUtils.showToS(this);
        }
    }
}
