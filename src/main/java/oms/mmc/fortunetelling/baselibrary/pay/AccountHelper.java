package oms.mmc.fortunetelling.baselibrary.pay;

import android.util.Base64;

import com.velviria.base.http.HttpManager;
import com.velviria.base.http.HttpRequest;
import com.velviria.base.http.error.HttpError;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import oms.mmc.fortunetelling.baselibrary.api.BannerParser;
import oms.mmc.fortunetelling.baselibrary.api.HttpApi;
import oms.mmc.fortunetelling.baselibrary.api.HttpCallback;
import oms.mmc.fortunetelling.baselibrary.api.callback.ResultCallback;
import oms.mmc.fortunetelling.baselibrary.api.model.ApiResult;
import oms.mmc.fortunetelling.baselibrary.config.ApiConfig;

/**
 * Account calls that need more than a form of strings: the password form and the head image.
 */
public final class AccountHelper {
    static final String UPLOAD_HEAD_URL = ApiConfig.API_BASE_URL + "MemberInfo_uploadHead";

    private AccountHelper() {
    }

    /** The same as {@link PasswordEncoder#encode}. */
    public static String encodePassword(String password) {
        return PasswordEncoder.encode(password);
    }

    /**
     * Sends the image file (base64 in the form field "head") as the user's head image. The
     * callback gets the server's envelope on the main thread; a failed read or request gives
     * status 0.
     */
    public static void uploadHead(String userId, String password, File image, final ResultCallback<ApiResult> callback) {
        String data;
        try {
            data = Base64.encodeToString(readAll(image), Base64.NO_WRAP);
        } catch (IOException e) {
            ApiResult result = new ApiResult();
            result.setMessage(String.valueOf(e.getMessage()));
            callback.onResult(result);
            return;
        }
        HttpRequest.Builder builder = new HttpRequest.Builder(UPLOAD_HEAD_URL);
        builder.method = 1;
        HttpApi.addCommonParams(builder);
        builder.addParam("userid", userId).addParam("password", password).addParam("head", data);
        HttpManager.getInstance(null).send(builder.build(), new HttpCallback() {
            @Override
            public void onError(HttpError error) {
                ApiResult result = new ApiResult();
                result.setMessage(error.msg);
                callback.onResult(result);
            }

            @Override
            public void onSuccess(String content) {
                callback.onResult(BannerParser.parse(content));
            }
        });
    }

    private static byte[] readAll(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            int n;
            while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) {
                off += n;
            }
            return data;
        } finally {
            in.close();
        }
    }
}
