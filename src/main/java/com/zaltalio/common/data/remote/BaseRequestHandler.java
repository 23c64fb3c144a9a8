/*
 * Gives request handlers one shared path for responses classed as custom API errors: the message
 * is pulled from the failed response and broadcast as a CustomApiErrorEvent on the event bus.
 */
package com.zaltalio.common.data.remote;

import com.zaltalio.common.events.networkevents.CustomApiErrorEvent;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.NetworkErrorHandleUtil;

import retrofit2.Response;

public class BaseRequestHandler {

    /**
     * Api error handling common flow
     *
     * @param response failed API response
     */
    public void handleCustomApiError(final Response<?> response) {

        BusProvider.getInstance().post(new CustomApiErrorEvent.OnLoadingFinished(NetworkErrorHandleUtil.getCustomApiMessage(response)));
    }

}
