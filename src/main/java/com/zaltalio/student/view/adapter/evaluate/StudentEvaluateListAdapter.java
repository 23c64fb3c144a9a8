/*
 * Lets the evaluate list show items of one type: setData tags each incoming model with the given
 * type and hands the items to the inherited setDataset, together with the page offset.
 */
package com.zaltalio.student.view.adapter.evaluate;

import android.content.Context;

import com.zaltalio.student.models.evaluate.EvaluateBaseModel;

import java.util.ArrayList;

public class StudentEvaluateListAdapter extends EvaluateHomeworkTestAdapter {

    public StudentEvaluateListAdapter(Context context, EvaluateItemTapListener evaluateItemTapListener) {
        super(context, evaluateItemTapListener);
    }

    /**
     * Modifies the caller's models in place by setting their evaluate type before adding them to a
     * new Object list that the parent method accepts.
     */
    public void setData(ArrayList<EvaluateBaseModel> evaluateItems, int pageOffsetToFetch, String itemType) {
        ArrayList<Object> dataList = new ArrayList<>();
        for (EvaluateBaseModel evaluateBaseModel : evaluateItems) {
            evaluateBaseModel.setEvaluateType(itemType);
            dataList.add(evaluateBaseModel);
        }

        super.setDataset(dataList, pageOffsetToFetch);
    }

}
