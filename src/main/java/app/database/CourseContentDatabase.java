/*
 * Stores course topics, each with a URL and a local file path, in the Course_content table of the
 * shared My_Classroom database. insertCourseContent replaces the whole table from a JSON array and
 * leaves every Local_Path empty. updateLocalPath later fills one row's path, and getLocalPath
 * reads it back by course name and topic. SQLiteOpenHelper runs onCreate only when the database
 * file is first created, and the other helpers open the same file. For that reason, every data
 * method first looks the table up in sqlite_master and creates it when it is missing.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import org.json.JSONArray;
import org.json.JSONObject;

public class CourseContentDatabase extends SQLiteOpenHelper {
    private SQLiteDatabase database;
    private Context context;
    public CourseContentDatabase(Context context) {
        super(context,"My_Classroom",null,1);    //1 is the version of database created
        this.context=context;
    }

    /**
     * IF NOT EXISTS turns repeat calls from the on-demand checks into no-ops when the table or
     * index already exists.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        String create="Create table if not exists Course_content(" +
                "Course_id Integer PRIMARY KEY, " +
                "Course_Name varchar(50), " +
                "Course_Topic varchar(200), " +
                "Course_Topic_Url varchar(500), " +
                "Local_Path varchar(100)" +
                ")";
        db.execSQL(create);

        String create_index="CREATE INDEX IF NOT EXISTS IX_Course_content " +
                "On Course_content(Course_id,Course_Name,Course_Topic,Course_Topic_Url,Local_Path)";
        db.execSQL(create_index);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops only Course_content; tables that other helpers keep in this file are left alone.
        db.execSQL("drop table if exists Course_content;");
        onCreate(db);
    }
    public void insertCourseContent(JSONArray jsonArray){
        database=this.getWritableDatabase();
        Cursor cursor=database.rawQuery("Select * from sqlite_master where type='table' and name='Course_content';",null);

        //check if table exists if not create a table
        if(cursor.getCount()==0){  //table does not exists
            onCreate(database);
        }
        cursor.close();

        String insertQuery="insert into Course_content(Course_id, Course_Name, Course_Topic, Course_Topic_Url, Local_Path) "+
                "values(?, ?, ?, ?, ?);";

        SQLiteStatement sqLiteStatement=database.compileStatement(insertQuery);
        // clearCourseContent reopens through getWritableDatabase, which returns this same open
        // connection, so its delete joins this transaction. A missing JSON key, or an id repeated
        // within the array (Course_id is the primary key), throws. That skips
        // setTransactionSuccessful, so endTransaction rolls back both the delete and the inserts,
        // and the old rows remain. An empty array commits an empty table.
        database.beginTransactionNonExclusive();
        try{

            // clear existing records
            clearCourseContent();

            for(int i=0;i<jsonArray.length();i++){
                JSONObject jsonObject=jsonArray.getJSONObject(i);
                sqLiteStatement.bindLong(1,jsonObject.getInt("id"));
                sqLiteStatement.bindString(2,jsonObject.getString("name").trim());
                sqLiteStatement.bindString(3,jsonObject.getString("topic").trim());
                sqLiteStatement.bindString(4,jsonObject.getString("url").trim());
                // Local_Path starts as an empty string until updateLocalPath sets it for that row.
                sqLiteStatement.bindString(5, "");

                sqLiteStatement.execute();
                sqLiteStatement.clearBindings();
            }
            database.setTransactionSuccessful();
        }catch (Exception ex){
            ex.printStackTrace();
        }
        finally {
            database.endTransaction();
            // Closing here means the next method call reopens the database through
            // getWritableDatabase.
            database.close();
        }
    }
    public void clearCourseContent(){
        database=this.getWritableDatabase();
        Cursor cursor=database.rawQuery("Select * from sqlite_master where type='table' and name='Course_content';",null);
        if(cursor.getCount()>0){
            //if table exits delete all records
            database.execSQL("delete from Course_content;");
        }
        else{
            onCreate(database);
        }
        cursor.close();
    }
    /**
     * LIKE ignores ASCII case and treats % or _ in courseName as wildcards; a null name becomes
     * the text "null". The returned cursor stays open, and the caller must close it.
     */
    public Cursor getCourseContentByName(String courseName){
        database=this.getWritableDatabase();
        Cursor cursor=database.rawQuery("Select * from sqlite_master where type='table' and name='Course_content';",null);

        //check if table exists if not create a table
        if(cursor.getCount()==0){  //table does not exists
            onCreate(database);
        }
        cursor.close();
        String selectQuery="Select * from Course_content where Course_Name like ?;";
        Cursor cursor1=database.rawQuery(selectQuery,new String[]{String.valueOf(courseName)});
        return cursor1;
    }
    /**
     * Counts by loading every row into a cursor; when the table had to be created first, the
     * result is 0.
     */
    public int getCourseContentCount(){
        database=this.getWritableDatabase();
        Cursor cursor=database.rawQuery("Select * from sqlite_master where type='table' and name='Course_content';",null);

        //check if table exists if not create a table
        if(cursor.getCount()==0){  //table does not exists
            onCreate(database);
        }
        cursor.close();
        String selectQuery="Select * from Course_content;";
        Cursor cursor1=database.rawQuery(selectQuery,null);
        int total=cursor1.getCount();
        cursor1.close();
        return total;
    }
    /**
     * The int id is concatenated into the SQL while the path is bound as a parameter. The method
     * returns true even when no row has that id, and in that case nothing changes.
     */
    public Boolean updateLocalPath(String localPath, int id){
        database=this.getWritableDatabase();
        Cursor cursor=database.rawQuery("Select * from sqlite_master where type='table' and name='Course_content';",null);

        //check if table exists if not create a table
        if(cursor.getCount()==0){  //table does not exists
            onCreate(database);
        }
        cursor.close();

        String update="update Course_content set Local_Path=? where Course_id="+id+";";
        database.execSQL(update,new Object[]{String.valueOf(localPath)});
        return true;
    }
    /**
     * Matches exactly with =, unlike the LIKE lookup above. Returns null when no row matches;
     * otherwise it returns the first row's path, which is an empty string if updateLocalPath never
     * set it.
     */
    public String getLocalPath(String courseName, String topic){
        database=this.getWritableDatabase();
        Cursor cursor=database.rawQuery("Select * from sqlite_master where type='table' and name='Course_content';",null);

        //check if table exists if not create a table
        if(cursor.getCount()==0){  //table does not exists
            onCreate(database);
        }
        cursor.close();

        String selectQuery="Select Local_Path from Course_content where Course_Name=? and Course_Topic=?;";
        Cursor cursor1=database.rawQuery(selectQuery,new String[]{String.valueOf(courseName),String.valueOf(topic)});
        if(cursor1.getCount()>0) {
            while (cursor1.moveToNext()) {
                String localPath = cursor1.getString(0);
                cursor1.close();
                return localPath;
            }
            cursor1.close();
            return "";
        }
        cursor1.close();
        return null;
    }
}
