// Stand-in for Firebase Remote Config (Google's config server can't be reached here). fetch reads
// the values from the properties file that the system property remoteconfig.values names, in
// place of the server; with no such file the fetch fails, as it does offline. Keys that were
// never activated give 0 and "", as the real service's defaults do.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Properties;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();
    private Properties fetched;
    private Properties active = new Properties();

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
    }

    /**
     * cacheExpirationSeconds is ignored; the real fetch reuses values younger than it.
     */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        String file = System.getProperty("remoteconfig.values");
        if (file == null) {
            return Tasks.forException(new IOException("no config server"));
        }
        try (Reader reader = new FileReader(file)) {
            Properties values = new Properties();
            values.load(reader);
            fetched = values;
            return Tasks.forResult(null);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }

    public boolean activateFetched() {
        if (fetched == null) {
            return false;
        }
        active = fetched;
        fetched = null;
        return true;
    }

    public double getDouble(String key) {
        return Double.parseDouble(active.getProperty(key, "0"));
    }

    public String getString(String key) {
        return active.getProperty(key, "");
    }
}
