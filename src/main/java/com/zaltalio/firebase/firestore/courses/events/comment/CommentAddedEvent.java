package com.zaltalio.firebase.firestore.courses.events.comment;

import com.zaltalio.student.hashliveplayer.comments.HLPlayerCommentsModel;

/**
 * The type Comment added event.
 */
public class CommentAddedEvent {

    /**
     * Wraps one comment model as given. Subscribers receive the same instance the poster created,
     * and null is not rejected.
     */
    public HLPlayerCommentsModel commentsModel;

    /**
     * Instantiates a new Comment added event.
     *
     * @param commentsModel the comments model
     */
    public CommentAddedEvent(HLPlayerCommentsModel commentsModel) {
        this.commentsModel = commentsModel;
    }

    /**
     * Gets hl player comments model.
     *
     * @return the hl player comments model
     */
    public HLPlayerCommentsModel getHlPlayerCommentsModel() {
        return commentsModel;
    }
}
