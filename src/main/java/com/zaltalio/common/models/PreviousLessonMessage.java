/*
 * A message entry from a past lesson, sortable newest first by its sent_at string.
 */
package com.zaltalio.common.models;

import androidx.annotation.NonNull;

public class PreviousLessonMessage extends BaseModel implements Comparable<PreviousLessonMessage> {

    public long length;
    public String lessonid;
    public int messageid;
    public String sent_at;
    public String type;

    public long getLength() {
        return length;
    }

    public String getSent_at() {
        return sent_at;
    }

    public String getType() {
        return type;
    }

    /**
     * Compares the other message's sent_at to this one's, which reverses the natural order. For
     * example, a message sent at "b" sorts before one sent at "a". The comparison is by string, so
     * it follows time only when every sent_at value uses one sortable format.
     */
    @Override
    public int compareTo(@NonNull PreviousLessonMessage o) {
        return o.getSent_at().compareTo(this.getSent_at());
    }
}
