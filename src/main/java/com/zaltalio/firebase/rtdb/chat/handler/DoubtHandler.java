/*
 * Binds one lesson room in Firebase Realtime Database to the app. It builds queries under the
 * room's lessonIdToken, listens for messages and for typing and recording indicators, and writes
 * the user's own messages, read marks and indicator state. Message lists go out through the
 * DataListener on mHandler. Everything else goes out as a LessonActionEvent, passed through
 * LessonEventThread and BusPostRunnable to the bus. Server-pushed DoubtEvents reach the bus only
 * after their lesson id and token match this room. resetLessonDetails detaches the listeners and
 * rebuilds the queries for a new room, and callers must then add the listeners again.
 */
package com.zaltalio.firebase.rtdb.chat.handler;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.zaltalio.common.utils.LoggerUtils;
import com.zaltalio.firebase.rtdb.chat.eventbus.LessonActionEvent;
import com.zaltalio.firebase.rtdb.chat.eventbus.RefreshMessageEvent;
import com.zaltalio.firebase.rtdb.chat.models.ChatMessageModel;
import com.zaltalio.firebase.rtdb.chat.models.ChatQuestion;
import com.zaltalio.firebase.rtdb.chat.models.ChatSenderModel;
import com.zaltalio.firebase.rtdb.chat.models.ChatUserModel;
import com.zaltalio.firebase.rtdb.chat.models.RecordingIndicatorModel;
import com.zaltalio.firebase.rtdb.chat.models.TypingIndicatorModel;
import com.zaltalio.firebase.rtdb.path.ChatPath;
import com.zaltalio.firebase.rtdb.rbsevents.eventbus.DoubtEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class DoubtHandler {

  /**
   * Same text as the tutor_not_found case in dispatchDoubtEvent, which posts
   * LessonActionEvent.TNF.
   */
  public static final String TNF = "tutor_not_found";
  public static final int TYPING_TIMER_LENGTH_IN_SECONDS = 10;

  /**
   * Keys every ChatPath lookup. Writes pick up a new value at once. The queries keep the old value
   * until initQueries runs again.
   */
  public String lessonIdToken;
  /**
   * Read only by validateCredentials, which checks it against the lesson_id field of incoming
   * payloads.
   */
  public String lessonId;
  /**
   * Key of this user's typing and recording nodes. It is also compared with sender ids to tell the
   * user's own messages from other people's.
   */
  public int userDbId;
  public String userName;

  /**
   * Root of the default database. Every query and write below is reached with child() from here.
   */
  public DatabaseReference dbReference = null;
  public Query messagesQuery;
  public Query unreadMessagesQuery;
  public ValueEventListener messageListener;
  /**
   * One instance is reused for every typing write. Only its typing time changes after
   * construction.
   */
  public TypingIndicatorModel typingModel;
  public RecordingIndicatorModel recordingModel;
  public DataListener dataListener;

  public Query typingQuery;
  public ValueEventListener typingListener;

  public Query recordingQuery;
  public ValueEventListener recordingListener;

  /**
   * Static, so every DoubtHandler shares it. It is bound to the looper of the thread that first
   * initialises this class, and that looper runs all bus posts and message callbacks.
   */
  public static Handler mHandler = new Handler(Looper.myLooper());

  public DoubtHandler(String appToken, String userName, int userDbId, String connectionId,
      String lessonIdToken, String lessonId) {

    // Fields must be set before the init calls below, because the indicator models copy userName
    // and the queries read lessonIdToken.
    this.userDbId = userDbId;
    this.lessonId = lessonId;
    this.lessonIdToken = lessonIdToken;
    this.userName = userName;

    initTypingIndicator();
    initRecordingIndicator();

    LoggerUtils.d("hl-Log-2", "Session details inside -" + DoubtHandler.class.getSimpleName()
        + "\nSession Id token - " + lessonIdToken + "\nconnectionId - " + connectionId
        + "\nuser db id - " + userDbId);

    if (dbReference == null || !(dbReference.getKey().contentEquals(lessonIdToken))) {
      dbReference = FirebaseDatabase.getInstance().getReference();
    }

    //Utility - to create event listeners and query
    initListeners();
    // Must come after dbReference is assigned, because every query is built from it.
    initQueries();
  }

  public final void initTypingIndicator() {
    typingModel = new TypingIndicatorModel();
    typingModel.setName(userName);
  }

  public final void initRecordingIndicator() {
    recordingModel = new RecordingIndicatorModel();
    recordingModel.setName(userName);
  }

  public final void initQueries() {
    messagesQuery = dbReference.child(ChatPath.getChatMessagePath(lessonIdToken));

    // Matches messages whose read child equals 0. A message leaves this query once markMessageRead
    // writes a nonzero time, and a message with no read child never matches.
    unreadMessagesQuery = dbReference.child(ChatPath.getChatMessagePath(lessonIdToken))
        .orderByChild("read").equalTo(0.0);

    typingQuery = dbReference.child(ChatPath.getTypingIndicatorBasePath(lessonIdToken));

    recordingQuery = dbReference.child(ChatPath.getRecordingIndicatorBasePath(lessonIdToken));
  }

  public final void initListeners() {
    // Attached to the whole messages node, so every change delivers the full room again, not just
    // the changed message.
    messageListener = new ValueEventListener() {
      @Override
      public void onDataChange(DataSnapshot dataSnapshot) {
        final RefreshMessageEvent event = new RefreshMessageEvent();
        if (dataSnapshot != null && dataSnapshot.getChildren() != null) {
          Map<String, ChatMessageModel> messagesMap = dataSnapshot
              .getValue(new GenericTypeIndicator<HashMap<String, ChatMessageModel>>() {
              });

          // A missing messages node decodes to a null map, and then no event is sent at all.
          if (messagesMap != null) {
            List<ChatMessageModel> messages = new ArrayList<>();

            // For example, with userDbId 7, an unprocessed message from sender 7 is kept, one from
            // sender 9 is skipped until it is processed, and a message with no sender counts as
            // the user's own. The list follows the HashMap's order, not the message order.
            for (ChatMessageModel message : new ArrayList<>(messagesMap.values())) {
              if (message != null) {
                if (isOtherSenderModel(message.getSender())) {
                  if (message.isProcessed()) {
                    messages.add(message);
                  }
                } else {
                  messages.add(message);
                }
              }
            }

            event.setmMessages(messages);
            // Delivered through DataListener on mHandler, not posted to the bus.
            notifyMessagesUpdated(event);
          }
        }
      }

      @Override
      public void onCancelled(DatabaseError databaseError) {
      }
    };

    typingListener = new ValueEventListener() {
      @Override
      public void onDataChange(DataSnapshot dataSnapshot) {
        // Children are keyed by user id, as written by startedTyping and stopTyping.
        if (dataSnapshot != null & dataSnapshot.getChildren() != null) {
          for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
            // Skips the user's own node, for example key "42" when userDbId is 42, so the user
            // never sees their own indicator.
            if (!snapshot.getKey().contentEquals(String.valueOf(userDbId))) {
              TypingIndicatorModel model = snapshot.getValue(TypingIndicatorModel.class);
              // One event for each other user in the room. Any change to any child posts every
              // other user's state again.
              postToBus(new LessonActionEvent(LessonActionEvent.TYPING_INDICATOR, model));
            }
          }
        }
      }

      @Override
      public void onCancelled(DatabaseError databaseError) {
      }
    };

    recordingListener = new ValueEventListener() {
      @Override
      public void onDataChange(DataSnapshot dataSnapshot) {
        if (dataSnapshot != null & dataSnapshot.getChildren() != null) {
          for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
            // Same filtering as the typing listener, applied to the recording nodes.
            if (!snapshot.getKey().contentEquals(String.valueOf(userDbId))) {
              RecordingIndicatorModel model = snapshot.getValue(RecordingIndicatorModel.class);
              postToBus(new LessonActionEvent(LessonActionEvent.RECORDING_INDICATOR, model));
            }
          }
        }
      }

      @Override
      public void onCancelled(DatabaseError databaseError) {
      }
    };
  }

  //-------------------------------------------Data Retrieval Utility methods------------------------------------------
  // These methods generally make queries and listen to a single event. based on the result then send a lesson action event
  //--------------------------------------------Data Retrieval Utility methods------------------------------------------

  public void getLessonStartedAt() {
    // One-shot read. A value stored as an integer decodes as Long, which the cast below relies on.
    dbReference.child(ChatPath.getLessonStartedAt(lessonIdToken))
        .addListenerForSingleValueEvent(new ValueEventListener() {
          @Override
          public void onDataChange(DataSnapshot dataSnapshot) {
            if (dataSnapshot != null && dataSnapshot.getValue() != null) {
              // A missing value posts nothing. On a cancelled read the payload is 0L, so
              // receivers of START_TIMER always get a Long.
              final long timeStartedAt = (Long) dataSnapshot.getValue();
              postToBus(new LessonActionEvent(LessonActionEvent.START_TIMER, timeStartedAt));
            }
          }

          @Override
          public void onCancelled(DatabaseError databaseError) {
            postToBus(new LessonActionEvent(LessonActionEvent.START_TIMER, 0L));
          }
        });
  }

  public void getQuestionDetails() {
    dbReference.child(ChatPath.getQuestionDetails(lessonIdToken))
        .addListenerForSingleValueEvent(new ValueEventListener() {
          @Override
          public void onDataChange(DataSnapshot dataSnapshot) {
            if (dataSnapshot != null) {
              // Firebase returns null for an absent node, so the event can still be posted with a
              // null payload.
              ChatQuestion model = dataSnapshot.getValue(ChatQuestion.class);
              postToBus(new LessonActionEvent(LessonActionEvent.DISPLAY_QUESTION_DATA, model));
            }
          }

          @Override
          public void onCancelled(DatabaseError databaseError) {
          }
        });
  }

  public void getTutorDetails() {
    dbReference.child(ChatPath.getTutorObjectPathInLessonRoom(lessonIdToken))
        .addListenerForSingleValueEvent(new ValueEventListener() {
          @Override
          public void onDataChange(DataSnapshot dataSnapshot) {
            if (dataSnapshot != null) {
              // Posts the same code as getStudentDetails, so subscribers must tell tutor from
              // student by the ChatUserModel itself.
              ChatUserModel model = dataSnapshot.getValue(ChatUserModel.class);
              postToBus(new LessonActionEvent(LessonActionEvent.DISPLAY_USER_DATA, model));
            }
          }

          @Override
          public void onCancelled(DatabaseError databaseError) {
          }
        });
  }

  public void getStudentDetails() {
    dbReference.child(ChatPath.getStudentObjectPathInLessonRoom(lessonIdToken))
        .addListenerForSingleValueEvent(new ValueEventListener() {
          @Override
          public void onDataChange(DataSnapshot dataSnapshot) {
            if (dataSnapshot != null) {
              ChatUserModel model = dataSnapshot.getValue(ChatUserModel.class);
              postToBus(new LessonActionEvent(LessonActionEvent.DISPLAY_USER_DATA, model));
            }
          }

          @Override
          public void onCancelled(DatabaseError databaseError) {
          }
        });
  }

  /**
   * Receives message lists on mHandler's looper. Set it through setDataListener, because with no
   * listener the updates are dropped.
   */
  public interface DataListener {
    void onChatMessagesUpdated(RefreshMessageEvent event);
  }

  //----------------------------------------------Data Manipulation methods-------------------------------------------------
  //-------------------------------------------------Getters and Setters----------------------------------------------------

  public void resetLessonDetails(String lessonId, String lessonIdToken) {
    // Only the ids change. The typing and recording models keep their name and last time.
    this.lessonId = lessonId;
    this.lessonIdToken = lessonIdToken;
    // Listeners must be removed while the queries still point at the old room. Once initQueries
    // replaces them, removeEventListener would target the new queries and the old registrations
    // would keep firing.
    removeMessageListener();
    removeTypingIndicatorListener();
    removeRecordingIndicatorListener();
    // Nothing is attached afterwards. Call addMessageListener and the indicator add methods again
    // for the new room.
    initQueries();
  }

  public void setDataListener(DataListener dataListener) {
    this.dataListener = dataListener;
  }

  public final void markMessageRead(String messageId, long readTime) {
    LoggerUtils.d("hl-Log-2", "Mark message read called - " + readTime);
    // Writes only the read child of that message, using the current lessonIdToken.
    dbReference.child(ChatPath.getChatMessagePath(lessonIdToken)).child(messageId)
        .child("read").setValue(readTime);
  }

  public void markUserInBg(String user, long sentAt) {
    // Only "student" and "tutor" are acted on. Any other string writes nothing.
    if (user.contentEquals("student")) {
      dbReference.child(ChatPath.getStudentInBgPath(lessonIdToken))
          .setValue(sentAt);
    } else if (user.contentEquals("tutor")) {
      dbReference.child(ChatPath.getTutorInBgPath(lessonIdToken))
          .setValue(sentAt);
    }
  }

  public void markMessagesRead(long readTime) {
    // One-shot read of the unread query, then a separate write for each message that qualifies.
    unreadMessagesQuery.addListenerForSingleValueEvent(new ValueEventListener() {
      @Override
      public void onDataChange(DataSnapshot dataSnapshot) {
        if (dataSnapshot != null && dataSnapshot.getChildren() != null) {
          for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
            ChatMessageModel message = snapshot.getValue(ChatMessageModel.class);
            //If user unread me message hai and message user se nikla hai. then mark it as read
            if (message != null) {
              // With userDbId 7, a processed message from sender 9 is marked read. The user's own
              // messages and unprocessed messages from others stay at 0.
              if (isOtherSenderModel(message.getSender()) && message.isProcessed()) {
                markMessageRead(snapshot.getKey(), readTime);
              }
            }
          }
        }
      }

      @Override
      public void onCancelled(DatabaseError databaseError) {
      }
    });
  }

  public void sendMessage(final ChatMessageModel chatMessageModel) {
    if (dbReference == null) {
      return;
    }
    // Stored under the message's own id, so sending the same id again overwrites the earlier
    // message.
    dbReference.child(ChatPath.getChatMessagePath(lessonIdToken))
        .child(chatMessageModel.getId())
        .setValue(chatMessageModel, new DatabaseReference.CompletionListener() {
          @Override
          public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
            // Failures are only logged. The caller gets no signal and there is no retry.
            if (databaseError != null) {
              LoggerUtils.d("hl-Log-2",
                  "Db Error when sending / saving message - " + databaseError.getMessage());
            }
          }
        });
  }

  //----------------------------------------------Data Saving methods-------------------------------------------------
  //----------------------------------------------Typing Indicator methods-------------------------------------------------

  public void startedTyping(long startedTypingAt) {
    // Writes the whole model to this user's typing node. Other clients' typingListener picks it up
    // there and skips its own key.
    typingModel.setTyping(startedTypingAt);
    dbReference.child(ChatPath.getUserTypingIndicator(lessonIdToken, userDbId))
        .setValue(typingModel);
  }

  public void stopTyping() {
    // A time of 0 marks the user as not typing.
    typingModel.setTyping(0L);
    dbReference.child(ChatPath.getUserTypingIndicator(lessonIdToken, userDbId))
        .setValue(typingModel);
  }

  public void addTypingIndicatorListener() {
    // Removing first keeps repeated calls from registering the same listener twice, which would
    // deliver each change twice.
    removeTypingIndicatorListener();
    typingQuery.addValueEventListener(typingListener);
  }

  public void removeTypingIndicatorListener() {
    typingQuery.removeEventListener(typingListener);
  }
  //----------------------------------------------Typing Indicator methods-------------------------------------------------
  //----------------------------------------------Recording Indicator methods-------------------------------------------------

  public void startedRecording(long startedRecordingAt) {
    // Same pattern as typing. A nonzero time means recording, and stopedRecording writes 0.
    recordingModel.setRecording(startedRecordingAt);
    dbReference.child(ChatPath.getUserRecordingIndicator(lessonIdToken,userDbId)).setValue(recordingModel);
  }

  public void stopedRecording() {
    recordingModel.setRecording(0L);
    dbReference.child(ChatPath.getUserRecordingIndicator(lessonIdToken,userDbId)).setValue(recordingModel);
  }

  public void addRecordingIndicatorListener() {
    removeRecordingIndicatorListener();
    recordingQuery.addValueEventListener(recordingListener);
  }

  public void removeRecordingIndicatorListener() {
    recordingQuery.removeEventListener(recordingListener);
  }
  //----------------------------------------------Recording Indicator methods-------------------------------------------------
  //----------------------------------------------------Live chat ( query ) methods------------------------------------------
  public void addMessageListener() {
    // Remove before add so that calling this again leaves a single registration.
    removeMessageListener();
    messagesQuery.addValueEventListener(messageListener);
  }

  public void removeMessageListener() {
    messagesQuery.removeEventListener(messageListener);
  }

  //----------------------------------------------------Live chat ( query ) methods------------------------------------------
  //----------------------------------------------------Events Utility methods ----------------------------------------------------

  public void handleDoubtEvent(DoubtEvent event) {
    // Read before the try block so the catch branch can name the event it dropped.
    String eventName = event.getEventModel().getName();
    LoggerUtils.d("hl-Log-2",
        "Doubt event received - " + eventName + " - inside " + DoubtHandler.class.getSimpleName());
    try {
      LoggerUtils.d("hl-Log-2", "with payload " + event.getPayload());

      // getString throws JSONException when the key is absent, which sends the event to the catch
      // branch and drops it.
      String payloadToken = event.getPayload().getString("lesson_id_token");
      String payloadSlotId = event.getPayload().getString("lesson_id");

      // Events meant for another lesson are dropped here, before anything reaches the bus.
      if (!validateCredentials(eventName, payloadSlotId, payloadToken)) {
        return;
      }

      //If credentials were correct then post received event to the bus, according to event type.
      dispatchDoubtEvent(event);

    } catch (JSONException e) {
      e.printStackTrace();
      logDroppedEvent(eventName, "JSON Exception");
    }
  }

  public final boolean validateCredentials(String eventName, String payloadSlotId,
      String payloadToken) {
    // Checks run in order: missing values, then empty strings, then a mismatch of either value
    // with this room's lessonId or lessonIdToken. Each failure is logged with its own reason.
    if (payloadToken == null || payloadSlotId == null) {
      logDroppedEvent(eventName, "Session ID or Token null");
      return false;

    } else if (payloadSlotId.isEmpty() || payloadToken.isEmpty()) {
      logDroppedEvent(eventName, "Session ID or Token is Empty");
      return false;

    } else if (!payloadSlotId.contentEquals(lessonId) || !payloadToken
        .contentEquals(lessonIdToken)) {
      logDroppedEvent(eventName,
          "Payload Session ID or Token mismatch with room credentials - \n Payload creds : "
              + payloadSlotId
              + " : " + payloadToken + "\n Room creds : " + lessonId + ": " + lessonIdToken);
      return false;
    }
    return true;
  }

  public final void dispatchDoubtEvent(DoubtEvent event) {
    String eventName = event.getEventModel().getName();
    // Maps server event names to LessonActionEvent codes. The tutor found and not found cases
    // carry no payload.
    switch (eventName) {
      case "tutor_found":
        postToBus(new LessonActionEvent(LessonActionEvent.TUTOR_FOUND));
        break;
      case "tutor_not_found":
        postToBus(new LessonActionEvent(LessonActionEvent.TNF));
        break;
      case "lesson_started":
        // The raw JSON payload becomes the event's baseObject for subscribers to parse.
        postToBus(new LessonActionEvent(LessonActionEvent.LESSON_STARTED, event.getPayload()));
        break;
      case "lesson_ended":
        postToBus(new LessonActionEvent(LessonActionEvent.LESSON_ENDED, event.getPayload()));
        break;
      case "max_time_limit_warning":
        postToBus(new LessonActionEvent(LessonActionEvent.LESSON_TIME_WARNING, event.getPayload()));
        break;
      case "tutor_end_lesson_warning":
        postToBus(new LessonActionEvent(LessonActionEvent.TUTOR_END_LESSON_WARNING, event.getPayload()));
      // Unrecognised names reach here and are ignored, with nothing posted and nothing logged.
      default:
        break;
    }
  }

  public final void logDroppedEvent(String eventName, String reason) {
    LoggerUtils.d("hl-Log-2", "Doubt event " + eventName + " handling dropped because " + reason);
  }

  //------------------------------------------------Events Utility methods----------------------------------------------------
  //-------------------------------------------------Thread / Bus posting methods----------------------------------------------

  public final void postToBus(LessonActionEvent event) {
    // Handed to mHandler on the calling thread, so events reach the bus in the order posted.
    new LessonEventThread(this, event).run();
  }

  public final void notifyMessagesUpdated(final RefreshMessageEvent event) {
    // dataListener is read when the runnable runs, so a listener set or cleared before then
    // decides whether this update is delivered.
    mHandler.post(new Runnable() {
      @Override
      public void run() {
        if (dataListener != null) {
          dataListener.onChatMessagesUpdated(event);
        }
      }
    });
  }
  //-------------------------------------------------Thread / Bus posting methods----------------------------------------------
  //--------------------------------------------------- Common / Shared Utility Methods ----------------------------------------------------

  public final boolean isOtherSenderModel(@Nullable ChatSenderModel model) {
    // A null sender gives false, so such messages are treated as the user's own and are neither
    // filtered out nor marked read.
    return (model != null) && (userDbId != model.getId());
  }

  //---------------------------------------------------- Common / Shared Utility Methods ----------------------------------------------------
}
