/*
 * Tests NetworkUtil's network type and online checks against Robolectric's shadow
 * ConnectivityManager. setUp takes the application context and its ConnectivityManager.
 * activeNetwork installs a connected NetworkInfo of a given type as the active network. Each test
 * then reads back the type constant and the boolean returned by getConnectivityStatusString.
 */
package com.zaltalio.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The connectivity check that APIClient and the list screens run before every request: only an
 * active Wi-Fi or mobile network counts as online.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkUtilTest {

    private Context context;
    private ConnectivityManager connectivityManager;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Changes made through this manager's shadow are what NetworkUtil sees when it queries the
        // same context.
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private void activeNetwork(int type) {
        // Arguments are the detailed state, the network type, subtype 0, isAvailable true and the
        // coarse state, all set to connected.
        shadowOf(connectivityManager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void wifiAndMobileAreOnline() {
        activeNetwork(ConnectivityManager.TYPE_WIFI);
        assertEquals(NetworkUtil.NETWORK_WIFI, NetworkUtil.getNetworkType(context));
        assertTrue(NetworkUtil.getConnectivityStatusString(context));

        activeNetwork(ConnectivityManager.TYPE_MOBILE);
        assertEquals(NetworkUtil.NETWORK_MOBILE, NetworkUtil.getNetworkType(context));
        assertTrue(NetworkUtil.getConnectivityStatusString(context));
    }

    @Test
    public void noActiveNetworkIsOffline() {
        // A null active network is the no-connection case: type NETWORK_NONE and status false.
        shadowOf(connectivityManager).setActiveNetworkInfo(null);
        assertEquals(NetworkUtil.NETWORK_NONE, NetworkUtil.getNetworkType(context));
        assertFalse(NetworkUtil.getConnectivityStatusString(context));
    }
}
