// Stand-in for app measurement's store: a SQLite database that holds the trigger uris.
package measurement;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

public final class MeasurementStore extends UploadComponent {
    private SQLiteDatabase database;

    public MeasurementStore(UploadController controller) {
        super(controller);
    }

    @Override
    public void initialize() {
        database = host.context.openOrCreateDatabase("measurement.db", Context.MODE_PRIVATE, null);
        super.initialize();
    }

    public void prepare() {
        database.execSQL("CREATE TABLE IF NOT EXISTS trigger_uris (uri TEXT NOT NULL, timestamp_millis INTEGER NOT NULL)");
    }

    public boolean hasTriggerUris() {
        return DatabaseUtils.queryNumEntries(database, "trigger_uris") > 0;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }
}
