/*
 * Holds the data for the bookmarks section: a heading, a description and the list of bookmarks.
 */
package com.zaltalio.student.hashliveplayer.packsnotes.notes;

import com.zaltalio.student.hashliveplayer.bookmarks.HLPlayerBookMarkModel;

import java.util.ArrayList;

public class HLClassNotesSectionModel {

    private ArrayList<HLPlayerBookMarkModel>hlPlayerBookMarkModels;
    private String heading;
    private String description;


    public String getDescription() {
        return description;
    }

    public String getHeading() {
        return heading;
    }

    /**
     * Returns the stored list itself, so HLClassNotesListAdapter.setDataset re-sorting it also
     * reorders this model's list.
     */
    public ArrayList<HLPlayerBookMarkModel> getHlPlayerBookMarkModels() {
        return hlPlayerBookMarkModels;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public void setHlPlayerBookMarkModels(ArrayList<HLPlayerBookMarkModel> hlPlayerBookMarkModels) {
        this.hlPlayerBookMarkModels = hlPlayerBookMarkModels;
    }
}
