/*
 * Reads subjects and topics for the doubt check-in screen from Firebase Realtime Database and
 * publishes them as LiveData lists of CheckInModel. The base queries are built once in init, and
 * each is ordered by its parent-id field. Each fetch method narrows its base query with equalTo
 * and reads one snapshot. It keeps only entries that deserialize and are active. Topics are then
 * sorted by name. A cancelled read posts an empty list, so observers still receive a value.
 */
package com.zaltalio.student.ui.doubt.checkin

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener
import com.zaltalio.student.data.local.CheckInModel
import com.zaltalio.student.models.common.SubjectTopicDataModel

class DoubtCheckinViewModelRTDB: ViewModel() {
        val mLiveSubjectList = MutableLiveData<ArrayList<CheckInModel>>()
        val mLiveTopicList = MutableLiveData<ArrayList<CheckInModel>>()
        var mLoadingSubject = MutableLiveData<Boolean>()

        private lateinit var databaseReference: DatabaseReference
        private lateinit var examsQuery: Query
        private lateinit var subjectsQuery: Query
        private lateinit var topicsQuery: Query

        /**
         * keepSynced(true) asks the client to keep these paths cached locally, so later single
         * reads can be served from the local copy.
         */
        init {
            databaseReference = FirebaseDatabase.getInstance().reference
            examsQuery = databaseReference.child("estu_hl/exams/").orderByChild("active").equalTo(true)
            examsQuery.keepSynced(true)
            // This query is ordered but not yet filtered; equalTo is added per call, so one base
            // query serves every exam.
            subjectsQuery = databaseReference.child("estu_hl/subjects/").orderByChild("exam_id")
            subjectsQuery.keepSynced(true)
            topicsQuery = databaseReference.child("estu_hl/topics/").orderByChild("subject_id")
            topicsQuery.keepSynced(true)
        }

        fun fetchSubjectsForExam(examId: String) {
            // A single-value listener fires once and then detaches, so repeated calls don't stack
            // listeners.
            subjectsQuery.equalTo(examId).addListenerForSingleValueEvent(object: ValueEventListener {
                override fun onCancelled(databaseError: DatabaseError) {
                    // A failed or denied read posts an empty list instead of leaving the previous
                    // value.
                    mLiveSubjectList.postValue(ArrayList())
                }

                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    val list: ArrayList<CheckInModel> = ArrayList()
                    dataSnapshot.children.map {
                        Log.d("Doubt","=== ViewModel---  - "+it)
                        // A child with no value yields null and is skipped, and inactive entries
                        // are dropped.
                        var subject: CheckInModel? = it.getValue(CheckInModel::class.java)
                        subject?.let {
                            if (it.isActive)  {
                                list.add(it)
                            }
                        }

                    }
                    // Subjects are not sorted here; they all share the same exam_id, so they
                    // arrive in key order.
                    mLiveSubjectList.postValue(list)
                }

            })
        }

        fun fetchTopicsForExam(topicId: String) {
            // This keeps topics whose subject_id equals the argument.
            topicsQuery.equalTo(topicId).addListenerForSingleValueEvent(object: ValueEventListener {
                override fun onCancelled(databaseError: DatabaseError) {
                    mLiveTopicList.postValue(ArrayList())
                }
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    val list: ArrayList<CheckInModel> = ArrayList()
                    dataSnapshot.children.map { var topic: CheckInModel? = it.getValue(CheckInModel::class.java)
                            topic?.let {
                                if (it.isActive) {
                                    list.add(it)
                                }
                            }
                    }
                    // The query orders by subject_id, not by name, so sorting happens in memory;
                    // for example, "Optics", "Algebra" becomes "Algebra", "Optics".
                    list.sortWith(NameComparator)
                    mLiveTopicList.postValue(list)
                }

            })
        }


    fun loadData(response: SubjectTopicDataModel?) {

    }

}
