/*
 * Stores interview questions and answers per course in the InterviewQues table of the shared
 * My_Classroom database. insertQuestions swaps the whole table for the contents of a JSON array.
 * The read methods return the rows for one course, a total count, or a count per course. Since
 * SQLiteOpenHelper runs onCreate only when the shared file is first created, most methods look the
 * table up in sqlite_master and create it on demand; getCourseQuestionCounts does not.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import org.json.JSONArray;
import org.json.JSONObject;

public class InterviewQuestionsDatabase extends SQLiteOpenHelper {
    private SQLiteDatabase database;
    private Context context;
    public InterviewQuestionsDatabase(Context context) {
        super(context,"My_Classroom",null,1);    //1 is the version of database created
        this.context=context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String create="Create table if not exists InterviewQues(Ques_id Integer PRIMARY KEY, " +
                "Ques_Course_Name varchar(50), " +
                "Ques_Question varchar(100), " +
                "Ques_Answer varchar(300)" +
                ")";
        db.execSQL(create);

        String create_index="CREATE INDEX IF NOT EXISTS IX_InterviewQues " +
                "On InterviewQues(Ques_id,Ques_Course_Name,Ques_Question,Ques_Answer)";
        db.execSQL(create_index);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops and rebuilds only InterviewQues.
        db.execSQL("drop table if exists InterviewQues;");
        onCreate(db);
    }
    public void insertQuestions(JSONArray jsonArray){
        database=this.getWritableDatabase();
        Cursor cursor=database.rawQuery("Select * from sqlite_master where type='table' and name='InterviewQues';",null);

        //check if table exists if not create a table
        if(cursor.getCount()==0){  //table does not exists
            onCreate(database);
        }
        cursor.close();

        String insertQuery="insert into InterviewQues(Ques_id, Ques_Course_Name, Ques_Question, Ques_Answer) "+
                "values(?, ?, ?, ?);";

        SQLiteStatement sqLiteStatement=database.compileStatement(insertQuery);
        // The delete done by clearQuestions and every insert form one transaction. A missing key,
        // or a Ques_id repeated within the array, throws and leaves the transaction unmarked, so
        // endTransaction rolls back and the old questions remain. An empty array commits an empty
        // table.
        database.beginTransactionNonExclusive();
        try{

            // clear existing records
            clearQuestions();

            for(int i=0;i<jsonArray.length();i++){
                JSONObject jsonObject=jsonArray.getJSONObject(i);
                sqLiteStatement.bindLong(1,jsonObject.getInt("id"));
                // Values are stored exactly as received, without trimming.
                sqLiteStatement.bindString(2,jsonObject.getString("name"));
                sqLiteStatement.bindString(3,jsonObject.getString("ques"));
                sqLiteStatement.bindString(4,jsonObject.getString("ans"));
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
    public void clearQuestions(){
        database=this.getWritableDatabase();
        Cursor cursor=database.rawQuery("Select * from sqlite_master where type='table' and name='InterviewQues';",null);
        if(cursor.getCount()>0){
            //if table exits delete all records
            database.execSQL("delete from InterviewQues;");
        }
        else{
            onCreate(database);
        }
        cursor.close();
    }
    /**
     * LIKE matching ignores ASCII case and treats % and _ in courseName as wildcards. The returned
     * cursor stays open for the caller to close.
     */
    public Cursor getQuestionsByCourse(String courseName){
        database=this.getWritableDatabase();

        Cursor cursor=database.rawQuery("Select * from sqlite_master where type='table' and name='InterviewQues';",null);
        //check if table exists if not create a table
        if(cursor.getCount()==0){  //table does not exists
            onCreate(database);
        }
        cursor.close();

        String selectQuery="Select * from InterviewQues where Ques_Course_Name like ?;";
        Cursor cursor1=database.rawQuery(selectQuery,new String[]{String.valueOf(courseName)});
        return cursor1;
    }
    /**
     * Counts by reading every row into a cursor; a table just created gives 0.
     */
    public int getQuestionCount(){
        database=this.getWritableDatabase();
        Cursor cursor=database.rawQuery("Select * from sqlite_master where type='table' and name='InterviewQues';",null);

        //check if table exists if not create a table
        if(cursor.getCount()==0){  //table does not exists
            onCreate(database);
        }
        cursor.close();
        String selectQuery="Select * from InterviewQues;";
        Cursor cursor1=database.rawQuery(selectQuery,null);
        int total=cursor1.getCount();
        cursor1.close();
        return total;
    }
    /**
     * Yields one row per course name, with the name in column 0 and its question count in column
     * 1; e.g. rows for Java, Java and SQL give (Java, 2) and (SQL, 1). Expects the table to exist.
     */
    public Cursor getCourseQuestionCounts(){
        database=this.getWritableDatabase();
        String selectQuery="Select Ques_Course_Name, Count(Ques_Course_Name) from InterviewQues Group by Ques_Course_Name";
        Cursor cursor=database.rawQuery(selectQuery,null);
        return cursor;
    }
}
