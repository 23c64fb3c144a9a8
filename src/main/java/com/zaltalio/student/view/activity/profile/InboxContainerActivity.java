/*
 * Shows the inbox screen with the default title turned off and the layout's own title view set to
 * the inbox string, and closes when the close button is tapped.
 */
package com.zaltalio.student.view.activity.profile;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltalio.R;
import com.zaltalio.common.view.activity.BaseActivity;
import com.zaltalio.common.view.customview.AppTextView;

public class InboxContainerActivity extends BaseActivity {

  @BindView(R.id.title)
  public AppTextView titleAppTextView;

  @Override
  public int getLayoutResource() {
    return R.layout.activity_inbox_container;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    disableTitle();
    titleAppTextView.setText(R.string.profile_inbox);
  }

  /**
   * This id comes from com.zaltalio.now.R, not from the com.zaltalio.R imported above.
   */
  @OnClick(com.zaltalio.now.R.id.closeButton)
  public void onBackClicked() {
    finish();
  }

}
