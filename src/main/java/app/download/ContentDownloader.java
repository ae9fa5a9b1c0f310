/*
 * Fetches text, images and PDFs from the server, saves the files to external storage, and posts
 * form submissions. Every call blocks until it is done, so it belongs off the main thread. The
 * context given to the constructor supplies the storage paths and messages from string resources,
 * and through AppUtils the free space that each download is checked against. The download and
 * submit methods catch their own exceptions and report failure through the return value. fetchText
 * is the one exception, because it passes IOExceptions on to the caller.
 */
package app.download;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Environment;

import app.AppUtils;

import com.quanonia.quanonia.R;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;

public class ContentDownloader {
    private Context context;
    public ContentDownloader(Context context){
        this.context=context;
    }
    /**
     * A response with no body gives an empty string, and network errors reach the caller as
     * IOException.
     */
    public String fetchText(String url) throws IOException{
        OkHttpClient client=new OkHttpClient();
        Request.Builder b=new Request.Builder();
        b.url(url);
        Request request=b.build();
        Response response=client.newCall(request).execute();
        String res="";
        if(response.body()!=null)
            res=response.body().string();
        return res;
    }

    /**--------------- Method to download an image from the server
     *
     * @param    files Image Url
     * @param    resultId File name without extension
     * @Discription Saves the image as a PNG in the root directory
     * @return Path to saved file, or empty string if it was not saved
     */
    public String downloadImage(String files,String resultId)
    {
        // Any exception, including one raised when the stream cannot be decoded, ends at the
        // return of an empty string.
        try {
            InputStream ins;
            HttpURLConnection conn;

            URL downloadImgUrl = new URL(files);
            conn = (HttpURLConnection) downloadImgUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            // Turns bytes into KB with integer division: 2,048,000 bytes gives 2000. An unknown
            // length of -1 gives 0, which always passes the space check.
            long length = conn.getContentLength();
            length = length / 1024;
            AppUtils appUtils = new AppUtils(context);
            // When there is not enough space, the method skips the download and returns an empty
            // string.
            if (length < appUtils.getAvailableStorageKb())
            { // enough space available
                ins = conn.getInputStream();
                // The whole image is decoded into memory and later saved again as PNG, so the
                // server's original format is not kept.
                Bitmap bitmap = BitmapFactory.decodeStream(ins);
                ins.close();

                File dirfile = new File(Environment.getExternalStorageDirectory()
                        + context.getString(R.string.get_root_path));
                if (!dirfile.exists())
                    dirfile.mkdirs(); // Directory not exists, create it.
                File fullFilePath, filePath;
                filePath = new File(dirfile, (resultId + ".PNG"));
                // Deletes any earlier file, so the same resultId always replaces the old image.
                if (filePath.exists()) {
                    filePath.delete();

                }

                fullFilePath=filePath;

                FileOutputStream out = new FileOutputStream(filePath);
                // PNG is lossless, so the quality value 100 has no effect here.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
                conn.disconnect();
                return fullFilePath.toString();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns null when the file does not exist. It also returns null when opening the file fails,
     * because bm is then still null.
     */
    public Bitmap loadBitmap(String path){
        File filepath=new File(path);
        if(filepath.exists()){
            File file =new File(filepath.toString());
            Bitmap bm = null;
            try {
                FileInputStream in = new FileInputStream(file);
                bm = BitmapFactory.decodeStream(in);
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return bm;
        }
        return null;
    }

    public Bitmap scaleBitmap(Bitmap bitmap){
        int width=bitmap.getWidth();
        int height=bitmap.getHeight();
        Matrix matrix=new Matrix();
        // Scales each axis on its own to a 130×130 output and ignores the aspect ratio: a 260×520
        // image uses factors 0.5 and 0.25. The false argument turns filtering off.
        matrix.postScale((float)(130.0/width),(float)(130.0/height));
        return Bitmap.createBitmap(bitmap,0,0,width,height,matrix,false);
    }

    /**
     *  This method downloads the given pdf
     * @param files Url String of the file to download
     * @param course Course for which pdf is to be downloaded
     * @param pdfName Name of the pdf
     * @return Path to saved file if succeeded, the not-enough-space message if storage is short, else null
     */
    public String downloadPdf(String files,String course,String pdfName)
    {
        // Returns one of three kinds of value: the saved path, the not_enough_space message, or
        // null on any exception. Callers must tell the message apart from a path.
        try{
        URL downloadPdfUrl = new URL(files);
        HttpURLConnection conn = (HttpURLConnection) downloadPdfUrl
                .openConnection();
        // Reading the content length opens the connection implicitly, so no explicit connect() is
        // needed here.
        long length = conn.getContentLength();
        length = length / 1024;
        AppUtils appUtils=new AppUtils(context);
        if (length < appUtils.getAvailableStorageKb())
        { // enough space available

            InputStream inputStream = conn.getInputStream();
            // PDFs are grouped in one folder per course, under the course-material path.
            File	basedir = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                    +context.getString(R.string.get_course_material_path)+course);
            if(!basedir.exists())
                basedir.mkdirs();
            File filePath = new File(basedir, pdfName + ".pdf");

            if (filePath.exists()) {
                filePath.delete();
            }
            filePath.createNewFile();
            byte[] buffer = new byte[1024];
            int bufferLength = 0;

            FileOutputStream file_out = new FileOutputStream(filePath);

            // Copies 1 KB at a time until read returns -1 at the end of the stream.
            while ((bufferLength = inputStream.read(buffer)) != -1) {
                file_out.write(buffer, 0, bufferLength);
            }
            file_out.flush();
            file_out.close();
            inputStream.close();

            return filePath.toString();
        }
        else
        {
            return context.getString(R.string.not_enough_space);
        }

        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * Returns true as soon as the request finishes, whatever the HTTP status is; the response is
     * closed without being read. A null argument makes trim throw, which gives false.
     */
    public Boolean submitChapter(String url,String courseName,String ch_name,String ch_des){
        // Date.toString gives the current time in the device's default time zone, and that text is
        // sent as the datetime field.
        String date=Calendar.getInstance().getTime().toString();
        try{
            OkHttpClient client=new OkHttpClient();
            FormBody.Builder fb=new FormBody.Builder();
            // The email field is always sent empty.
            fb.add("email","");
            fb.add("course_name",courseName.trim());
            fb.add("chapter_name",ch_name.trim());
            fb.add("chapter_description",ch_des.trim());
            fb.add("datetime",date.trim());
            FormBody formbody=fb.build();
            Request.Builder rb=new Request.Builder();
            rb.url(url);
            rb.post(formbody);
            client.newCall(rb.build()).execute().close();
        }catch(Exception e){
            e.printStackTrace();
            return false;
        }
        return true;
    }
    /**
     * Succeeds only when the response body is exactly True: the match is case-sensitive and
     * surrounding whitespace is not trimmed. Any exception gives false.
     */
    public Boolean submitQuestion(String url, String courseName, String question, String chapter){
        String date= Calendar.getInstance().getTime().toString();
        try{
            OkHttpClient client=new OkHttpClient();
            FormBody.Builder fb=new FormBody.Builder();
            fb.add("course_name",courseName.trim());
            fb.add("question",question.trim());
            // The chapter argument is sent under the answer key.
            fb.add("answer",chapter.trim());
            fb.add("datetime",date.trim());
            FormBody formbody=fb.build();
            Request.Builder rb=new Request.Builder();
            rb.url(url);
            rb.post(formbody);

            Response response=client.newCall(rb.build()).execute();

            String res=null;
            if(response.body()!=null)
                res=response.body().string();
            if(res.equals("True"))
                return true;
            else return false;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }
    /**
     * Uses the same success rule as submitQuestion: true only for the exact body True. The video
     * name is sent under the caption key.
     */
    public Boolean submitVideo(String url, String courseName, String videoUrl, String videoName){
        String date= Calendar.getInstance().getTime().toString();
        try{
            OkHttpClient client=new OkHttpClient();
            FormBody.Builder fb=new FormBody.Builder();
            fb.add("course_name",courseName.trim());
            fb.add("video_url",videoUrl.trim());
            fb.add("caption",videoName.trim());
            fb.add("datetime",date.trim());
            FormBody formbody=fb.build();
            Request.Builder rb=new Request.Builder();
            rb.url(url);
            rb.post(formbody);

            Response response=client.newCall(rb.build()).execute();

            if(response.body().string().equals("True"))
                return true;
            else return false;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

}
