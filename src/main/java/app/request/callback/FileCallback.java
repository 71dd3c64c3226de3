/*
 * Streams a response body into a file and returns that File as the parse result, which
 * RequestCallback then routes to onSuccess.
 */
package app.request.callback;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 把响应内容保存到 destFileDir/destFileName，onSuccess 收到保存好的 File。
 */
public abstract class FileCallback extends RequestCallback {
    public final String destFileDir;
    public final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public Object parseResponse(Call call, Response response) throws IOException {
        // The directory is created, parents included, only when it is absent.
        File dir = new File(destFileDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, destFileName);
        ResponseBody body = response.body();
        // try-with-resources closes both streams even when a read or write fails; an existing file
        // with the same name is truncated and overwritten.
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int count;
            // Each read copies at most 8192 bytes, so a 20000-byte body takes at least three
            // reads.
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        }
        return file;
    }
}
