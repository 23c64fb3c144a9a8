/*
 * Connection to the local payment service bound in onCreate. On connection it stores the service
 * and passes the phone number and display string on as extras when they are set. It registers the
 * activity as the callback listener and starts the fetch on a new thread, unless a service is
 * already loaded or a fetch is running. Disconnection is ignored.
 */
package mp;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import mobilepay.lib.Log3;
import mobilepay.lib.Logger2;

public final class MpActivity$12 implements ServiceConnection {
    public MpActivity$12(MpActivity mpActivity) {
        activity = mpActivity;
    }

    @Override
    public final void onServiceConnected(ComponentName componentname, IBinder ibinder) {
        // Only the in-process binder is handled; any other binder leaves mpService unset.
        if (ibinder instanceof MpService.LocalBinder) {
            Logger2 logger = Log3.logger;
            MpActivity.setMpService(activity, ((MpService.LocalBinder) ibinder).this$0);
            if (MpActivity.getMsisdn(activity) != null)
                MpActivity.getMpService(activity).putExtra("msisdn", MpActivity.getMsisdn(activity));
            if (MpActivity.getDisplayString(activity) != null)
                MpActivity.getMpService(activity).putExtra("display_string", MpActivity.getDisplayString(activity));
            MpActivity.getMpService(activity).setListener(activity);
            if (MpActivity.getService(activity) == null && !MpActivity.isFetching(activity))
                (new Thread(new MpActivity$12$1(this))).start();
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentname) {
    }

    public final MpActivity activity;
}
