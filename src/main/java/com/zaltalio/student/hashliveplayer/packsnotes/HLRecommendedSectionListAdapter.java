/*
 * Shows a vertical list of up to four recommended sections for the player: lecture bookmarks,
 * question packs, question pack groups and assess tests. Callers append section models with
 * addLectureBookmarks and addRecommendedSection. A flag per section, keyed by a resource id, keeps
 * each section to one entry until clear() resets everything. The same resource ids serve as view
 * types, so getItemViewType, onCreateViewHolder and onBindViewHolder all branch on them to create,
 * cast and fill the matching custom section view. Taps inside a section are passed to the single
 * listener given to the constructor.
 */
package com.zaltalio.student.hashliveplayer.packsnotes;

import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltalio.R;
import com.zaltalio.student.hashliveplayer.interfaces.HLPLayerInterfaces;
import com.zaltalio.student.hashliveplayer.packsnotes.notes.HLClassNotesSectionModel;
import com.zaltalio.student.hashliveplayer.packsnotes.notes.HLClassNotesSectionView;
import com.zaltalio.student.interfaces.AssessInterface;
import com.zaltalio.student.interfaces.QPGTapListenerLegacy;
import com.zaltalio.student.models.QuestionPackGroupModel;
import com.zaltalio.student.models.QuestionPackGroupSectionModel;
import com.zaltalio.student.models.QuestionPackSectionModel;
import com.zaltalio.student.models.assess.AssessTestModel;
import com.zaltalio.student.models.assess.AssessTestSectionModel;
import com.zaltalio.student.view.customview.QuestionPackGroupSectionView;
import com.zaltalio.student.view.customview.QuestionPackSectionView;
import com.zaltalio.student.view.customview.assess.AssessTestSectionCustomView;

import java.util.ArrayList;

public class HLRecommendedSectionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Mixed section models in display order; each entry's type is found by instanceof in
     * getItemViewType and by casts in the bind methods.
     */
    private ArrayList<Object> items = new ArrayList<>();
    private HLPLayerInterfaces.RecommendedSectionInterface listener;
    /**
     * Keys are the reserved resource ids, so a key that was never put reads as false through
     * get(id, false).
     */
    private SparseBooleanArray sectionsAdded = new SparseBooleanArray();

    public HLRecommendedSectionListAdapter(HLPLayerInterfaces.RecommendedSectionInterface listener) {
        this.listener = listener;
    }

    /**
     * Appends the bookmark section only the first time it is called after construction or clear();
     * later calls change nothing and send no notification.
     */
    public void addLectureBookmarks(HLClassNotesSectionModel classNotesSectionModel) {
        if (!sectionsAdded.get(R.id.reserved_id_lecture_bookmark, false)) {
            items.add(classNotesSectionModel);
            sectionsAdded.put(R.id.reserved_id_lecture_bookmark,true);
            // The model was appended at the end, so its index is size - 1; with two sections
            // already shown the new one is inserted at index 2.
            notifyItemInserted(items.size() - 1);
        }
    }

    /**
     * Appends packs, then groups, then tests, skipping any that is already present or whose list
     * is empty. Example: packs non-empty, groups empty, tests non-empty gives [packs, tests]; a
     * later call with non-empty groups appends groups after tests, because the other two flags are
     * already set.
     */
    public void addRecommendedSection(QuestionPackSectionModel packSectionModel,
                                      QuestionPackGroupSectionModel groupSectionModel,
                                      AssessTestSectionModel testSectionModel) {

        // An empty section leaves its flag unset, so a later call with a non-empty list can still
        // add it.
        if (!isSectionAdded(R.id.reserved_id_recommended_packs) && !packSectionModel.getQuestionPacks().isEmpty()) {
            items.add(packSectionModel);
            sectionsAdded.put(R.id.reserved_id_recommended_packs, true);
        }

        if (!isSectionAdded(R.id.reserved_id_recommended_qpg) && !groupSectionModel.getQuestionPackGroups().isEmpty()) {
            items.add(groupSectionModel);
            sectionsAdded.put(R.id.reserved_id_recommended_qpg, true);
        }

        if (!isSectionAdded(R.id.reserved_id_recommended_test) && !testSectionModel.getAssessTests().isEmpty()) {
            items.add(testSectionModel);
            sectionsAdded.put(R.id.reserved_id_recommended_test, true);
        }

        // Runs even when no section was appended.
        notifyDataSetChanged();
    }

    private boolean isSectionAdded(int id) {
        return sectionsAdded.get(id, false);
    }

    /**
     * Resource ids double as view types. Anything that matches none of the four models returns a
     * layout id, which onCreateViewHolder's default branch inflates directly.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof AssessTestSectionModel)
            return R.id.reserved_id_recommended_test;
        else if (items.get(position) instanceof QuestionPackGroupSectionModel)
            return R.id.reserved_id_recommended_qpg;
        else if (items.get(position) instanceof HLClassNotesSectionModel)
            return R.id.reserved_id_lecture_bookmark;
        else if (items.get(position) instanceof QuestionPackSectionModel)
            return R.id.reserved_id_recommended_packs;

        else
            return R.layout.layout_fallback;
    }

    /**
     * The tap lambda ignores its second argument and sends the pack to the listener with a fixed
     * source string.
     */
    private void bindPackSection(@NonNull RecyclerView.ViewHolder holder, int position) {
        QuestionPackSectionView packSectionView = (QuestionPackSectionView) holder.itemView;
        QuestionPackSectionModel packSectionModel = (QuestionPackSectionModel) items.get(position);
        packSectionView.setUpViews(packSectionModel, "question_pack_section_live_course");
        // The listener is read when the tap happens, so a null listener makes taps do nothing
        // instead of throwing.
        packSectionView.setOnQuestionPackViewActionButtonTap((pack, type) -> {
            if (listener != null)
                listener.onQuestionPackTap(pack, "recommended_qpg_for_player");
        });
    }

    /**
     * Forwards both single group taps and "view all" taps, each tagged with the same fixed source
     * string.
     */
    private void bindGroupSection(@NonNull RecyclerView.ViewHolder holder, int position) {
        QuestionPackGroupSectionModel sectionModel = (QuestionPackGroupSectionModel) items.get(position);
        QuestionPackGroupSectionView qpgSectionView = (QuestionPackGroupSectionView) holder.itemView;
        qpgSectionView.populateViews(sectionModel, "recommended_qpg_for_player", new QPGTapListenerLegacy() {
            @Override
            public void onQPGItemTap(QuestionPackGroupModel pack) {
                if (listener != null)
                    listener.onQPGItemTap(pack, "recommended_qpg_for_player");
            }

            @Override
            public void onTapViewAll(int qpgCategoryID, String title) {
                if (listener != null) listener.onQPGViewAllTap(qpgCategoryID, title, "recommended_qpg_for_player");
            }
        });
    }

    /**
     * The recommended-section listener is handed to the notes view as its notes listener, so
     * bookmark and add-note taps from that row reach the same object.
     */
    private void bindNotesSection(@NonNull RecyclerView.ViewHolder holder, int position) {
        HLClassNotesSectionModel hlClassNotesSectionModel = (HLClassNotesSectionModel)items.get(position);
        HLClassNotesSectionView notesSectionView = (HLClassNotesSectionView) holder.itemView;
        notesSectionView.populateViews(hlClassNotesSectionModel,listener);
    }

    /**
     * Unlike the group section, the source passed to the listener is the one the assess view
     * reports, not a fixed string.
     */
    private void bindAssessSection(@NonNull RecyclerView.ViewHolder holder, int position) {
        AssessTestSectionModel sectionModel = (AssessTestSectionModel) items.get(position);
        AssessTestSectionCustomView assessView = (AssessTestSectionCustomView) holder.itemView;
        assessView.populateViews(sectionModel, "recommended_assess_for_player", new AssessInterface.onAssessTestSectionTapListener() {
            @Override
            public void onAssessTestItemTap(AssessTestModel assessTestModel, String source) {
                if (listener != null)
                    listener.onAssessTestItemTap(assessTestModel, source);
            }

            @Override
            public void onAssessTapViewAll(String categoryUUID, String source) {
                if (listener != null)
                    listener.onAssessTapViewAll(categoryUUID, source);
            }
        });
    }

    /**
     * Section views are built in code with the parent's context. The default branch treats
     * viewType as a layout resource and inflates it with attachToRoot false, because RecyclerView
     * attaches item views itself.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case R.id.reserved_id_recommended_packs:
                QuestionPackSectionView packSectionView = new QuestionPackSectionView(parent.getContext());
                return new ViewHolder(packSectionView);
            case R.id.reserved_id_recommended_qpg:
                QuestionPackGroupSectionView groupSectionView = new QuestionPackGroupSectionView(parent.getContext());
                return new ViewHolder(groupSectionView);
            case R.id.reserved_id_recommended_test:
                AssessTestSectionCustomView assessView = new AssessTestSectionCustomView(parent.getContext());
                return new ViewHolder(assessView);

            case R.id.reserved_id_lecture_bookmark:
                HLClassNotesSectionView notesSectionView = new HLClassNotesSectionView(parent.getContext());
                return new ViewHolder(notesSectionView);


            default:
                View fallbackView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
                return new FallbackVH(fallbackView);
        }

    }

    /**
     * Switches on the holder's stored type so each cast in the bind methods matches the view built
     * for it; a fallback holder has no case and is left unbound.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case R.id.reserved_id_recommended_packs:
                bindPackSection(holder, position);
                break;
            case R.id.reserved_id_recommended_qpg:
                bindGroupSection(holder, position);
                break;
            case R.id.reserved_id_recommended_test:
                bindAssessSection(holder, position);
                break;

            case R.id.reserved_id_lecture_bookmark:
                bindNotesSection(holder, position);
                break;

        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /*-----------------------------------------View Holders----------------------------------------------*/
    public class ViewHolder extends RecyclerView.ViewHolder {

        ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the inflated fallback layout; nothing is bound to it.
     */
    public static class FallbackVH extends RecyclerView.ViewHolder {
        public FallbackVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * Empties the items and the flags together, so every section can be added again by later
     * calls.
     */
    public void clear() {
        items.clear();
        sectionsAdded.clear();
        notifyDataSetChanged();
    }

    /**
     * Lets callers check whether the bookmark section is already shown before building one.
     */
    public boolean isLectureBookmarksAdded() {
        return isSectionAdded(R.id.reserved_id_lecture_bookmark);
    }
}
