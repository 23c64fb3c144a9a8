/*
 * Starts a parameter set with the device id, the app version name and the fixed platform value
 * android; the builders that extend this class add endpoint keys on top of the returned model.
 */
package com.zaltalio.common.data.remote;

import com.zaltalio.ZaltaLioApp;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.common.utils.kotlin.AppUtils;

public class BaseRequestUtil {

    public static RequestModel getBaseAuthParams() {
        RequestModel model = new RequestModel();
        model.addParam("custom_device_id", AppUtils.getCustomDeviceUniqueId());
        model.addParam("version_number", AppUtils.getCurrentVersionName(ZaltaLioApp.get()));
        model.addParam("platform_os", "android");
        return model;
    }
}
