/*
 * Connects a PlayerFloatingCustomView to its layout. It stores the youtube_player_view in the
 * target's field and gives the close_button a click listener that calls the target's
 * onCloseButtonClicked. unbind clears the field, removes that listener and drops the button, and
 * it may run only once.
 */
package com.zaltalio.student.hashliveplayer.player;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public class PlayerFloatingCustomView_ViewBinding implements Unbinder {
  public PlayerFloatingCustomView target;

  /**
   * Kept so that unbind can later detach the click listener from the same close button view.
   */
  public View viewCloseButton;

  @UiThread
  public PlayerFloatingCustomView_ViewBinding(PlayerFloatingCustomView target) {
    this(target, target);
  }

  @UiThread
  public PlayerFloatingCustomView_ViewBinding(final PlayerFloatingCustomView target, View source) {
    this.target = target;

    View view;
    target.youTubePlayerView = Utils.findRequiredViewAsType(source, R.id.youtube_player_view, "field 'youTubePlayerView'", YouTubePlayerView.class);
    view = Utils.findRequiredView(source, R.id.close_button, "method 'onCloseButtonClicked'");
    viewCloseButton = view;
    // The debouncing listener collapses rapid repeated taps into a single close callback.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerFloatingCustomView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.youTubePlayerView = null;

    viewCloseButton.setOnClickListener(null);
    viewCloseButton = null;
  }
}
