package com.zaltalio.firebase.firestore.courses.events.comment;

import com.zaltalio.student.hashliveplayer.comments.HLPlayerCommentsModel;

import java.util.List;

/**
 * The type Comment list event.
 */
public class CommentListEvent {

    /**
     * The comment list is held by reference, not copied. Null or empty lists pass through
     * unchanged to getHlPlayerCommentsModels.
     */
    public List<HLPlayerCommentsModel> commentsModels;

    /**
     * Instantiates a new Comment list event.
     *
     * @param commentsModels the comments models
     */
    public CommentListEvent(List<HLPlayerCommentsModel> commentsModels) {
        this.commentsModels = commentsModels;
    }

    /**
     * Gets hl player comments models.
     *
     * @return the hl player comments models
     */
    public List<HLPlayerCommentsModel> getHlPlayerCommentsModels() {
        return commentsModels;
    }
}
