/*
 * Groups the callback contracts that player-screen views use to report taps back to their host.
 * Several contracts nest. RecommendedSectionInterface combines pack-group, assess-test and
 * class-notes callbacks, so one implementer handles every tap in the recommended section list. In
 * this document that implementer is the anonymous class in the packs-and-notes fragment.
 */
package com.zaltalio.student.hashliveplayer.interfaces;

import android.view.Window;

import com.zaltalio.firebase.firestore.courses.models.LectureDoc;
import com.zaltalio.firebase.firestore.courses.models.LectureRating;
import com.zaltalio.student.hashliveplayer.bookmarks.HLPlayerBookMarkModel;
import com.zaltalio.student.interfaces.AssessInterface;
import com.zaltalio.student.interfaces.QPGTapListener;

public class HLPLayerInterfaces {

    /**
     * Because this extends BookMarkTapListener, it inherits onBookMarkTap, so an implementer must
     * handle both adding a note and tapping an existing bookmark.
     */
    public interface ClassNotesInterface extends BookMarkTapListener {
        void onAddNewNoteTap(HLPlayerBookMarkModel hlPlayerClassNotesModel);
    }

    public interface BookMarkTapListener {
        void onBookMarkTap(HLPlayerBookMarkModel hlPlayerClassNotesModel);
    }

    /**
     * Declares no methods of its own; every member comes from the three parents it extends.
     */
    public interface RecommendedSectionInterface extends QPGTapListener, AssessInterface.onAssessTestSectionTapListener, ClassNotesInterface {}

    public interface MyNotesInterface {
        void onConnectTutorTap(HLPlayerBookMarkModel hlPlayerClassNotesModel);
        void onEditNotesTap(HLPlayerBookMarkModel hlPlayerClassNotesModel);
    }

    public interface AddNotesInterface {
        void onSaveNotesTap(String note);
    }

    public interface PlayerViewInterface {
        void onShareButtonClicked();
        void onPlayerViewEnterFullScreen();
        void onPlayerViewExitFullScreen();
        void onLectureDataNull();
        LectureDoc getLectureDoc();
        String getBroadcastStatus();
        Window getActivityWindow();
    }

    public interface PlayerFloatingViewInterface {
        void onCloseButtonClicked();
    }


    public interface SocialActionInterface {
        void onShareButtonTap();
        void onLectureRated(LectureRating lectureRating);
    }

    public interface RatingInterface {
        void onSubmitRatingTapped(LectureRating lectureRating);
    }

    /**
     * Selection reports an int reason id, while deselection carries no argument.
     */
    public interface RatingReasonChipInterface {
        void onReasonChipSelected(int reasonId);
        void onReasonChipDeselected();
    }

}
