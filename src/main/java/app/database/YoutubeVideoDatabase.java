/*
 * Caches video entries per course in the Youtube_Video table of the shared My_Classroom database:
 * video id, caption, uploader, upload time as text and as a Unix timestamp, and a thumbnail.
 * insertVideos replaces the whole table from a JSON array. The readers list one uploader's videos
 * for a course newest first, list the distinct uploaders, or count videos in total and per course.
 * SQLiteOpenHelper only runs onCreate when the shared file is first created, so every data method
 * except getCourseVideoCounts checks sqlite_master and creates the table when it is missing.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import org.json.JSONArray;
import org.json.JSONObject;

public class YoutubeVideoDatabase extends SQLiteOpenHelper {
    private SQLiteDatabase database;
    private Context context;
    public YoutubeVideoDatabase(Context context) {
        super(context,"My_Classroom",null,1);    //1 is the version of database created
        this.context=context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Course_id is the primary key and receives each entry's id, so two entries with the same
        // id cannot both be stored.
        String create="Create table if not exists Youtube_Video(Course_id Integer PRIMARY KEY, " +
                "Course_Name varchar(50), " +
                "Video_id varchar(100), " +
                "Video_Caption varchar(300), " +
                "Video_By varchar(100), " +
                "Upload_Time varchar(30), " +
                "Unix_Time Integer, " +
                "thumbnail v\u014darchar(200)"+
                ")";
        db.execSQL(create);

        String create_index="CREATE INDEX IF NOT EXISTS IX_Youtube_Video " +
                "On Youtube_Video(Course_id,Course_Name,Video_id, Video_By,Upload_Time,Unix_Time)";
        db.execSQL(create_index);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only this table is dropped and recreated; tables that other helpers keep in the file
        // stay.
        db.execSQL("drop table if exists Youtube_Video;");
        onCreate(db);
    }
    public void insertVideos(JSONArray jsonArray){
        database=this.getWritableDatabase();
        Cursor cursor=database.rawQuery("Select * from sqlite_master where type='table' and name='Youtube_Video';",null);

        //check if table exists if not create a table
        if(cursor.getCount()==0){  //table does not exists
            onCreate(database);
        }
        cursor.close();

        String insertQuery="insert into Youtube_Video(Course_id, Course_Name, Video_id, Video_Caption, Video_By, Upload_Time, Unix_Time, thumbnail) "+
                "values(?, ?, ?, ?, ?, ?, ?, ?);";

        SQLiteStatement sqLiteStatement=database.compileStatement(insertQuery);
        // clearVideos deletes through the same open connection, inside this transaction. A missing
        // key or a repeated id throws before setTransactionSuccessful, so endTransaction undoes
        // both the delete and the inserts, and the old videos stay. An empty array commits an
        // empty table.
        database.beginTransactionNonExclusive();
        try{

            // clear existing records
            clearVideos();

            for(int i=0;i<jsonArray.length();i++){
                JSONObject jsonObject=jsonArray.getJSONObject(i);
                sqLiteStatement.bindLong(1,jsonObject.getInt("id"));
                sqLiteStatement.bindString(2,jsonObject.getString("name"));
                sqLiteStatement.bindString(3,jsonObject.getString("video_id"));
                sqLiteStatement.bindString(4,jsonObject.getString("video_caption"));
                sqLiteStatement.bindString(5,jsonObject.getString("video_by"));
                sqLiteStatement.bindString(6,jsonObject.getString("Upload_Time"));
                // UnixTime is read as an int and bound as a long; it drives the newest-first
                // ordering in getVideosByCourseAndAuthor.
                sqLiteStatement.bindLong(7,jsonObject.getInt("UnixTime"));
                sqLiteStatement.bindString(8,jsonObject.getString("thumbnail"));

                sqLiteStatement.execute();
                sqLiteStatement.clearBindings();
            }
            database.setTransactionSuccessful();
        }catch (Exception ex){
            ex.printStackTrace();
        }
        finally {
            database.endTransaction();
            database.close();
        }
    }
    public void clearVideos(){
        database=this.getWritableDatabase();
        Cursor cursor=database.rawQuery("Select * from sqlite_master where type='table' and name='Youtube_Video';",null);
        if(cursor.getCount()>0){
            //if table exits delete all records
            database.execSQL("delete from Youtube_Video;");
        }
        else{
            onCreate(database);
        }
        cursor.close();
    }
    public Cursor getVideosByCourseAndAuthor(String courseName, String uploadedBy){
        database=this.getWritableDatabase();

        Cursor cursor=database.rawQuery("Select * from sqlite_master where type='table' and name='Youtube_Video';",null);
        //check if table exists if not create a table
        if(cursor.getCount()==0){  //table does not exists
            onCreate(database);
        }
        cursor.close();

        // Both filters use LIKE, so passing "%" as uploadedBy returns every uploader's videos for
        // the course. Results run from the largest Unix_Time down, with ties ordered by Course_id
        // ascending. The cursor is left open for the caller.
        String selectQuery="Select * from Youtube_Video where Course_Name like ? and Video_By like ? order by Unix_Time desc, Course_id;";
        Cursor cursor1=database.rawQuery(selectQuery,new String[]{String.valueOf(courseName),String.valueOf(uploadedBy)});
        return cursor1;
    }
    /**
     * Reads all rows just to count them; a freshly created table gives 0.
     */
    public int getVideoCount(){
        database=this.getWritableDatabase();
        Cursor cursor=database.rawQuery("Select * from sqlite_master where type='table' and name='Youtube_Video';",null);

        //check if table exists if not create a table
        if(cursor.getCount()==0){  //table does not exists
            onCreate(database);
        }
        cursor.close();
        String selectQuery="Select * from Youtube_Video;";
        Cursor cursor1=database.rawQuery(selectQuery,null);
        int total=cursor1.getCount();
        cursor1.close();
        return total;
    }
    public Cursor getVideoAuthors(String course){
        database=this.getWritableDatabase();

        Cursor cursor=database.rawQuery("Select * from sqlite_master where type='table' and name='Youtube_Video';",null);
        //check if table exists if not create a table
        if(cursor.getCount()==0){  //table does not exists
            onCreate(database);
        }
        cursor.close();

        // DISTINCT with Order by Video_By lists each uploader once, alphabetically, for courses
        // matched by LIKE.
        String selectQuery="Select DISTINCT Video_By from Youtube_Video where Course_Name like ? Order by Video_By;";
        Cursor cursor1=database.rawQuery(selectQuery,new String[]{String.valueOf(course)});
        return cursor1;
    }
    /**
     * Gives one row per course name with its video count in column 1; the table must already
     * exist.
     */
    public Cursor getCourseVideoCounts(){
        database=this.getWritableDatabase();
        String selectQuery="Select Course_Name, Count(Course_Name) from Youtube_Video Group by Course_Name";
        Cursor cursor=database.rawQuery(selectQuery,null);
        return cursor;
    }
}
