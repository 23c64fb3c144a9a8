/*
 * Holds one comment as plain fields with getters and setters: the author's username, display name
 * and initials, the message text, a uuid, a created_at timestamp, and flags for processed, safe
 * and passport. The adapter matches rows by uuid, picks the display by safe and the bubble
 * background by username. The fragment uses the created_at of a batch's last item as its paging
 * cursor.
 */
package com.zaltalio.student.hashliveplayer.comments;

public class HLPlayerCommentsModel {
  public String username;
  public long created_at;
  public String message;
  public String uuid;
  public String display_name;
  public String user_initials;
  public boolean processed;
  public boolean safe;
  public boolean user_has_passport;

  public boolean isUser_has_passport() {
    return user_has_passport;
  }

  public void setUser_has_passport(boolean user_has_passport) {
    this.user_has_passport = user_has_passport;
  }

  public boolean isSafe() {
    return safe;
  }

  public void setSafe(boolean safe) {
    this.safe = safe;
  }

  public boolean isProcessed() {
    return processed;
  }

  public void setProcessed(boolean processed) {
    this.processed = processed;
  }

  public String getUser_initials() {
    return user_initials;
  }

  public void setUser_initials(String user_initials) {
    this.user_initials = user_initials;
  }

  /**
   * Public no-argument constructor that lets callers create an empty instance and fill it through
   * the setters or fields.
   */
  public HLPlayerCommentsModel() {
  }

  public String getUsername() {
    return username;
  }

  public void setUsername(String username) {
    this.username = username;
  }

  public long getCreated_at() {
    return created_at;
  }

  public void setCreated_at(long created_at) {
    this.created_at = created_at;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public String getUuid() {
    return uuid;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }

  public String getDisplay_name() {
    return display_name;
  }

  public void setDisplay_name(String display_name) {
    this.display_name = display_name;
  }
}
