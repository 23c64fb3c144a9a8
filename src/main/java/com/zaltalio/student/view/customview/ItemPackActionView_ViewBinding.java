/*
 * Connects the seven view fields of an ItemPackActionView to the children with their ids, and
 * clears them on unbind. Each field is looked up by id in source, which the one-argument
 * constructor sets to the view itself; a missing child, or one of the wrong type, makes the lookup
 * throw with the field name in the message.
 */
package com.zaltalio.student.view.customview;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppButton;
import com.zaltalio.common.view.customview.AppTextView;

public class ItemPackActionView_ViewBinding implements Unbinder {
  public ItemPackActionView target;

  @UiThread
  public ItemPackActionView_ViewBinding(ItemPackActionView target) {
    this(target, target);
  }

  @UiThread
  public ItemPackActionView_ViewBinding(ItemPackActionView target, View source) {
    this.target = target;

    // The field name and the id differ here: bookNameAppTextView is bound to the product_type_name
    // view, so layout changes must keep that id.
    target.bookNameAppTextView = Utils.findRequiredViewAsType(source, R.id.product_type_name, "field 'bookNameAppTextView'", AppTextView.class);
    target.packGroupNameAppTextView = Utils.findRequiredViewAsType(source, R.id.pack_group_name, "field 'packGroupNameAppTextView'", AppTextView.class);
    target.packNameAppTextView = Utils.findRequiredViewAsType(source, R.id.pack_name, "field 'packNameAppTextView'", AppTextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.root_card, "field 'cardView'", CardView.class);
    target.actionButton = Utils.findRequiredViewAsType(source, R.id.action_button, "field 'actionButton'", AppButton.class);
    target.publisherNameAppTextView = Utils.findRequiredViewAsType(source, R.id.publisher_name, "field 'publisherNameAppTextView'", AppTextView.class);
    target.lockedContentLayout = Utils.findRequiredViewAsType(source, R.id.locked_content_layout, "field 'lockedContentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemPackActionView target = this.target;
    // Only one unbind is allowed; the second finds target null and throws. After unbind every
    // field is null, so populateViews or setOnClickListener on the view would throw
    // NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bookNameAppTextView = null;
    target.packGroupNameAppTextView = null;
    target.packNameAppTextView = null;
    target.cardView = null;
    target.actionButton = null;
    target.publisherNameAppTextView = null;
    target.lockedContentLayout = null;
  }
}
