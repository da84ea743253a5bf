/*
 * Static wrappers around single platform and java.time calls: a millisecond Duration, comparing a
 * duration with zero, a timestamp formatter, exported receiver registration, and setting a
 * configuration's color mode.
 */
package app.platformutils;

import android.app.Activity;
import android.app.RemoteAction;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;

import com.revenuecat.purchases.amazon.purchasing.ProxyAmazonBillingActivityBroadcastReceiver;

import java.time.Duration;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

public abstract class AndroidCompat{

    public static Duration getMillisDuration(){
        return ChronoUnit.MILLIS.getDuration();
    }

    public static int compareToZero(Duration duration){
        // Returns a negative, zero or positive int for a negative, zero or positive duration.
        return duration.compareTo(Duration.ZERO);
    }

    public static DateTimeFormatter createTimestampFormatter(){
        // The Z pattern prints the zone offset without a colon, such as +0000.
        return DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");
    }

    public static void registerReceiver(Activity activity, ProxyAmazonBillingActivityBroadcastReceiver receiver, IntentFilter filter){
        // RECEIVER_EXPORTED lets broadcasts from other apps reach this receiver.
        activity.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }

    public static void setColorMode(Configuration configuration, int mode){
        configuration.colorMode = mode;

    }

    public static void checkRemoteAction(Object action){
        var act = (RemoteAction) action;

    }
}
