package com.zaltalio.student.ui.doubt.checkin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zaltalio.student.data.local.CheckInModel
import com.zaltalio.student.models.common.SubjectDataModel
import com.zaltalio.student.models.common.SubjectTopicDataModel
import com.zaltalio.student.models.common.TopicDataModel

class DoubtCheckInViewModel : ViewModel()
{
    val mLiveSubjectList = MutableLiveData<ArrayList<CheckInModel>>()
    val mLiveTopicList = MutableLiveData<ArrayList<CheckInModel>>()
    var mSubjectList: ArrayList<SubjectDataModel> = ArrayList()


    fun publishSubjects() {
        // Rebuilds the whole list from mSubjectList on every call. postValue lets this run off the
        // main thread.
        val list: ArrayList<CheckInModel> = arrayListOf()

        for (subject: SubjectDataModel in mSubjectList) {
            val topicModel = CheckInModel(subject.id, subject.name, subject.iconUrl)
            list.add(topicModel)
        }
        mLiveSubjectList.postValue(list)
    }

    // Throws NoSuchElementException when no subject has the given id
    fun fetchTopicsForSubject(subjectId: String) {
        val list: ArrayList<CheckInModel> = arrayListOf()

        // A subject with null topics posts an empty list.
        mSubjectList.first { it.id == subjectId }.topics?.let {
            for (topic: TopicDataModel in it) {
                val topicModel = CheckInModel(topic.id, topic.name)
                list.add(topicModel)
            }
        }
        mLiveTopicList.postValue(list)
    }

    fun loadData(response: SubjectTopicDataModel?) {
        // Replaces rather than appends, so a repeated request (as after a rotation) lists each
        // subject once. A null response or missing subjects changes nothing but still republishes.
        response?.estStructure?.subjects?.let { mSubjectList = it }
        publishSubjects()
    }

}
