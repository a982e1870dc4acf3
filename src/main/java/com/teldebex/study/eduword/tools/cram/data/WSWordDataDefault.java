/*
 * Stores words in a local SQLite table named voca and tracks exam progress for each word. The
 * constructor seeds the table from the default raw word list if the table is absent. changeVoca
 * drops and refills the table from a resource or a string. Exam results stamp the test time and
 * either raise or reset the correct count. drawMap paints one cell per row onto a bitmap, and the
 * cell gets brighter as the count grows. The table is managed by hasTable and tableCreate, not by
 * the empty onCreate and onUpgrade. Each method opens and closes the database itself.
 */
package com.teldebex.study.eduword.tools.cram.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.teldebex.study.eduword.tools.cram.R;
import com.teldebex.study.eduword.tools.cram.WSConstants;

import java.util.ArrayList;

public class WSWordDataDefault extends SQLiteOpenHelper implements WSWordDataInterface
{
	private static final String DATABASE_NAME = "cram.db";
	private static final int DATABASE_VERSION = 1;
	public static final String TABLE_NAME		= "voca";
	public static final String F_ID				= "_id";
	public static final String F_WORD			= "v_word";
	public static final String F_MEAN			= "v_mean";
	public static final String F_LAST_TEST_TIME	= "v_last_test_time";
	public static final String F_TEST_O_COUNT	= "v_test_o_count";


	//========================================================================
	// 맵 그리기 관련 코드

	private static final int ALPHA_MIN		= 33 + 1; 
	private Paint pEmpty;
	private Paint pComplete;


	private Context mContext;
	
	//========================================================================

	public WSWordDataDefault(Context context)
	{
		// The version is 1 and onCreate is empty, so the open helper itself never builds the
		// schema.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		
		mContext = context;

		// 테이블 없으면 만들기
		if(!hasTable(WSWordDataDefault.TABLE_NAME))
		{
			tableCreate();
			// The importer closes the database when it finishes. Later methods reopen it through
			// the helper.
			new VocaImporterDefault(mContext, getWritableDatabase(), mContext.getResources().openRawResource(R.raw.default_voca));
		}
		
		
		//========================================================================
		// 맵 그리기 관련
		pEmpty = new Paint();
		// Only the RGB part stays fixed. drawMap replaces the alpha on every call.
		pEmpty.setColor(0x33000000);
		pEmpty.setShadowLayer(1f, 1f, 1f, 0x22FFFFFF);

		pComplete = new Paint();
		pComplete.setColor(WSConstants.COLOR_ORANGE);
	}

	
	//========================================================================
	// 인터페이스 구현

	@Override
	public void changeVoca(int vocaRes) {
		// The table must be dropped first, because CREATE TABLE has no IF NOT EXISTS. Dropping the
		// table also drops its two indexes, so tableCreate can create them again.
		tableDelete();
		tableCreate();

		// 외부 단어장으로 갱신
		new VocaImporterDefault(mContext, this.getWritableDatabase(), mContext.getResources().openRawResource(vocaRes));
	}

	@Override
	public void changeVoca(String vocaSrc) {
		tableDelete();
		tableCreate();

		// EDUWORDs 단어장으로 갱신
		new VocaImporterEDUWORDs(mContext, this.getWritableDatabase(), vocaSrc);
	}

	//========================================================================
	// 시험 관련 부분
	/** 단어물의 모든 단어를 가져온다.
	 * @return ArrayList에 WSWord 객체로 생성되어 반환된다.
	 */
	public ArrayList<WSAWord> getAllWords()
	{
		SQLiteDatabase db = this.getReadableDatabase();

		// No ordering is given, so the list comes back in SQLite's row order.
		Cursor c = db.query(TABLE_NAME,null, null, null, null, null, null);

		ArrayList<WSAWord> pool = new ArrayList<WSAWord>();
		if(c.moveToFirst()) {
			do{
				long wid = c.getLong(c.getColumnIndex(F_ID));
				pool.add ( new WSAWord (wid, c.getString( c.getColumnIndex(F_WORD)), 
						c.getString( c.getColumnIndex(F_MEAN)) , c.getInt(c.getColumnIndex(F_TEST_O_COUNT)) ));

			}while ( c.moveToNext());
		}
		c.close();
		db.close();
		return pool;

	}

	/** 시험 결과 대량으로 반영하기 (fail 만)
	 * @param words
	 */
	public void setExamResultFails(WSAWord[] words)
	{
		// One timestamp is shared by every word in the batch.
		long now = System.currentTimeMillis();
		SQLiteDatabase db = this.getWritableDatabase();

		// A failure always sets the correct count back to 0.
		String ox = F_TEST_O_COUNT + " = 0";

		db.beginTransaction();
		for( int i=0; i<words.length; i++) {
			// The id is appended as a number. The literal table name "voca" matches TABLE_NAME.
			String sql = "UPDATE voca SET "+F_LAST_TEST_TIME+"="+now +","+ ox +" WHERE _id="+ words[i].mID;
			db.execSQL(sql);
		}
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();
	}

	/** 시험 결과 반영 (한 단어씩)
	 * @param word
	 * @param correct
	 */
	public void setExamResult( WSAWord word, boolean correct )
	{
		// For example, a count of 1 becomes 2 after a correct answer. After a wrong one it becomes
		// 0, and either way the test time becomes now.
		long now = System.currentTimeMillis();
		SQLiteDatabase db = this.getWritableDatabase();

		String ox ;
		if(correct) {
			ox = F_TEST_O_COUNT + " = " + F_TEST_O_COUNT + " +1 ";
		}
		else {
			ox = F_TEST_O_COUNT + " = 0";
		}
		String sql = "UPDATE voca SET "+F_LAST_TEST_TIME+"="+now +","+ ox +" WHERE _id="+ word.mID;
		db.execSQL(sql);
		db.close();
	}
	
	
	
	//========================================================================
	// 맵 그리기
	public void drawMap(Bitmap bmp, int cellBGDarkAlpha, int cols, int cellW, int cellH)
	{
		// Drawing goes straight onto the caller's bitmap and leaves what is already there.
		Canvas c = new Canvas(bmp);

		pEmpty.setAlpha(cellBGDarkAlpha);
		String[] columns = {F_ID, F_TEST_O_COUNT};
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.query(TABLE_NAME, columns, null, null, null, null, null);
		// The outer cell is cellW-1 wide, and the inner fill is one pixel smaller and starts one
		// pixel further in.
		Rect rect = new Rect(0,0, cellW-1, cellH-1);
		Rect rectIn = new Rect(0,0, cellW-2, cellH-2);
		if(cursor.moveToFirst()) 
		{
			do {
				int id		= cursor.getInt(0);
				int oCnt	= cursor.getInt(1);

				// The position comes from the row id. With cols 5, id 7 lands at column 1, row 1,
				// and its outer rect starts at cellW+1, cellH+1.
				int col	= (id-1) % cols;
				int row	= (id-1) / cols;

				rect.offsetTo(col*cellW +1, row * cellH +1);
				rectIn.offsetTo(col*cellW +2, row * cellH +2);

				c.drawRect(rect, pEmpty);

				// A count of 0 draws only the dark background cell.
				if(oCnt>0) {
					// 채우기 맞으면
					if(oCnt >=2 ) {
						pComplete.setAlpha(255);
					}
					else if (oCnt <=0){
						pComplete.setAlpha(ALPHA_MIN);
					}
					else {
						// With ALPHA_MIN at 34, a count of 1 gives 34 + 170 × 0.5 = 119. Counts of
						// 2 or more take the branch above and use full alpha.
						pComplete.setAlpha( (int) (ALPHA_MIN + 170f * (oCnt/2f))  );
					}
					c.drawRect(rectIn, pComplete);
				}

			}while(cursor.moveToNext());
		}
		cursor.close();
		db.close();
		

	}
	
	
	
	
	//========================================================================
	// SQLiteOpenHelper 상속
	@Override
	public void onCreate(SQLiteDatabase db)
	{
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}

	
	//========================================================================
	// 내부 처리부
	private boolean hasTable(String tableName)
	{
		SQLiteDatabase db = this.getReadableDatabase();

		boolean ret = false;
		// The table name is concatenated into the SQL. Here it is only ever TABLE_NAME.
		String sql = "SELECT name FROM sqlite_master WHERE type='table' AND name='" + tableName +"'";
		Cursor c = db.rawQuery(sql, null);

		// The result is true only when sqlite_master returns a row whose name exactly equals
		// tableName.
		if(c!=null && c.moveToFirst()) {
			ret = tableName.equals(c.getString(0));
		}
		c.close();
		db.close();

		return ret;
	}

	/**
	 * This fails if the table already exists, so callers check hasTable or drop the table first.
	 */
	private void tableCreate() {
		SQLiteDatabase db = this.getWritableDatabase();

		String sql = "CREATE TABLE "+TABLE_NAME+"("
				+ F_ID               + " INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ F_WORD             + " TEXT NOT NULL,"
				+ F_MEAN             + " TEXT NOT NULL,"
				+ F_LAST_TEST_TIME   + " INTEGER NOT NULL,"
				+ F_TEST_O_COUNT     + " INTEGER NOT NULL"
				+ ")";
		db.execSQL(sql);

		// Both columns used by the exam updates and drawMap get their own index.
		sql = "CREATE INDEX IDX_"+F_LAST_TEST_TIME+" ON " + TABLE_NAME + "(" + F_LAST_TEST_TIME +")";
		db.execSQL(sql);

		sql = "CREATE INDEX IDX_"+F_TEST_O_COUNT+" ON " + TABLE_NAME + "(" + F_TEST_O_COUNT +")";
		db.execSQL(sql);

		db.close();
	}

	private void tableDelete() {
		SQLiteDatabase db = this.getWritableDatabase();

		// IF EXISTS makes the drop do nothing when the table is absent.
		String sql = "DROP TABLE IF EXISTS "+TABLE_NAME;
		db.execSQL(sql);
	}

}
