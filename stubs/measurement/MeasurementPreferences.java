// Stand-in for app measurement's preferences, stored in SharedPreferences.
package measurement;

import android.content.Context;
import android.content.SharedPreferences;

public final class MeasurementPreferences {
    public final SharedPreferences preferences;
    public final Stored backgrounded = new Stored("backgrounded");

    public MeasurementPreferences(Context context) {
        preferences = context.getSharedPreferences("measurement.prefs", Context.MODE_PRIVATE);
    }

    public final class Stored {
        public final String key;

        Stored(String key) {
            this.key = key;
        }

        public void set(boolean value) {
            preferences.edit().putBoolean(key, value).apply();
        }
    }
}
