package com.cydezo.gobumprpartner.ServiceBroadcasts;

import android.util.Log;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * Blocking file upload used by MyIntentService on its worker thread: one multipart/form-data POST
 * per file, the file under the form field "uploaded_file" with fileName as its file name.
 */
public class UploadHelper {

    private static final String BOUNDARY = "----UploadBoundary" + Long.toHexString(System.currentTimeMillis());

    /**
     * Returns the HTTP response code, or 0 when the file is missing or the request fails before a
     * response arrives. The last argument is not used.
     */
    public static int uploadFile(String filePath, String uploadUrl, String fileName, int x) {
        int responseCode = 0;
        File file = new File(filePath);
        if (!file.isFile()) {
            Log.e("UploadHelper", "Source file does not exist: " + filePath);
            return responseCode;
        }
        HttpURLConnection connection = null;
        try {
            String contentType = URLConnection.guessContentTypeFromName(fileName);
            if (contentType == null) {
                contentType = "application/octet-stream";
            }
            connection = (HttpURLConnection) new URL(uploadUrl).openConnection();
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + BOUNDARY);

            DataOutputStream out = new DataOutputStream(connection.getOutputStream());
            out.writeBytes("--" + BOUNDARY + "\r\n");
            out.writeBytes("Content-Disposition: form-data; name=\"uploaded_file\"; filename=\"" + fileName + "\"\r\n");
            out.writeBytes("Content-Type: " + contentType + "\r\n\r\n");
            FileInputStream in = new FileInputStream(file);
            try {
                byte[] buffer = new byte[64 * 1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                in.close();
            }
            out.writeBytes("\r\n--" + BOUNDARY + "--\r\n");
            out.flush();
            out.close();

            responseCode = connection.getResponseCode();
            Log.i("UploadHelper", "HTTP Response is : " + connection.getResponseMessage() + ": " + responseCode);
        } catch (Exception e) {
            Log.e("UploadHelper", "Upload file to server failed: " + e.getMessage(), e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return responseCode;
    }
}
