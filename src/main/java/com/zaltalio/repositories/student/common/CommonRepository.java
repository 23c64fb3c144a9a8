/*
 * Loads the country, state and city lists through the common network service and hands each result
 * to a ResponseListCallback. Each public method enqueues one call with an anonymous ListCallback
 * whose only task is to take the list out of its typed response body. The shared ListCallback
 * sends an HTTP error to onError with the status code, sends a transport failure to onError with a
 * parsed code, and sends a successful response to onSuccess.
 */
package com.zaltalio.repositories.student.common;

import com.zaltalio.common.data.remote.APIClient;
import com.zaltalio.common.data.remote.CommonNetworkService;
import com.zaltalio.common.models.NetworkErrorModel;
import com.zaltalio.common.utils.NetworkErrorHandleUtil;
import com.zaltalio.repositories.ResponseListCallback;
import com.zaltalio.student.models.common.countystatecity.CityData;
import com.zaltalio.student.models.common.countystatecity.CountryData;
import com.zaltalio.student.models.common.countystatecity.StateData;
import com.zaltalio.student.models.responsedao.CityDataResponseModel;
import com.zaltalio.student.models.responsedao.CountryDataResponseModel;
import com.zaltalio.student.models.responsedao.StateDataResponseModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Country, state and city lists for the billing address. Each answer reaches the callback once: a
 * list (empty when the server sends none) or the error code and message.
 */
public class CommonRepository {

    /**
     * Taken from the APIClient singleton once, when the repository is created, and reused by every
     * call.
     */
    public CommonNetworkService commonNetworkService = APIClient.getInstance().getCommonNetworkService();

    public void getCountries(ResponseListCallback<CountryData> callback) {
        commonNetworkService.getCountries().enqueue(new ListCallback<CountryDataResponseModel, CountryData>(callback) {
            @Override
            ArrayList<CountryData> getList(CountryDataResponseModel body) {
                return body.getCountryList();
            }
        });
    }

    public void getStatesByCountry(String countryId, ResponseListCallback<StateData> callback) {
        commonNetworkService.getStateByCountry(countryId).enqueue(new ListCallback<StateDataResponseModel, StateData>(callback) {
            @Override
            ArrayList<StateData> getList(StateDataResponseModel body) {
                return body.getStatesList();
            }
        });
    }

    public void getCitiesByState(String stateId, ResponseListCallback<CityData> callback) {
        commonNetworkService.getCityByState(stateId).enqueue(new ListCallback<CityDataResponseModel, CityData>(callback) {
            @Override
            ArrayList<CityData> getList(CityDataResponseModel body) {
                return body.getCitiesList();
            }
        });
    }

    /**
     * R is the response body type and T the list element type. Subclasses supply only getList; the
     * success and error handling lives here.
     */
    abstract static class ListCallback<R, T> implements Callback<R> {
        final ResponseListCallback<T> callback;

        ListCallback(ResponseListCallback<T> callback) {
            this.callback = callback;
        }

        abstract ArrayList<T> getList(R body);

        @Override
        public void onResponse(Call<R> call, Response<R> response) {
            // Retrofit treats any status outside 200 to 299 as unsuccessful. The error body is
            // parsed for its message, and the status becomes the code, so a 404 reaches onError as
            // "404".
            if (!response.isSuccessful()) {
                NetworkErrorModel error = NetworkErrorHandleUtil.parseAPIError(response);
                callback.onError(String.valueOf(response.code()), error.getErrorMessage());
                return;
            }
            // A null body and a null list from getList both become an empty list, so onSuccess
            // never receives null.
            ArrayList<T> list = response.body() == null ? null : getList(response.body());
            callback.onSuccess(list == null ? new ArrayList<>() : list);
        }

        @Override
        public void onFailure(Call<R> call, Throwable t) {
            // No HTTP response exists here, so the code comes from the error model that
            // parseLoadingError builds from the throwable.
            NetworkErrorModel error = NetworkErrorHandleUtil.parseLoadingError(t);
            callback.onError(String.valueOf(error.getErrorCode()), error.getErrorMessage());
        }
    }
}
