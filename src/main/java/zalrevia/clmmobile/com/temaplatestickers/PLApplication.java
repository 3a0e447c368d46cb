/*
 * Application subclass that, at process start, stores a static application Context, registers the
 * installation with Parse, sends a background ping to the API server, and fetches the list of
 * sticker apps to offer. Static helpers read resources and preferences through that stored
 * Context, so they work only after onCreate has run. getPackages queries the server on a worker
 * thread and hands the JSON back through Handlers to the caller's thread. It then drops apps
 * already installed, found by getLocalPackages, and reports the list to a loadData listener. Three
 * helpers check storage and camera runtime permissions and, when allowed, request them.
 */
package zalrevia.clmmobile.com.temaplatestickers;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import zalrevia.clmmobile.com.temaplatestickers.View.sticker.DownloadStickersFragment;

import com.google.android.gms.analytics.Tracker;
import com.module.palmeralabs.plutil.PLNetwork.MURest;
import com.module.palmeralabs.plutil.PLStorePreference.storePreferences;
import com.module.palmeralabs.plutil.PLUtils.MUAndroid;
import com.parse.Parse;
import com.parse.ParseInstallation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import palmeralabs.com.modulegoogle.PLGoogleAnalytics.PLGoogleAnalytics;

public class PLApplication extends Application {

    private static PLApplication singleton;
    /**
     * Application context stored in onCreate. Every static helper below that reads resources,
     * preferences or the package name goes through it, so it is null until onCreate runs.
     */
    private static Context context;

    /**
     * Replaced with a new list when the startup getPackages call reports back; until then it is
     * the empty list created here.
     */
    public static List<DownloadStickersFragment.PackageName> listPackages = new ArrayList<>();
    public static ArrayList<String> folders_list = new ArrayList<>();
    public static ArrayList<String> uri_content_list = new ArrayList<>();
    public PLApplication getInstance(){
        return singleton;
    }

    /**
     * Filled by the flavor's App activity, which also saves it under the same key with
     * save_string.
     */
    public static String in_app_no_ads_sku = null;
    public static String pk_r_p = null;
    public static FragmentManager fragmentManager = null;

    private static HashMap<PLGoogleAnalytics.TrackerName, Tracker> mTrackers = new HashMap<>();

    /**
     * Delegates to PLGoogleAnalytics with the application context and the app_global_tracker XML
     * config; synchronized on the class, so concurrent callers are serialized.
     */
    synchronized public static Tracker getTracker(PLGoogleAnalytics.TrackerName trackerId) {
        return PLGoogleAnalytics.getTracker(getAppContext(), trackerId, R.xml.app_global_tracker);
    }

    @Override
    public void onCreate() {

        super.onCreate();
        // Assigned before anything else, so the static helpers used by ping and getPackages below
        // already see a valid context.
        singleton = this;
        PLApplication.context = getApplicationContext();

        // Parse must be initialized before getCurrentInstallation is used on the next lines; the
        // app id and key come from string resources.
        Parse.initialize(this,
                getResources().getString(R.string.APP_parse_id),
                getResources().getString(R.string.APP_parse_key));

        ParseInstallation.getCurrentInstallation().saveInBackground();
        // The id_device field is added after the first save, so the second saveInBackground is the
        // one that sends it.
        ParseInstallation.getCurrentInstallation().put("id_device",MUAndroid.getDeviceId(this.context));
        ParseInstallation.getCurrentInstallation().saveInBackground();

        Parse.setLogLevel(Parse.LOG_LEVEL_VERBOSE);

        ping();

        // Asynchronous: onCreate returns before the list arrives, and listPackages stays empty
        // until the callback runs on the main thread.
        getPackages(new loadData() {
            @Override
            public void loaded(ArrayList<DownloadStickersFragment.PackageName> lista) {
                listPackages = lista;
            }
        });
    }

    /**
     * Thin wrapper over storePreferences using the application context; App uses it to persist
     * in_app_no_ads_sku and pk_r_p.
     */
    public static void save_string (String key,String value){
        storePreferences.setString(getAppContext(),key,value);
    }

    /**
     * Reads back a value written by save_string under the same key.
     */
    public static String get_string (String key){
        return storePreferences.getString(getAppContext(),key);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

        public static Context getAppContext() {
            return PLApplication.context;
        }

        public static FragmentManager getFragmentManager(){
            return PLApplication.fragmentManager;
        }

        /**
         * Reads the static context directly, so calling it before onCreate throws
         * NullPointerException.
         */
        public static String PackageName(){
            return PLApplication.context.getPackageName();
        }

        public static Resources getResourcesPL() {
            return getAppContext().getResources();
        }

        public static String getStringPL(int id) {
            return getResourcesPL().getString(id);
        }

        public static int getIntegerPL(int id) {
        return getResourcesPL().getInteger(id);
    }

    /**
     * Sends a GET to the API server with op=ping plus the language, device id, package name and
     * Parse installation id. The call runs on a new thread so the network work stays off the main
     * thread. A non-null reply only posts an empty runnable to the main thread.
     */
    private void ping(){

        // Single-element array handed to MURest as a mutable slot; it is final so the anonymous
        // Runnable can capture it.
        final int[]error= new int[1];
        // Created here on the calling thread, so runnables posted to them run back on that thread
        // rather than on the worker.
        final Handler h_ok = new Handler();
        final Handler h_ko = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String,String> hash = new HashMap<>();
                hash.put("op","ping");
                // Keeps only the part before the first underscore. For example, "es_ES" is sent as
                // "es", and "en", which has no underscore, is sent unchanged.
                hash.put("lang", MUAndroid.getLanguage().split("_")[0]);
                hash.put("id_device",MUAndroid.getDeviceId(context));
                hash.put("package",context.getPackageName());
                hash.put("parseId",ParseInstallation.getCurrentInstallation().getInstallationId());
                final JSONObject result = MURest.callRestJson(getResources().getString(R.string.api_palmera_address),hash, MURest.GET, error);
                if (result != null) {
                    h_ok.post(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                }
            }
        }).start();
    }



    /**
     * Callback for getPackages; the list it receives may be empty or partial.
     */
    public interface loadData{
        public void loaded(ArrayList<DownloadStickersFragment.PackageName> lista);
    }
    /**
     * Once the request returns, every outcome ends in exactly one loaded call on the thread that
     * called getPackages. The outcomes are a null reply, a reply without apps, a JSON error and
     * success. That thread needs a Looper for the Handlers below.
     */
    public static void getPackages(final loadData listener){

        final int[]error= new int[1];
        final Handler h_ok = new Handler();
        final Handler h_ko = new Handler();
        // Created here but filled and handed over only inside runnables that run on the caller's
        // thread.
        final ArrayList<DownloadStickersFragment.PackageName> lista = new ArrayList<>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String,String> hash = new HashMap<>();
                hash.put("op","app_stickers");
                hash.put("lang", MUAndroid.getLanguage().split("_")[0]);
                final JSONObject result = MURest.callRestJson(PLApplication.getStringPL(R.string.api_palmera_address),hash, MURest.GET, error);
                if (result != null) {
                    h_ok.post(new Runnable() {
                        @Override
                        public void run() {
                            // A reply without an apps array yields an empty list rather than an
                            // error.
                            if (result.has("apps")){
                                // Inside this runnable, the local listPackages shadows the static
                                // field of the same name; it holds the installed sticker apps as
                                // found at delivery time.
                                List<String>listPackages= getLocalPackages();
                                JSONArray apps = null;
                                try {
                                    apps = result.getJSONArray("apps");
                                    for (int i=0;i<apps.length();i++){
                                        JSONObject appData = apps.getJSONObject(i);
                                        // A key missing from an entry leaves the matching
                                        // PackageName field unset.
                                        if (appData!=null){

                                            DownloadStickersFragment.PackageName pn = new DownloadStickersFragment.PackageName();

                                            if (appData.has("package")){
                                                pn.packageName = appData.getString("package");
                                            }
                                            if (appData.has("imagen")){
                                                pn.appImage = appData.getString("imagen");
                                            }
                                            if (appData.has("nombre")){
                                                pn.appName = appData.getString("nombre");
                                            }
                                            // only offer sticker apps that are not installed yet
                                            if (!listPackages.contains(pn.packageName)){
                                                // Example: the server lists A and B and A is
                                                // installed, so only B is added.
                                                lista.add(pn);
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    // A malformed entry ends the loop, but entries parsed before
                                    // it are still delivered by the finally block.
                                    e.printStackTrace();
                                } finally {
                                    if (listener!=null){
                                        listener.loaded(lista);
                                    }
                                }
                            } else {
                                if (listener!=null){
                                    listener.loaded(lista);
                                }
                            }
                        }
                    });
                } else {
                    // A null reply still reports the empty list, so callers are not left waiting
                    // for a callback.
                    h_ko.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener!=null){
                                listener.loaded(lista);
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Returns the package names of installed activities that handle the GET_STICKERS action in the
     * default category. Any failure yields the names collected so far, possibly none.
     */
    private static List<String> getLocalPackages(){
        List<String> list = new ArrayList<>();

        final Intent intent = new Intent("zalrevia.clmmobile.com.temaplatestickers.GET_STICKERS");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            List<ResolveInfo> resInfo = null;
            try {
                resInfo = getAppContext().getPackageManager().queryIntentActivities(intent, 0);
                for (ResolveInfo resolveInfo : resInfo) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    list.add(packageName);
                }
            } catch (Exception r_e) {
                Log.i("WIDGET", "Unable to launch camera: " + r_e);
            }
            return list;
        } catch (Throwable t) {

        }
        return list;

    }

    /**
     * Below API 23 runtime permissions do not apply, so this returns true. On newer versions it
     * returns the grant state from before any request, so a first call returns false even if the
     * user then grants. That answer arrives later in the activity's onRequestPermissionsResult
     * under code 100.
     */
    public static boolean checkForWriteExternalStoragePermissions(Activity act) {
        boolean permission = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheck = ContextCompat.checkSelfPermission(act,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                // The dialog is requested only when the system says no rationale should be shown;
                // otherwise nothing is requested and false is returned.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(act,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ActivityCompat.requestPermissions(act,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            100);
                }
            }
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                permission = false;
            }
        }
        return permission;
    }

    /**
     * Same flow as the write check, for READ_EXTERNAL_STORAGE with request code 101.
     */
    public static boolean checkForReadExternalStoragePermissions(Activity act) {
        boolean permission = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheck = ContextCompat.checkSelfPermission(act,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(act,
                        Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    ActivityCompat.requestPermissions(act,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            101);
                }
            }
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                permission = false;
            }
        }
        return permission;
    }

    /**
     * Same flow as the storage checks, for CAMERA with request code 102.
     */
    public static boolean checkForCameraPermissions(Activity act) {
        boolean permission = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheck = ContextCompat.checkSelfPermission(act,
                    Manifest.permission.CAMERA);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(act,
                        Manifest.permission.CAMERA)) {
                    ActivityCompat.requestPermissions(act,
                            new String[]{Manifest.permission.CAMERA},
                            102);
                }
            }
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                permission = false;
            }
        }
        return permission;
    }

}
