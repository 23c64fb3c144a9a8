/*
 * Base for lecture cards. Each subclass names a layout through getLayout, and both constructors
 * inflate that layout into this RelativeLayout and bind it. decidePassportLockStart then sets the
 * two passport-lock views from a lecture model's flags.
 */
package com.zaltalio.student.view.customview.course;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.student.models.course.BaseLectureModel;

public abstract class BaseLectureView extends RelativeLayout {

  @BindView(R.id.passport_lock_icon) public ImageView passportLockIcon;
  @BindView(R.id.passport_lock_layout) public RelativeLayout passportLockLayout;

  public BaseLectureView(Context context) {
    super(context);
    init(context);
  }

  public abstract int getLayout();

  /**
   * Runs from the constructors, before any subclass field initializers or constructor bodies. An
   * override may therefore use only the context parameter, and it must call super to get the
   * layout inflated and bound.
   */
  public void init(Context context) {
    LayoutInflater inflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View view = inflater.inflate(getLayout(), this);
    ButterKnife.bind(this, view);
  }

  public BaseLectureView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  /**
   * The two flags act independently. A lecture that requires a passport and is still locked shows
   * both the layout and the icon, while an unlocked one shows the layout without the icon.
   */
  public void decidePassportLockStart(BaseLectureModel courseModel) {
    if (!courseModel.isRequiresPassport()) {
      passportLockLayout.setVisibility(GONE);
    } else {
      passportLockLayout.setVisibility(VISIBLE);
    }
    if (courseModel.isUnlocked()) {
      passportLockIcon.setVisibility(GONE);
    } else {
      passportLockIcon.setVisibility(VISIBLE);
    }
  }
}
