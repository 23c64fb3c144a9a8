/*
 * Carries the outcome of a store timestamp check on the event bus: the study level, the remote
 * timestamp and whether DateAndTimeUtils judged the store updated. StoreApp uses the
 * three-argument constructor, while the no-argument constructor and setters allow filling it field
 * by field.
 */
package com.zaltalio.firebase.firestore.store.events;

public class StoreUpdatedEvent {
    public StoreUpdatedEvent() {
    }

    public boolean isUpdated() {
        return updated;
    }

    public boolean updated;
    public long updateTimeStamp;

    public long getUpdateTimeStamp() {
        return updateTimeStamp;
    }

    public String getStudyLevelid() {
        return studyLevelId;
    }

    public String studyLevelId;


    public void setStudyLevelid(String studyLevelid) {
        this.studyLevelId = studyLevelid;
    }

    public void setUpdateTimeStamp(long updateTimeStamp) {
        this.updateTimeStamp = updateTimeStamp;
    }

    public void setUpdated(boolean updated) {
        this.updated = updated;
    }

    public StoreUpdatedEvent(String studyLevelid, long updateTimeStamp, boolean updated) {
        this.studyLevelId = studyLevelid;
        this.updateTimeStamp = updateTimeStamp;
        this.updated = updated;
    }


}
