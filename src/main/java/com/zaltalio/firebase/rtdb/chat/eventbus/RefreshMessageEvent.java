/*
 * Wraps the filtered message list that DoubtHandler hands to its DataListener after each change to
 * the room's messages node.
 */
package com.zaltalio.firebase.rtdb.chat.eventbus;

import com.zaltalio.firebase.rtdb.chat.models.ChatMessageModel;

import java.util.List;

public class RefreshMessageEvent {

  /**
   * Left null until DoubtHandler sets it. The list it sets is built fresh on every database
   * change.
   */
  public List<ChatMessageModel> mMessages;

  public List<ChatMessageModel> getmMessages() {
    return mMessages;
  }

  public void setmMessages(List<ChatMessageModel> mMessages) {
    this.mMessages = mMessages;
  }
}
