/*
 * Stores per-booking lead flags and the partner's shop accounts in two SQLite tables. LEADS rows
 * hold a BOOK_ID with three text flags (accepted, denied, contacted), and ACCOUNTS rows hold shop
 * details with an integer FLAG that marks the selected shop. Callers insert rows first, then
 * change flags by BOOK_ID or SHOP_ID, and read back counts, the flag triple of a booking, or the
 * full account list. Most methods open the database per call and close it before returning.
 */
package com.cydezo.gobumprpartner.support;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cydezo.gobumprpartner.models.Account;

import java.util.ArrayList;

/*
 * Local store for the flags of each lead (accepted, denied, contacted)
 * and for the partner's shop accounts.
 */

public class PartnerDatabase extends SQLiteOpenHelper {

    /**
     * Projection used by countLeads and getLeadFlags; these names must match the LEADS columns
     * created in onCreate, or getColumnIndex in getLeadFlags finds no column.
     */
    private String[] leadColumns = {"BOOK_ID","ACPT_FLG","DENY_FLG", "CONTCTD_FLG"};

    private String[] accountColumns = {"SHOP_ID","SHOP_NAME","SHOP_LOGO","FLAG"};

public PartnerDatabase(Context context) {
            // The version is 2: an installed database with a lower version runs onUpgrade on first
            // open, which rebuilds ACCOUNTS.
            super(context, "GBPartner", null, 2);
    }
     
     public void insertLead(String bookid, String acptflg, String denyflg, String contctedflg) {
    	SQLiteDatabase db = this.getWritableDatabase();
        // Nothing checks for an existing BOOK_ID, so repeated inserts create duplicate rows. The
        // flag updates then change all of them, and getLeadFlags reads the last one.
        db.execSQL("INSERT INTO LEADS (BOOK_ID,ACPT_FLG,DENY_FLG,CONTCTD_FLG) VALUES(?,?,?,?);",
                new Object[]{bookid, acptflg, denyflg, contctedflg});
        db.close();
        System.out.println("Inserted");
    }
    
    /**
     * Returns how many LEADS rows carry this booking id, or 0 if the query throws.
     */
    public int countLeads(String bid){
        int rowCount=0;
        try{
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cr = db.query("LEADS", leadColumns, "BOOK_ID=?", new String[]{bid}, null, null, null);
            rowCount=cr.getCount();

            cr.close();
            db.close();
        }catch(Exception e){
            e.printStackTrace();
        }
        return rowCount;
    }
    
    public void clearAccounts() {
    	SQLiteDatabase db = this.getWritableDatabase();
    	// Removes every account row without closing the handle, unlike most other methods here.
    	db.execSQL("delete from ACCOUNTS");
    }
    
    public void clearLeads() {
    	SQLiteDatabase db = this.getWritableDatabase();
    	db.execSQL("delete from LEADS");
    }
    
    public void acceptLead(String bookId){
    	try{
        	SQLiteDatabase db = this.getWritableDatabase();
        	ContentValues values = new ContentValues();
        	// Stored as the text "1" because the flag columns are TEXT. Every row with this
        	// BOOK_ID is updated.
        	values.put("ACPT_FLG", "1");
        	db.update("LEADS", values, "BOOK_ID =?", new String[]{bookId});
    		db.close();
    		System.out.println(" DB UPdated");
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    }
    
    /**
     * Writes the caller's value unchanged, so passing "0" resets a lead that acceptLead set to
     * "1".
     */
    public void updateAcceptFlag(String bookId, String acpflg){
    	SQLiteDatabase db = this.getWritableDatabase();
    	ContentValues values = new ContentValues();
    	values.put("ACPT_FLG", acpflg);
    	db.update("LEADS", values, "BOOK_ID =?", new String[]{bookId});
		db.close();
		System.out.println(" DB UPdated");
    }

    public void selectAccount(String shopId){
        SQLiteDatabase db = this.getWritableDatabase();

        // clear the flag on every account, then set it on the chosen one
        ContentValues values = new ContentValues();
        values.put("FLAG", 0);
        // An empty where clause matches every row, so all FLAG values become 0. This must run
        // before the next update: in the reverse order, the chosen shop would be cleared as well.
        db.update("ACCOUNTS", values, "",null);

        ContentValues values2 = new ContentValues();
        values2.put("FLAG", 1);
        // Afterwards FLAG is 1 only on rows whose SHOP_ID matches. If no row matches, no account
        // is left selected.
        db.update("ACCOUNTS", values2, "SHOP_ID =?", new String[]{shopId});

        System.out.println(" DB UPdated");
        db.close();
    }
    
    public void markContacted(String bookId) {
    	SQLiteDatabase db = this.getWritableDatabase();
    	ContentValues values = new ContentValues();
    	values.put("CONTCTD_FLG", "1");
    	db.update("LEADS", values, "BOOK_ID =?", new String[]{bookId});
    	System.out.println(" DB UPdated");
		db.close();
    }
    
    public void updateContactedFlag(String bookId, String cntcflg) {
    	SQLiteDatabase db = this.getWritableDatabase();
    	ContentValues values = new ContentValues();
    	values.put("CONTCTD_FLG", cntcflg);
    	db.update("LEADS", values, "BOOK_ID =?", new String[]{bookId});
    	System.out.println(" DB UPdated");
		db.close();
    }
    
    public void denyLead(String bookId){
    	try{
    		SQLiteDatabase db = this.getWritableDatabase();
    		ContentValues values = new ContentValues();
    		values.put("DENY_FLG", "1");
    		db.update("LEADS", values, "BOOK_ID =?", new String[]{bookId});
    		System.out.println(" DB UPdated");
    		db.close();
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    }
    
    public void updateDenyFlag(String bookId, String dnyflg) {
    	SQLiteDatabase db = this.getWritableDatabase();
    	ContentValues values = new ContentValues();
    	values.put("DENY_FLG", dnyflg);
    	db.update("LEADS", values, "BOOK_ID =?", new String[]{bookId});
    	System.out.println(" DB UPdated");
		db.close();
    }
    
   public int getAccountCount(){
        SQLiteDatabase db = this.getWritableDatabase();
        // count(*) always yields exactly one row, so moveToFirst succeeds even on an empty table
        // and the result is 0.
        Cursor cursor = db.rawQuery("SELECT count(*) FROM ACCOUNTS", null);
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }
    
    public ArrayList<Account> getAccounts(){
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<Account> accounts = new ArrayList<>();

        Cursor cursor = db.rawQuery("SELECT SHOP_ID,SHOP_NAME,SHOP_LOGO,FLAG FROM ACCOUNTS", null);
        if(cursor.moveToFirst()) {
            do {
                // Indexes follow the SELECT list: 0 SHOP_ID, 1 SHOP_NAME, 2 SHOP_LOGO, 3 FLAG,
                // which is read as an int.
                accounts.add(new Account(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getInt(3)));
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return accounts;
    }
    
    public ArrayList<String> getLeadFlags(String bookID){
		SQLiteDatabase db = this.getWritableDatabase();
    	ArrayList<String> results = new ArrayList<String>();
    	try{
	    	Cursor cursor = db.query("LEADS", leadColumns, "BOOK_ID=?", new String[]{bookID}, null, null, null);
	    	// walk to the last matching row
	    	cursor.moveToFirst();
	    	// The cursor steps past the end, and moveToPrevious then lands on the last matching
	    	// row. For example, with 3 matches it ends on position 2.
	    	while(cursor.isAfterLast() == false){
	    	  cursor.moveToNext();
	    	}
	    	cursor.moveToPrevious();
	    	// When there are no matches, the reads are skipped and an empty list is returned.
	    	// Otherwise the list holds accept, deny and contacted, in that order.
	    	if(cursor.getCount() > 0){
			  results.add(cursor.getString(cursor.getColumnIndex("ACPT_FLG")));
			  results.add(cursor.getString(cursor.getColumnIndex("DENY_FLG")));
			  results.add(cursor.getString(cursor.getColumnIndex("CONTCTD_FLG")));
	    	}
	
	        // close the cursor
	        cursor.close();
			db.close();
			
		}catch(Exception e){
			e.printStackTrace();
		}
		return results;
    }
    
    @Override
    public void onCreate(SQLiteDatabase db) {
    	 // Flags are TEXT holding "1" or caller-given strings; _ID is an autoincrementing key
    	 // unused by the queries above.
    	 db.execSQL("CREATE TABLE  LEADS(_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                "BOOK_ID TEXT,ACPT_FLG TEXT,DENY_FLG TEXT,CONTCTD_FLG TEXT)");
    	 db.execSQL("CREATE TABLE  ACCOUNTS(_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                "SHOP_ID TEXT,SHOP_NAME TEXT,SHOP_LOGO TEXT,FLAG INTEGER)");
    	 System.out.println("Table Created");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        System.out.println("--------- on upgrade -------------");
        System.out.println(" Old version "+oldVersion);
        System.out.println(" New Version "+newVersion);

        // Only ACCOUNTS is dropped and recreated, so saved accounts are lost on upgrade while
        // LEADS rows are kept.
        if(oldVersion<newVersion){
            db.execSQL("DROP TABLE IF EXISTS ACCOUNTS");
            System.out.println("Table Dropped");
            db.execSQL("CREATE TABLE  ACCOUNTS(_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "SHOP_ID TEXT,SHOP_NAME TEXT,SHOP_LOGO TEXT,FLAG INTEGER)");
        }
    }
    /**
     * A flag of 1 marks the account as selected, the same meaning selectAccount gives it.
     */
    public void insertAccount(String shopId, String shopName, String shopLogo, int flag) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("INSERT INTO ACCOUNTS (SHOP_ID,SHOP_NAME,SHOP_LOGO,FLAG) VALUES(?,?,?,?);",
                new Object[]{shopId, shopName, shopLogo, flag});
        db.close();
        System.out.println("Inserted");
    }
}
