package palmeralabs.com.modulegoogle.PLGoogleAnalytics;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

/**
 * Stand-in for the maker's analytics helper (not served): one Tracker per name, made by the
 * Google Analytics SDK from an xml configuration and kept for the next call.
 */
public class PLGoogleAnalytics {

    public enum TrackerName {
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER
    }

    private static final HashMap<TrackerName, Tracker> trackers = new HashMap<>();

    public static synchronized Tracker getTracker(Context context, TrackerName trackerId, int xmlId) {
        if (!trackers.containsKey(trackerId)) {
            trackers.put(trackerId, GoogleAnalytics.getInstance(context).newTracker(xmlId));
        }
        return trackers.get(trackerId);
    }
}
