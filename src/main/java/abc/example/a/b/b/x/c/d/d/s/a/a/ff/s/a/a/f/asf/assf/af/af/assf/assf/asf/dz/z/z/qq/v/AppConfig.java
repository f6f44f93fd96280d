/*
 * Holds one process-wide configuration, read from string and integer resources or given directly,
 * and reports through a Status whether a usable app id was found. initialize or
 * initializeWithAppId must run before the static getters, which otherwise throw
 * IllegalStateException. Whichever of the two runs first creates the instance, and later calls
 * never replace it. Every read or write of the instance happens under LOCK.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.google.android.gms.common.api.Status;

@Deprecated
public final class AppConfig {
    private static Object LOCK = new Object();
    private static AppConfig instance;
    private final String appId;
    private final String apiKey;
    private final Status status;
    private final String databaseUrl;
    private final boolean measurementDisabled;
    private final boolean measurementEnabled;
    private final String senderId;
    private final String storageBucket;

    /**
     * The measurement flags come from the integer resource. If it is present and nonzero, enabled
     * is true and disabled is false. If it is present and 0, enabled is false and disabled is
     * true. If it is absent, enabled is true and disabled is false.
     */
    AppConfig(Context context) {
        boolean measurementExplicitOptOut = true;
        Resources resources = context.getResources();
        // The package that owns a known library string resource is used to look up the integer by
        // name; getIdentifier returns 0 when no such resource exists.
        int googleAppMeasurementEnableId = resources.getIdentifier("google_app_measurement_enable", "integer", resources.getResourcePackageName(ResourceIds.string.common_google_play_services_unknown_issue));
        if (googleAppMeasurementEnableId != 0) {
            boolean googleAppMeasurementEnable = resources.getInteger(googleAppMeasurementEnableId) != 0;
            if (googleAppMeasurementEnable) {
                measurementExplicitOptOut = false;
            }
            this.measurementDisabled = measurementExplicitOptOut;
            measurementExplicitOptOut = googleAppMeasurementEnable;
        } else {
            this.measurementDisabled = false;
        }
        this.measurementEnabled = measurementExplicitOptOut;
        ResourceReader reader = new ResourceReader(context);
        this.databaseUrl = reader.getString("firebase_database_url");
        this.storageBucket = reader.getString("google_storage_bucket");
        this.senderId = reader.getString("gcm_defaultSenderId");
        this.apiKey = reader.getString("google_api_key");
        // The id from AppIdReader wins, and only a null result falls back to the google_app_id
        // string resource.
        String appId = AppIdReader.getAppId(context);
        if (appId == null) {
            appId = reader.getString("google_app_id");
        }
        // A null or empty id gives a status with code 10 and a null appId, so getAppId then
        // returns null.
        if (TextUtils.isEmpty(appId)) {
            this.status = new Status(10, "Missing google app id value from from string resources with name google_app_id.");
            this.appId = null;
            return;
        }
        this.appId = appId;
        this.status = Status.RESULT_SUCCESS;
    }

    AppConfig(String appId, boolean measurementEnabled) {
        this(appId, measurementEnabled, null, null, null);
    }

    /**
     * Configures directly without reading resources: apiKey stays null, the status is always
     * success and the two measurement flags are exact opposites.
     */
    AppConfig(String appId, boolean measurementEnabled, String databaseUrl, String storageBucket, String senderId) {
        this.appId = appId;
        this.apiKey = null;
        this.status = Status.RESULT_SUCCESS;
        this.measurementEnabled = measurementEnabled;
        this.measurementDisabled = !measurementEnabled;
        this.databaseUrl = databaseUrl;
        this.senderId = senderId;
        this.storageBucket = storageBucket;
    }

    public static String getAppId() {
        return requireInstance("getGoogleAppId").appId;
    }

    public static boolean isMeasurementExplicitlyDisabled() {
        return requireInstance("isMeasurementExplicitlyDisabled").measurementDisabled;
    }

    /**
     * Builds the instance on the first call only; later calls ignore their context and return the
     * first call's status.
     */
    public static Status initialize(Context context) {
        Preconditions.checkNotNull(context, "Context must not be null.");
        Status status;
        synchronized (LOCK) {
            if (instance == null) {
                instance = new AppConfig(context);
            }
            status = instance.status;
        }
        return status;
    }

    /**
     * When an instance already exists nothing changes, and the result only reports whether the ids
     * agree. For example, a first call with id A and then a call with id B returns code 10, and A
     * stays in use.
     */
    public static Status initializeWithAppId(Context context, String appId, boolean measurementEnabled) {
        Preconditions.checkNotNull(context, "Context must not be null.");
        Preconditions.checkNotEmpty(appId, "App ID must be nonempty.");
        Status status;
        synchronized (LOCK) {
            if (instance != null) {
                status = instance.checkAppId(appId);
            } else {
                instance = new AppConfig(appId, measurementEnabled);
                status = instance.status;
            }
        }
        return status;
    }

    /**
     * The getter's name is used only in the exception message.
     */
    private static AppConfig requireInstance(String usageAsString) {
        AppConfig config;
        synchronized (LOCK) {
            if (instance == null) {
                throw new IllegalStateException("Initialize must be called before " + usageAsString + ".");
            }
            config = instance;
        }
        return config;
    }

    Status checkAppId(String appId) {
        // A configuration without an app id treats any given id as a match.
        if (this.appId == null || this.appId.equals(appId)) {
            return Status.RESULT_SUCCESS;
        }
        return new Status(10, "Initialize was called with two different Google App IDs.  Only the first app ID will be used: '" + this.appId + "'.");
    }
}
