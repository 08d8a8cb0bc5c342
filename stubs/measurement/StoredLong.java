// Stand-in for app measurement's long stored in SharedPreferences, 0 when unset.
package measurement;

import android.content.SharedPreferences;

public final class StoredLong {
    public final SharedPreferences preferences;
    public final String key;

    public StoredLong(SharedPreferences preferences, String key) {
        this.preferences = preferences;
        this.key = key;
    }

    public long getValue() {
        return preferences.getLong(key, 0L);
    }

    public void setValue(long value) {
        preferences.edit().putLong(key, value).apply();
    }
}
