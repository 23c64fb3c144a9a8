/*
 * Carries one lesson status code from DoubtHandler to bus subscribers. The int constants are the
 * codes, and each event holds one of them. Depending on the constructor used, an event also
 * carries an optional text message or an arbitrary payload object, and subscribers switch on the
 * code to pick it up.
 */
package com.zaltalio.firebase.rtdb.chat.eventbus;

public class LessonActionEvent {

  public static final int CONNECTED = 0;
  public static final int DISCONNECTED = 1;
  public static final int TUTOR_FOUND = 2;
  public static final int LESSON_STARTED = 3;
  public static final int LESSON_ENDED = 4;
  public static final int LESSON_TIME_WARNING = 5;
  public static final int TYPING_INDICATOR = 6;
  public static final int TNF = 7;
  public static final int NEW_MESSAGE_IN_ROOM = 8;
  public static final int NEW_LESSON = 9;
  public static final int DISPLAY_USER_DATA = 10;
  public static final int DISPLAY_QUESTION_DATA = 11;
  public static final int START_TIMER = 12;
  public static final int RECORDING_INDICATOR = 13;
  public static final int TUTOR_END_LESSON_WARNING = 14;
  public static final int PUSH_LIVE_CHAT_NOTIFICATION = 15;

  /**
   * Holds one of the codes declared above. Nothing checks the range, so any int is accepted.
   */
  public int statusMessage;
  public String message;
  /**
   * DoubtHandler fills this with the org.json payload for lesson started, ended and warning
   * events, a Long for START_TIMER, and decoded database models for the indicator and display
   * events.
   */
  public Object baseObject;

  public LessonActionEvent(int status) {
    statusMessage = status;
  }

  public LessonActionEvent(int status, Object object) {
    statusMessage = status;
    baseObject = object;
  }

  public LessonActionEvent(int status, String message) {
    statusMessage = status;
    this.message = message;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public void setBaseObject(Object baseObject) {
    this.baseObject = baseObject;
  }

  public int getStatusMessage() {
    return statusMessage;
  }

  public Object getBaseObject(){
    return baseObject;
  }

  public void setStatusMessage(int statusMessage) {
    this.statusMessage = statusMessage;
  }

}
