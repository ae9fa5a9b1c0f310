/*
 * Keeps course examples, each with a URL and a local file path, in the Course_example table of the
 * shared My_Classroom database. insertCourseExamples rebuilds the table from a JSON array with
 * empty paths. updateExampleLocalPath then stores one example's path by id, and
 * getExampleLocalPath looks it up by course name and example text. SQLiteOpenHelper calls onCreate
 * only for a brand-new database file, and other helpers open the same file. So each data method
 * checks sqlite_master and creates the table whenever it is absent.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import org.json.JSONArray;
import org.json.JSONObject;

public class CourseExampleDatabase extends SQLiteOpenHelper {
    private SQLiteDatabase database;
    private Context context;
    public CourseExampleDatabase(Context context) {
        super(context,"My_Classroom",null,1);    //1 is the version of database created
        this.context=context;
    }

    /**
     * Both statements use IF NOT EXISTS, so the on-demand calls from the other methods change
     * nothing when the table and index are already present.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        String create="Create table if not exists Course_example(" +
                "Course_id Integer PRIMARY KEY, " +
                "Course_Name varchar(50), " +
                "Course_Example varchar(200), " +
                "Course_Example_Url varchar(500), " +
                "Local_Path varchar(100)" +
                ")";
        db.execSQL(create);

        String create_index="CREATE INDEX IF NOT EXISTS IX_Course_example " +
                "On Course_example(Course_id,Course_Name,Course_Example,Course_Example_Url,Local_Path)";
        db.execSQL(create_index);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only Course_example is dropped and rebuilt; the other tables in the shared file are
        // untouched.
        db.execSQL("drop table if exists Course_example;");
        onCreate(db);
    }
    public void insertCourseExamples(JSONArray jsonArray){
        database=this.getWritableDatabase();
        Cursor cursor=database.rawQuery("Select * from sqlite_master where type='table' and name='Course_example';",null);

        //check if table exists if not create a table
        if(cursor.getCount()==0){  //table does not exists
            onCreate(database);
        }
        cursor.close();

        String insertQuery="insert into Course_example(Course_id, Course_Name, Course_Example, Course_Example_Url, Local_Path) "+
                "values(?, ?, ?, ?, ?);";

        SQLiteStatement sqLiteStatement=database.compileStatement(insertQuery);
        // clearCourseExamples gets the same open connection from getWritableDatabase, so its
        // delete runs inside this transaction. Any exception in the loop, such as a missing
        // "example" key or a Course_id repeated within the array, leaves the transaction unmarked.
        // endTransaction then rolls everything back, and the previous examples survive. An empty
        // array commits an emptied table.
        database.beginTransactionNonExclusive();
        try{

            // clear existing records
            clearCourseExamples();

            for(int i=0;i<jsonArray.length();i++){
                JSONObject jsonObject=jsonArray.getJSONObject(i);
                sqLiteStatement.bindLong(1,jsonObject.getInt("id"));
                sqLiteStatement.bindString(2,jsonObject.getString("name").trim());
                sqLiteStatement.bindString(3,jsonObject.getString("example").trim());
                sqLiteStatement.bindString(4,jsonObject.getString("url").trim());
                // Each example's Local_Path begins empty; updateExampleLocalPath fills it later.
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
            // The connection is closed after loading; later calls reopen it through
            // getWritableDatabase.
            database.close();
        }
    }
    public void clearCourseExamples(){
        database=this.getWritableDatabase();
        Cursor cursor=database.rawQuery("Select * from sqlite_master where type='table' and name='Course_example';",null);
        if(cursor.getCount()>0){
            //if table exits delete all records
            database.execSQL("delete from Course_example;");
        }
        else{
            onCreate(database);
        }
        cursor.close();
    }
    /**
     * The course name is matched with LIKE, which ignores ASCII case and treats % and _ as
     * wildcards; a null name is sent as the text "null". The caller owns the returned open cursor
     * and must close it.
     */
    public Cursor getCourseExamplesByName(String courseName){
        database=this.getWritableDatabase();

        Cursor cursor=database.rawQuery("Select * from sqlite_master where type='table' and name='Course_example';",null);
        //check if table exists if not create a table
        if(cursor.getCount()==0){  //table does not exists
            onCreate(database);
        }
        cursor.close();

        String selectQuery="Select * from Course_example where Course_Name like ?;";
        Cursor cursor1=database.rawQuery(selectQuery,new String[]{String.valueOf(courseName)});
        return cursor1;
    }
    /**
     * Reads all rows only to count them; a table created just now yields 0.
     */
    public int getCourseExampleCount(){
        database=this.getWritableDatabase();
        Cursor cursor=database.rawQuery("Select * from sqlite_master where type='table' and name='Course_example';",null);

        //check if table exists if not create a table
        if(cursor.getCount()==0){  //table does not exists
            onCreate(database);
        }
        cursor.close();
        String selectQuery="Select * from Course_example;";
        Cursor cursor1=database.rawQuery(selectQuery,null);
        int total=cursor1.getCount();
        cursor1.close();
        return total;
    }
    /**
     * The id is appended to the SQL as an int and the path is bound as a parameter. The result is
     * true whether or not any row had that id.
     */
    public Boolean updateExampleLocalPath(String localPath, int id){
        database=this.getWritableDatabase();
        Cursor cursor=database.rawQuery("Select * from sqlite_master where type='table' and name='Course_example';",null);

        //check if table exists if not create a table
        if(cursor.getCount()==0){  //table does not exists
            onCreate(database);
        }
        cursor.close();

        String update="update Course_example set Local_Path=? where Course_id="+id+";";
        database.execSQL(update,new Object[]{String.valueOf(localPath)});
        return true;
    }
    /**
     * Uses exact = matching on both name and example text. Returns null for no match, else the
     * first row's Local_Path, which is an empty string until updateExampleLocalPath has run for
     * it.
     */
    public String getExampleLocalPath(String courseName, String example){
        database=this.getWritableDatabase();
        Cursor cursor=database.rawQuery("Select * from sqlite_master where type='table' and name='Course_example';",null);

        //check if table exists if not create a table
        if(cursor.getCount()==0){  //table does not exists
            onCreate(database);
        }
        cursor.close();

        String selectQuery="Select Local_Path from Course_example where Course_Name=? and Course_Example=?;";
        Cursor cursor1=database.rawQuery(selectQuery,new String[]{String.valueOf(courseName),String.valueOf(example)});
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
