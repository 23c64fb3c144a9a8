/*
 * Loads country, state and city lists through CommonRepository and publishes each list on its own
 * MutableLiveData for the screen to observe. Each load first posts an empty list and then, when
 * the repository reports success, posts the returned list. State loads take a country id and city
 * loads take a state id, so callers pass the id of the parent the user picked. Because postValue
 * is used, the repository callbacks can run on any thread.
 */
package com.zaltalio.student.ui.checkout

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zaltalio.repositories.ResponseListCallback
import com.zaltalio.repositories.student.common.CommonRepository
import com.zaltalio.student.models.common.countystatecity.CityData
import com.zaltalio.student.models.common.countystatecity.CountryData
import com.zaltalio.student.models.common.countystatecity.StateData

class StudentGstInfoViewModel : ViewModel() {

    val mRepository: CommonRepository =
            CommonRepository()
    val mCountryLiveData = MutableLiveData<ArrayList<CountryData>>()
    val mStateLiveData = MutableLiveData<ArrayList<StateData>>()
    val mCityLiveData = MutableLiveData<ArrayList<CityData>>()

    fun loadCitiesByState(stateId: String) {
        // The empty list clears the cities of the previous state right away, and it stays in place
        // if the request fails.
        mCityLiveData.postValue(ArrayList())
        mRepository.getCitiesByState(stateId, object : ResponseListCallback<CityData> {
            override fun onError(code: String?, message: String?) {

            }

            override fun onSuccess(list: ArrayList<CityData>) {
                mCityLiveData.postValue(list)
            }


        })

    }

    fun loadCountries() {
        mCountryLiveData.postValue(ArrayList())

        mRepository.getCountries(object : ResponseListCallback<CountryData> {
            override fun onError(code: String?, message: String?) {
                // Failures are only logged, so observers keep the empty list posted above.
                Log.d("GstInfoViewModel", "==== loadCountries : ERROR ==")
            }

            override fun onSuccess(list: ArrayList<CountryData>) {
                Log.d("GstInfoViewModel", "==== loadCountries : ${list.size}")
                mCountryLiveData.postValue(list)
            }

        })
    }

    fun loadStatesByCountry(countryId:String){
        // Clears the old states before the request, as the city and country loads also do.
        mStateLiveData.postValue(ArrayList())
        mRepository.getStatesByCountry(countryId, object : ResponseListCallback<StateData> {
            override fun onError(code: String?, message: String?) {

            }

            override fun onSuccess(list: ArrayList<StateData>) {
                Log.d("GstInfoViewModel", "==== loadStatesByCountry - countryId: $countryId -- states: ${list.size}" )
                mStateLiveData.postValue(list)
            }

        })
    }


}
