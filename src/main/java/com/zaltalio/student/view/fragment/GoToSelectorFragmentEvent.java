package com.zaltalio.student.view.fragment;

/**
 * Carries the id of a selected item together with a fragment tag; note that the constructor takes
 * the id first and the tag second.
 */
public class GoToSelectorFragmentEvent {
    public String fragmentTag;
    public String selectedItemId;
    public GoToSelectorFragmentEvent(String selectedItemId, String fragmentTag)
    {
        this.fragmentTag = fragmentTag;
        this.selectedItemId = selectedItemId;
    }

    public String getFragmentTag() {
        return fragmentTag;
    }

    public String getSelectedItemId() {
        return selectedItemId;
    }
}
