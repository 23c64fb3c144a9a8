/*
 * Nested listeners for store taps on plan types and plan packs, for passport toggling and for
 * passport info.
 */
package com.zaltalio.student.interfaces;

import com.zaltalio.student.models.store.PlanPackModel;
import com.zaltalio.student.models.store.PlanTypeModel;

public interface StoreInterface {
    /**
     * Interface members are implicitly public and static, and the two onItemTap methods differ by
     * parameter type, so one class can implement both listeners.
     */
    interface PlanTypeTapListener {
        void onItemTap(PlanTypeModel planTypeModel);
    }

    interface PlanPackTapListener {
        void onItemTap(PlanPackModel planPackModel);
    }

    interface PassportToggleListener {
        void onPassportToggled(boolean shouldAdd);
    }

    interface PassportInfoTapListener {
        void onPassportInfoTap();
    }
}
