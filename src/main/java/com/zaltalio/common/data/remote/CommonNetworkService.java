/*
 * Declares Retrofit endpoints for the shared app calls: connection id refresh, logout, generic
 * data, coupon check, OTP start and check, app versions, push device registration, install
 * referrer, past lesson messages and country, state and city lookups. Each method only builds a
 * Call, and nothing is sent until the caller executes or enqueues it. The converter set on the
 * Retrofit instance turns each body into the declared model. Paths start with a slash, so Retrofit
 * resolves them against the host of the base URL and drops any path the base URL has. Only
 * getConnectionId and getLogoutUser send a token in the Authorization header.
 */
package com.zaltalio.common.data.remote;

import com.zaltalio.common.models.AppVersionResponseModel;
import com.zaltalio.common.models.BaseModel;
import com.zaltalio.common.models.ConnectionIdModel;
import com.zaltalio.common.models.GenericDataModel;
import com.zaltalio.common.models.GenericServerResponse;
import com.zaltalio.common.models.PreviousLessonMessage;
import com.zaltalio.common.models.RequestDaoRegisterDevice;
import com.zaltalio.student.models.Student;
import com.zaltalio.student.models.common.ValidateCouponResponseModel;
import com.zaltalio.student.models.responsedao.CityDataResponseModel;
import com.zaltalio.student.models.responsedao.CountryDataResponseModel;
import com.zaltalio.student.models.responsedao.StateDataResponseModel;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface CommonNetworkService {

    /**
     * The header annotations below repeat this literal instead of using the constant, so changing
     * the constant does not change the header that is sent.
     */
    String AUTH_HEADER = "Authorization";

    /**
     * Each map entry becomes one query parameter, so {a=1} is sent as ?a=1.
     */
    @GET("/v2/api/users/refresh_connection_id/")
    Call<ConnectionIdModel> getConnectionId(@Header("Authorization") String token,
                                            @QueryMap Map<String, Object> options);


    @POST("/v2/api/users/logout/")
    Call<BaseModel> getLogoutUser(@Header("Authorization") String token, @Body RequestBody body);

    @POST("/v2/api/users/generic_data_loader/")
    Call<GenericDataModel> getHelperMessages(@Body RequestBody body);


    @GET("/v2/api/users/phone_auth/validate_coupon_code/")
    Call<ValidateCouponResponseModel> getValidateCoupon(@QueryMap Map<String, Object> options);

    @POST("/v2/api/users/verify_otp/")
    Call<Student> verifyGenericOTP(@Body RequestBody body);

    @POST("/v2/api/users/initiate_otp/")
    Call<BaseModel> initiateGenericOTP(@Body RequestBody body);

    @POST("/v2/api/users/initiate_otp_for_user/")
    Call<BaseModel> initiateOtpForUser(@Body RequestBody body);


    @GET("/v2/api/appVersionDetails/")
    Call<AppVersionResponseModel> getSupportedVersions();

    @POST("/v2/api/users/registerDevice/")
    Call<GenericServerResponse> registerDeviceForPush(@Body RequestBody pushId);

    /**
     * Posts to the same path as registerDeviceForPush, but the configured converter serializes the
     * object into the body instead of sending prepared bytes.
     */
    @POST("/v2/api/users/registerDevice/")
    Call<GenericServerResponse> registerDeviceForPushV2(@Body RequestDaoRegisterDevice device);

    @POST()
    Call<GenericServerResponse> saveInstallReferrer(@Url String url, @Body RequestBody installReferrer);

    @POST("/v2/api/session/lessonMessages/")
    Call<ArrayList<PreviousLessonMessage>> getPreviousLessonDetails(@Body RequestBody packet);

    /**
     * The id goes out as the country_id query parameter, and Retrofit leaves the parameter out
     * when the value is null.
     */
    @GET("/v2/api/monetary/get_states")
    Call<StateDataResponseModel> getStateByCountry(@Query("country_id")String country_id);

    @GET("/v2/api/monetary/get_cities")
    Call<CityDataResponseModel> getCityByState(@Query("state_id")String state_id);

    @GET("/v2/api/monetary/get_countries")
    Call<CountryDataResponseModel> getCountries();
}
