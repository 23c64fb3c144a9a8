/*
 * Orders check-in entries by name using case-sensitive String.compareTo, which is how topic lists
 * get sorted.
 */
package com.zaltalio.student.ui.doubt.checkin

import com.zaltalio.student.data.local.CheckInModel

object NameComparator: Comparator<CheckInModel> {
    override fun compare(s1: CheckInModel, s2: CheckInModel): Int {
        return s1.name.compareTo(s2.name)
    }
}
