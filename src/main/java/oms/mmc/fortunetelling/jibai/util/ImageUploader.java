package oms.mmc.fortunetelling.jibai.util;

import android.os.Handler;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.velviria.base.http.ApiOrigin;

import oms.mmc.fortunetelling.baselibrary.api.HttpCallback;
import oms.mmc.fortunetelling.baselibrary.config.ApiConfig;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Image Uploader
 */

public class ImageUploader {

    Handler handler;
    OkHttpClient client;
    private final int failWhat = 0;
    private final int successWhat = 1;
    private final int threadPoolSize = 5;
    private ExecutorService executor;
    /**
     * One pool of five threads, one client and one handler are shared by every upload.
     */
    private ImageUploader() {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(threadPoolSize);
        }
        if (client == null) {
            client = new OkHttpClient();
        }
        if (handler == null) {
            // The handler binds to the Looper of the thread that first calls getInstance.
            // Callbacks run on that thread, so that thread must have a Looper, such as the main
            // thread.
            handler = new UploadHandler(this);
        }
    }
    private static ImageUploader instance;

    public static ImageUploader getInstance() {
        if (instance == null) {
            synchronized (ImageUploader.class) {
                instance = new ImageUploader();
            }
        }
        return instance;
    }

    /**
     * Every part is sent with this wildcard image type, whatever the file extension.
     */
    private MediaType mediaType = MediaType.parse("image/*");

    /**
     * Sends all the paths in one multipart POST, each under the form field "file" with its own
     * file name. The method returns at once, and the result reaches the callback through the
     * handler. An empty list makes build() throw IllegalStateException, and so does a missing API
     * origin setting (the upload host is reached only through it).
     */
    public void upload(List<String> photoPaths, HttpCallback calllBack) {
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        multipartBuilder.setType(MultipartBody.FORM);
        for (int i = 0; i < photoPaths.size(); i++) {
            File file = new File(photoPaths.get(i));
            String fileName = file.getName();
            // The file is read only when the request is sent. A missing path therefore fails
            // inside the task as an IOException.
            RequestBody fileBody = RequestBody.create(mediaType, file);
            multipartBuilder.addFormDataPart("file", fileName, fileBody);
        }
        MultipartBody requestBody = multipartBuilder.build();
        Request request = new Request.Builder()
                .url(ApiOrigin.resolve(null, ApiConfig.UPLOAD_IMAGE_URL))
                .method("POST", requestBody)
                .build();
        executor.execute(new UploadTask(this, request, calllBack));
    }

}
