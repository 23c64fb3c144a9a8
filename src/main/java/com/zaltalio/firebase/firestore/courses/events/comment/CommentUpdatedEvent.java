package com.zaltalio.firebase.firestore.courses.events.comment;

import com.zaltalio.student.hashliveplayer.comments.HLPlayerCommentsModel;

/**
 * The type Comment updated event.
 */
public class CommentUpdatedEvent {

    /**
     * Holds the updated comment model as given. No copy or null check is made before subscribers
     * read it.
     */
    public HLPlayerCommentsModel commentsModel;

    /**
     * Instantiates a new Comment updated event.
     *
     * @param commentsModel the comments model
     */
    public CommentUpdatedEvent(HLPlayerCommentsModel commentsModel) {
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
