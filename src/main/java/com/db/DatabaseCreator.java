package com.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dorroto.espanyol.R;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DatabaseCreator extends SQLiteOpenHelper {

	

	public static final String DATABASE_NAME = "history";
	
	protected Context context;
	
	public DatabaseCreator(final Context context) {
		// Version 1 is the schema version; raising it makes SQLiteOpenHelper call onUpgrade on
		// existing databases.
		super(context, DATABASE_NAME, null, 1);
		this.context = context;
	}
	
	/**
	 * Runs every SQL statement listed in the bundled XML resource.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Any failure here is passed on, so SQLiteOpenHelper rolls the statements back and does not
		// mark the database as created; the next open tries again. The stream is closed either way.
		try (InputStream inputStream = context.getResources()
					.openRawResource(R.raw.sql_matches)) {

			DocumentBuilderFactory dbf = DocumentBuilderFactory
					.newInstance();
			DocumentBuilder db1 = dbf.newDocumentBuilder();

			Document doc = db1.parse(inputStream, null);

			NodeList statements = doc.getElementsByTagName("statement");

			for (int i = 0; i < statements.getLength(); i++) {
				// Only the first child of each statement element is read, so the SQL must be its
				// first text node.
				Node node = statements.item(i).getChildNodes().item(0);
				String sql = node.getNodeValue();
				db.execSQL(sql);
			}

		} catch (Throwable t) {
			throw new RuntimeException(t);
		}
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Re-runs every statement on an existing database, so each one must tolerate tables that
		// already exist.
		onCreate(db);
	}
}
