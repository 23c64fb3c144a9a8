/*
 * Wires a PlayerCustomView to its layout. The constructor finds the view with id
 * youtube_player_view under the source and stores it in the target's youTubePlayerView field, and
 * unbind clears that field again.
 */
package com.zaltalio.student.hashliveplayer.player;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public class PlayerCustomView_ViewBinding implements Unbinder {
  public PlayerCustomView target;

  @UiThread
  public PlayerCustomView_ViewBinding(PlayerCustomView target) {
    this(target, target);
  }

  @UiThread
  public PlayerCustomView_ViewBinding(PlayerCustomView target, View source) {
    this.target = target;

    target.youTubePlayerView = Utils.findRequiredViewAsType(source, R.id.youtube_player_view, "field 'youTubePlayerView'", YouTubePlayerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerCustomView target = this.target;
    // A binding can be cleared only once, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.youTubePlayerView = null;
  }
}
