/*
 * Adds view-all and group taps for question pack groups to the single-pack tap it inherits from
 * QuestionPackTapListener.
 */
package com.zaltalio.student.interfaces;

import com.zaltalio.student.models.QuestionPackGroupModel;

public interface QPGTapListener extends QuestionPackTapListener{
    void onQPGViewAllTap(int sectionType, String s, String eventCategory);
    void onQPGItemTap(QuestionPackGroupModel questionPackGroupModel, String eventCategory);
}
