// Stand-in for the content providers of the companion apps EDUWORDs and its dictionary, host
// programs that are not rebuilt here. One instance serves one authority: it keeps each inserted row
// under the inserted URI's path and answers a query on that path with those rows, their columns
// being the rows' keys in name order. The start and the tests register it and seed it:
//   fromdata  data/<timingKey>  {key, list}     column 1 the list
//   downvoca  data/<vocaID>     {name, words}   column 0 the name, column 1 its lines
//   dictionary means/<word>     {means}         column 0 the meanings joined by |
//   brain     (root)            {data, userID}  what the app inserted
package companion;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public class CompanionProvider extends ContentProvider {

	private final Map<String, List<ContentValues>> mRows = new HashMap<String, List<ContentValues>>();

	@Override
	public boolean onCreate() {
		return true;
	}

	private List<ContentValues> rows(Uri uri) {
		String path = uri.getPath() == null ? "" : uri.getPath();
		List<ContentValues> rows = mRows.get(path);
		if (rows == null) {
			rows = new ArrayList<ContentValues>();
			mRows.put(path, rows);
		}
		return rows;
	}

	@Override
	public synchronized Uri insert(Uri uri, ContentValues values) {
		rows(uri).add(new ContentValues(values));
		return uri;
	}

	@Override
	public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		List<ContentValues> rows = rows(uri);
		TreeSet<String> names = new TreeSet<String>();
		for (ContentValues row : rows)
			names.addAll(row.keySet());
		MatrixCursor cursor = new MatrixCursor(names.toArray(new String[0]));
		for (ContentValues row : rows) {
			Object[] values = new Object[names.size()];
			int i = 0;
			for (String name : names)
				values[i++] = row.get(name);
			cursor.addRow(values);
		}
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
