/*
 * Group callbacks without an event category; its onQPGItemTap overloads, not overrides, the
 * two-argument one in QPGTapListener.
 */
package com.zaltalio.student.interfaces;

import com.zaltalio.student.models.QuestionPackGroupModel;

public interface QPGTapListenerLegacy {
    void onTapViewAll(int position,String title);
    void onQPGItemTap(QuestionPackGroupModel questionPackGroupModel);
}
