/*
 * Holds the course catalogue in the Courses table of the shared My_Classroom database: id, name,
 * type, cover image path, image URL and description. insertCourses replaces all rows from a JSON
 * array and fetches each course's image through ContentDownloader, storing the returned path in
 * Cover. Lookups go by course name or type. Since SQLiteOpenHelper runs onCreate only when the
 * shared file is first created, insertCourses, clearCourses and getCourseCount check sqlite_master
 * and create the table. The other lookups expect the table to exist already.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import app.download.ContentDownloader;

import org.json.JSONArray;
import org.json.JSONObject;

public class CoursesDatabase extends SQLiteOpenHelper {
    private SQLiteDatabase database;
    private Context context;
    public CoursesDatabase(Context context) {
        super(context,"My_Classroom",null,1);    //1 is the version of database created
        this.context=context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Course_id has no PRIMARY KEY here, so repeated ids are stored as separate rows.
        String create="Create table if not exists Courses(Course_id Integer , " +
                "Course_Name varchar(50), " +
                "Course_Type varchar(50), " +
                "Cover varchar(100), " +
                "url varchar(200), " +
                "Course_Desc varchar(2000)" +
                ")";
        db.execSQL(create);

        String create_index="CREATE INDEX IF NOT EXISTS IX_Courses " +
                "On Courses(Course_id,Course_Name,Course_Type,Cover,url,Course_Desc)";
        db.execSQL(create_index);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("drop table if exists Courses;");
        onCreate(db);
    }
    public void insertCourses(JSONArray jsonArray){
        database=this.getWritableDatabase();
        Cursor cursor=database.rawQuery("Select * from sqlite_master where type='table' and name='Courses';",null);

        //check if table exists if not create a table
        if(cursor.getCount()==0){  //table does not exists
            onCreate(database);
        }
        cursor.close();

        String insertQuery="insert into Courses(Course_id, Course_Name, Course_Type, Cover, url, Course_Desc) "+
                "values(?, ?, ?, ?, ?, ?);";

        SQLiteStatement sqLiteStatement=database.compileStatement(insertQuery);
        // Clearing and every insert share one transaction. An exception from a missing JSON key,
        // or one thrown during an image download, skips setTransactionSuccessful, so
        // endTransaction restores the old rows. Each download runs while the transaction is open.
        database.beginTransactionNonExclusive();
        try{

            // clear existing records
            clearCourses();

            for(int i=0;i<jsonArray.length();i++){
                JSONObject jsonObject=jsonArray.getJSONObject(i);
                sqLiteStatement.bindLong(1,jsonObject.getInt("id"));
                sqLiteStatement.bindString(2,jsonObject.getString("name").trim());
                sqLiteStatement.bindString(3,jsonObject.getString("type").trim());
                // Cover receives the path returned by downloadImage, while the url column below
                // stores the raw image value itself.
                String imagePath = new ContentDownloader(context).downloadImage(jsonObject.getString("image").trim(), jsonObject.getString("name").trim());
                sqLiteStatement.bindString(4, imagePath);
                sqLiteStatement.bindString(5, jsonObject.getString("image").trim());
                sqLiteStatement.bindString(6, jsonObject.getString("desc").trim());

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
    /**
     * Updates every row with exactly this name, then closes the database; it returns false only
     * when the statement throws.
     */
    public boolean updateCourseCover(String courseName, String cover) {

        database = this.getWritableDatabase();

        try {
            database.execSQL(
                    "update Courses set Cover = ? where Course_Name=?",
                    new Object[]{String.valueOf(cover), String.valueOf(courseName)}
            );
            database.close();
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            database.close();
            return false;
        }

    }
    public void clearCourses(){
        database=this.getWritableDatabase();
        Cursor cursor=database.rawQuery("Select * from sqlite_master where type='table' and name='Courses';",null);
        if(cursor.getCount()>0){
            //if table exits delete all records
            database.execSQL("delete from Courses;");
        }
        else{
            onCreate(database);
        }
        cursor.close();
    }
    /**
     * LIKE lets type carry % or _ wildcards and ignores ASCII case; order by 1 sorts on the first
     * column, Course_id, highest first. The caller must close the returned cursor.
     */
    public Cursor getCoursesByType(String type){
        database=this.getReadableDatabase();
        String selectQuery="Select * from Courses where Course_Type like ? order by 1 desc;";
        Cursor cursor=database.rawQuery(selectQuery,new String[]{String.valueOf(type)});
        return cursor;
    }
    /**
     * Returns the url column of the first exact name match, which insertCourses fills with the
     * image value, or an empty string when no course matches.
     */
    public String getCourseUrl(String name){
        database=this.getReadableDatabase();
        String selectQuery="Select url from Courses where Course_Name = ?;";
        Cursor cursor=database.rawQuery(selectQuery,new String[]{String.valueOf(name)});
        String url = "";
        if(cursor.getCount() > 0){
            if(cursor != null) {
                cursor.moveToNext();
                url = cursor.getString(0);
            }
        }
        cursor.close();
        return url;
    }
    /**
     * Counts by materializing every row; when a missing table is created first, the answer is 0.
     */
    public int getCourseCount(){
        database=this.getWritableDatabase();
        Cursor cursor=database.rawQuery("Select * from sqlite_master where type='table' and name='Courses';",null);

        //check if table exists if not create a table
        if(cursor.getCount()==0){  //table does not exists
            onCreate(database);
        }
        cursor.close();
        String selectQuery="Select * from Courses;";
        Cursor cursor1=database.rawQuery(selectQuery,null);
        int total=cursor1.getCount();
        cursor1.close();
        return total;
    }

    /**
     * Uses LIKE and takes the first matching row's description, or an empty string if there is
     * none, then closes the database.
     */
    public String getCourseDescription(String course_name){
        database = this.getWritableDatabase();
        String selectQuery = "Select Course_Desc from Courses where Course_Name like ?;";
        Cursor cursor = database.rawQuery(selectQuery,new String[]{String.valueOf(course_name)});
        String description = "";
        if(cursor != null && cursor.moveToNext()){
            description = cursor.getString(0);
        }
        cursor.close();
        database.close();
        return description;
    }
}
