// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (Firebase Remote Config): the
// server is a properties file, named by the system property "remoteconfig.file" (default
// stubs/remote-config.properties, relative to the working directory). fetch reads the file (a missing
// or unreadable file fails the task), activate makes the fetched values current, and the getters answer
// the active value, or 0 / "" as the SDK does for a missing key.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class FirebaseRemoteConfig {
    public static final String FILE_PROPERTY = "remoteconfig.file";
    public static final String DEFAULT_FILE = "stubs/remote-config.properties";

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private Properties fetched;
    private Properties active = new Properties();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** Reads the file on every call; the minimum fetch interval is not kept. */
    public synchronized Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        Properties values = new Properties();
        // The file is read on the calling thread before the task is returned; the SDK fetches in
        // the background.
        try (InputStream in = new FileInputStream(System.getProperty(FILE_PROPERTY, DEFAULT_FILE))) {
            values.load(in);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
        fetched = values;
        return Tasks.forResult(null);
    }

    /** The task's result is true when fetched values were made current. */
    public synchronized Task<Boolean> activate() {
        boolean activated = fetched != null;
        if (activated) {
            active = fetched;
            fetched = null;
        }
        return Tasks.forResult(activated);
    }

    public synchronized long getLong(String key) {
        try {
            return Long.parseLong(active.getProperty(key, "").trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public synchronized String getString(String key) {
        return active.getProperty(key, "");
    }
}
