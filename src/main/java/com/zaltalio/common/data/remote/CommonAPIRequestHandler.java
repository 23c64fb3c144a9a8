/*
 * Turns bus events into calls on the common network service, and turns each outcome back into bus
 * events. Building a handler fetches the APIClient singleton and registers it on the bus, so only
 * OnLoadingStart events posted after construction trigger requests. Every method maps results the
 * same way. A 2xx response posts that event's OnLoadingFinished with the parsed body. A status
 * that NetworkErrorHandleUtil classes as a custom API error goes to handleCustomApiError. Any
 * other status posts OnLoadingError with the parsed error, and a transport failure posts
 * OnLoadingError built from the throwable.
 */
package com.zaltalio.common.data.remote;

import com.zaltalio.common.events.networkevents.AppVersionCheckEvent;
import com.zaltalio.common.events.networkevents.GenericDataLoadingEvent;
import com.zaltalio.common.events.networkevents.GetConnectionIdEvent;
import com.zaltalio.common.events.networkevents.InitiateGenericOTPEvent;
import com.zaltalio.common.events.networkevents.InitiateUserOTPEvent;
import com.zaltalio.common.events.networkevents.LogoutUserEvent;
import com.zaltalio.common.events.networkevents.PreviousLessonDetailsEvent;
import com.zaltalio.common.events.networkevents.SaveInstallReferrerEvent;
import com.zaltalio.common.events.networkevents.VerifyGenericOTPEvent;
import com.zaltalio.common.models.AppVersionResponseModel;
import com.zaltalio.common.models.BaseModel;
import com.zaltalio.common.models.ConnectionIdModel;
import com.zaltalio.common.models.GenericDataModel;
import com.zaltalio.common.models.GenericServerResponse;
import com.zaltalio.common.models.PreviousLessonMessage;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.NetworkAPIUtils;
import com.zaltalio.common.utils.NetworkErrorHandleUtil;
import com.zaltalio.student.events.networkevents.common.StudentVerifyCouponEvent;
import com.zaltalio.student.models.Student;
import com.zaltalio.student.models.common.ValidateCouponResponseModel;

import java.io.IOException;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommonAPIRequestHandler extends BaseRequestHandler {

    /**
     * Shared singleton client; the handler only reads services from it.
     */
    public APIClient apiClient;

    public CommonAPIRequestHandler() {
        apiClient = APIClient.getInstance();
        // Registration is what lets the @Subscribe methods below receive events; without it every
        // request event is ignored.
        BusProvider.getInstance().register(this);
    }

    @Subscribe
    public void getConnectionId(GetConnectionIdEvent.OnLoadingStart event) {

        // This lookup sends an auth header plus query parameters built from the same request, not
        // a JSON body, which fits the userid-only model from getConnectionIdParams.
        apiClient.getCommonNetworkService().getConnectionId(NetworkAPIUtils.getAuthHeader(event.getRequest()),
                NetworkAPIUtils.getQueryMap(event.getRequest()))
                .enqueue(new Callback<ConnectionIdModel>() {
                    @Override
                    public void onFailure(Call<ConnectionIdModel> call, Throwable t) {
                        // onFailure covers cases with no usable HTTP response, such as no network
                        // or a body that cannot be converted.
                        BusProvider.getInstance().post(new GetConnectionIdEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
                    }

                    @Override
                    public void onResponse(Call<ConnectionIdModel> call, Response<ConnectionIdModel> response) {
                        if (response.isSuccessful()) {
                            BusProvider.getInstance().post(new GetConnectionIdEvent.OnLoadingFinished(response.body()));
                        } else if (NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                            handleCustomApiError(response);
                        } else {
                            BusProvider.getInstance().post(new GetConnectionIdEvent.OnLoadingError(
                                    NetworkErrorHandleUtil.parseAPIError(response)));
                        }
                    }
                });
    }

    @Subscribe
    public void onAppVersionCheckEvent(AppVersionCheckEvent.OnLoadingStart event) {
        // No data is taken from the event; it only serves as the trigger for fetching the
        // supported versions.
        apiClient.getCommonNetworkService().getSupportedVersions().enqueue(new Callback<AppVersionResponseModel>() {
            @Override
            public void onFailure(Call<AppVersionResponseModel> call, Throwable t) {

                BusProvider.getInstance().post(new AppVersionCheckEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }

            @Override
            public void onResponse(Call<AppVersionResponseModel> call, Response<AppVersionResponseModel> response) {
                if (response.isSuccessful()) {

                    BusProvider.getInstance().post(new AppVersionCheckEvent.OnLoadingFinished(response.body()));
                } else if (NetworkErrorHandleUtil.isCustomApiError(response.code())) {

                    handleCustomApiError(response);
                } else {
                    BusProvider.getInstance().post(new AppVersionCheckEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                }
            }
        });
    }

    @Subscribe
    public void onHelperMessageListEvent(GenericDataLoadingEvent.OnLoadingStart event) {
        // The request model is serialized to a JSON body, and the result is posted as a
        // GenericDataLoadingEvent, so every subscriber of that event type receives these helper
        // messages.
        apiClient.getCommonNetworkService().getHelperMessages(
                NetworkAPIUtils.getJsonRequestBody(event.getRequest()))
                .enqueue(new Callback<GenericDataModel>() {
                    @Override
                    public void onFailure(Call<GenericDataModel> call, Throwable t) {
                        t.printStackTrace();
                        BusProvider.getInstance().post(new GenericDataLoadingEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
                    }

                    @Override
                    public void onResponse(Call<GenericDataModel> call, Response<GenericDataModel> response) {
                        if (response.isSuccessful()) {
                            BusProvider.getInstance().post(new GenericDataLoadingEvent.OnLoadingFinished(response.body()));
                        } else if (NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                            handleCustomApiError(response);
                        } else {
                            BusProvider.getInstance().post(new GenericDataLoadingEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                        }
                    }
                });
    }

    @Subscribe
    public void onInitiateGenericOtpEvent(InitiateGenericOTPEvent.OnLoadingStart event) {

        // Generic and user OTP initiation differ only in endpoint and event type; both expect a
        // BaseModel and use the same three-way result mapping.
        apiClient.getCommonNetworkService().initiateGenericOTP(
                NetworkAPIUtils.getJsonRequestBody(event.getRequest()))
                .enqueue(new Callback<BaseModel>() {

                    @Override
                    public void onFailure(Call<BaseModel> call, Throwable t) {
                        BusProvider.getInstance().post(new InitiateGenericOTPEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
                    }

                    @Override
                    public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {

                        if (response.isSuccessful()) {
                            BusProvider.getInstance().post(new InitiateGenericOTPEvent.OnLoadingFinished(response.body()));
                        } else if (NetworkErrorHandleUtil.isCustomApiError(response.code())) {

                            handleCustomApiError(response);
                        } else {
                            BusProvider.getInstance().post(new InitiateGenericOTPEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                        }
                    }
                });
    }

    @Subscribe
    public void onInitiateUserOtpEvent(InitiateUserOTPEvent.OnLoadingStart event) {
        apiClient.getCommonNetworkService().initiateOtpForUser(
                NetworkAPIUtils.getJsonRequestBody(event.getRequest()))
                .enqueue(new Callback<BaseModel>() {

                    @Override
                    public void onFailure(Call<BaseModel> call, Throwable t) {

                        BusProvider.getInstance().post(new InitiateUserOTPEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
                    }

                    @Override
                    public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {

                        if (response.isSuccessful()) {
                            BusProvider.getInstance().post(new InitiateUserOTPEvent.OnLoadingFinished(response.body()));
                        } else if (NetworkErrorHandleUtil.isCustomApiError(response.code())) {

                            handleCustomApiError(response);
                        } else {
                            BusProvider.getInstance().post(new InitiateUserOTPEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                        }
                    }
                });
    }

    @Subscribe
    public void onLogoutUserEvent(LogoutUserEvent.OnLoadingStart event) {

        // Logout sends an auth header and a JSON body, both built from the same request object.
        apiClient.getCommonNetworkService().getLogoutUser(NetworkAPIUtils.getAuthHeader(event.getRequest()),
                NetworkAPIUtils.getJsonRequestBody(event.getRequest())).enqueue(new Callback<BaseModel>() {
            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {

                BusProvider.getInstance().post(new LogoutUserEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }

            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new LogoutUserEvent.OnLoadingFinished(response.body()));
                } else if (NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                    handleCustomApiError(response);
                } else {
                    BusProvider.getInstance().post(new LogoutUserEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                }
            }
        });
    }

    @Subscribe
    public void onPreviousLessonDetailsEvent(PreviousLessonDetailsEvent.OnLoadingStart event) {
        // The success payload is a bare list of PreviousLessonMessage, passed on as is.
        apiClient.getCommonNetworkService().getPreviousLessonDetails(
                NetworkAPIUtils.getJsonRequestBody(event.getRequest()))
                .enqueue(new Callback<ArrayList<PreviousLessonMessage>>() {
                    @Override
                    public void onFailure(Call<ArrayList<PreviousLessonMessage>> call, Throwable t) {
                        BusProvider.getInstance().post(new PreviousLessonDetailsEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
                    }

                    @Override
                    public void onResponse(Call<ArrayList<PreviousLessonMessage>> call, Response<ArrayList<PreviousLessonMessage>> response) {
                        if (response.isSuccessful()) {
                            BusProvider.getInstance().post(new PreviousLessonDetailsEvent.OnLoadingFinished(response.body()));
                        } else if (NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                            handleCustomApiError(response);
                        } else {
                            BusProvider.getInstance().post(new PreviousLessonDetailsEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                        }
                    }
                });
    }

    @Subscribe
    public void onRegisterDeviceForPushEvent(RegisterDeviceForPushEvent.OnLoadingStart event) {
        try {
            // Unlike the others, this call uses execute(). It blocks the thread the bus delivers
            // the event on until the server answers, and posts the result from that same thread
            // before returning.
            Response<GenericServerResponse> response = apiClient.getCommonNetworkService().registerDeviceForPush(
                    NetworkAPIUtils.getJsonRequestBody(event.getRequest()))
                    .execute();
            if (response.isSuccessful()) {
                BusProvider.getInstance().post(new RegisterDeviceForPushEvent.OnLoadingFinished(response.body()));
            } else if (NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                handleCustomApiError(response);
            } else {
                BusProvider.getInstance().post(new RegisterDeviceForPushEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
            }
        } catch (IOException e) {
            e.printStackTrace();
            BusProvider.getInstance().post(new RegisterDeviceForPushEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(e)));
        }
    }

    @Subscribe
    public void onSaveInstallReferrerEvent(SaveInstallReferrerEvent.OnLoadingStart event) {
        // The referral URL is read back from the params, where getInstallReferrerParams stores it
        // as a String, and passed as its own argument beside the JSON body that also holds it. A
        // request that is not a RequestModel fails with ClassCastException before any call is
        // made.
        String referralUrl = (String) ((RequestModel) event.getRequest()).getRequestParams().get("referral_url");
        apiClient.getCommonNetworkService().saveInstallReferrer(referralUrl, NetworkAPIUtils.getJsonRequestBody(event.getRequest()))
                .enqueue(new Callback<GenericServerResponse>() {
                    @Override
                    public void onFailure(Call<GenericServerResponse> call, Throwable t) {
                        t.printStackTrace();
                        BusProvider.getInstance().post(new SaveInstallReferrerEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
                    }

                    @Override
                    public void onResponse(Call<GenericServerResponse> call, Response<GenericServerResponse> response) {
                        if (response.isSuccessful()) {
                            BusProvider.getInstance().post(new SaveInstallReferrerEvent.OnLoadingFinished(response.body()));
                        } else if (NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                            handleCustomApiError(response);
                        } else {
                            BusProvider.getInstance().post(new SaveInstallReferrerEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                        }
                    }
                });
    }

    @Subscribe
    public void onValidateCoupon(StudentVerifyCouponEvent.OnLoadingStart event) {
        // Coupon validation sends query parameters only, with no auth header; its events come from
        // the student package even though the call is on the common service.
        apiClient.getCommonNetworkService().getValidateCoupon(NetworkAPIUtils.getQueryMap(event.getRequest())).
                enqueue(new Callback<ValidateCouponResponseModel>() {

                    @Override
                    public void onFailure(Call<ValidateCouponResponseModel> call, Throwable t) {
                        BusProvider.getInstance().post(new StudentVerifyCouponEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
                    }

                    @Override
                    public void onResponse(Call<ValidateCouponResponseModel> call, Response<ValidateCouponResponseModel> response) {
                        if (response.isSuccessful()) {
                            BusProvider.getInstance().post(new StudentVerifyCouponEvent.OnLoadingFinished(response.body()));
                        } else if (NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                            handleCustomApiError(response);
                        } else {
                            BusProvider.getInstance().post(new StudentVerifyCouponEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                        }
                    }
                });
    }

    @Subscribe
    public void onVerifyGenericOTPEvent(VerifyGenericOTPEvent.OnLoadingStart event) {
        // A successful OTP check returns a Student model as the response body.
        apiClient.getCommonNetworkService().verifyGenericOTP(
                NetworkAPIUtils.getJsonRequestBody(event.getRequest()))
                .enqueue(new Callback<Student>() {
                    @Override
                    public void onFailure(Call<Student> call, Throwable t) {
                        BusProvider.getInstance().post(new VerifyGenericOTPEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
                    }

                    @Override
                    public void onResponse(Call<Student> call, Response<Student> response) {
                        if (response.isSuccessful()) {
                            BusProvider.getInstance().post(new VerifyGenericOTPEvent.OnLoadingFinished(response.body()));
                        } else if (NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                            handleCustomApiError(response);
                        } else {
                            BusProvider.getInstance().post(new VerifyGenericOTPEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                        }
                    }
                });
    }

}
