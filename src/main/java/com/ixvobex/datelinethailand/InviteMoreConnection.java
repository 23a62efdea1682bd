/*
 * Client for an HTTPS JSON API whose endpoint URLs are built in the constructor from a hostname
 * resource and a path resource. Each request gets timeouts, device headers and a socket factory
 * from SSLTrustManager, and most requests also get a token from getServerToken. When no token is
 * stored, getServerToken logs in with the default account, and realLogin saves the returned
 * access_token in the default shared preferences. Responses other than HTTP 200 become
 * SeafException: handshake failures become sslException, other transport errors become
 * networkException, and bad JSON becomes illFormatException. login, addNewLineId and
 * getOnlineListToFile make a second attempt when the first throws.
 */
package com.ixvobex.datelinethailand;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;

import com.github.kevinsawicki.http.HttpRequest;
import com.seafile.seadroid2.SeafException;
import com.seafile.seadroid2.util.Utils;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLHandshakeException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InviteMoreConnection {

    private static final String DEBUG_TAG = "InviteMoreConnection";

    /**
     * Timeouts in milliseconds: 10 s to read and 4 s to connect.
     */
    private static final int READ_TIMEOUT = 10 * 1000;
    private static final int CONNECTION_TIMEOUT = 4 * 1000;
    
    /**
     * Keys into the default shared preferences. The token is written by setServerToken. Gender,
     * birthday and height are read when adding an entry, and the client gender option is read when
     * fetching the list.
     */
    public static final String PREF_TOKEN_ID = "pref_token_key";
    public static final String PREF_GENDER = "pref_gender_key";
    public static final String PREF_BIRTHDAY = "pref_birthday_key";
    public static final String PREF_HEIGHT = "pref_height_key";
    public static final String PREF_CLIENT_OPTION_GENDER = "pref_client_option_gender_key";
    Context context;
    private String SERVER_API_BASE;
    private String SERVER_API_CATEGORY;
    private String SERVER_API_AUTH_URL;
    private String SERVER_API_ADD_URL;
    private String SERVER_API_LIST_URL;
    private String SERVER_API_BLOCK_URL;
    private String SERVER_DEFAULT_ACCOUNT;
    private String SERVER_DEFAULT_PASSWORD;
    SharedPreferences prefs;

    public InviteMoreConnection() {
        // InviteMoreApplication.getAppContext() must return a context before construction, because
        // the resource reads that follow go through it.
        context = InviteMoreApplication.getAppContext();
        SERVER_API_BASE = context.getString(R.string.app_default_server_hostname);
        SERVER_API_CATEGORY = context.getString(R.string.app_default_server_subdomain);
        SERVER_API_AUTH_URL = "https://" + SERVER_API_BASE + "/" + SERVER_API_CATEGORY + "/v1/auth";
        SERVER_API_ADD_URL = "https://" + SERVER_API_BASE + "/" + SERVER_API_CATEGORY + "/v1/add";
        SERVER_API_LIST_URL = "https://" + SERVER_API_BASE + "/" + SERVER_API_CATEGORY + "/v1/list";
        SERVER_API_BLOCK_URL = "https://" + SERVER_API_BASE + "/" + SERVER_API_CATEGORY + "/v1/post/delete";
        SERVER_DEFAULT_ACCOUNT = "guest";
        SERVER_DEFAULT_PASSWORD = "YOUR_DEFAULT_PASSWORD";
        prefs =
                PreferenceManager.getDefaultSharedPreferences(InviteMoreApplication.getAppContext());
    }

    /**
     * Get the server token from shared preferences
     * if is is not exist, try to login as default account and return it
     */
    public String getServerToken() {
        // An empty string counts as "no token". If the login throws SeafException, the exception
        // is printed and "" is returned.
        String token = prefs.getString(PREF_TOKEN_ID, "");
        if (token.equals("")){
            try {
                login(SERVER_DEFAULT_ACCOUNT, SERVER_DEFAULT_PASSWORD);
                // login stores the token through setServerToken instead of returning it, so the
                // token is read back from preferences.
                token = prefs.getString(PREF_TOKEN_ID, "");
            } catch (SeafException e) {
                e.printStackTrace();
            }
        }
        return token;
    }

    private void setServerToken(String token) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PREF_TOKEN_ID, token);
        // commit writes synchronously, so the token is stored before the login call returns.
        editor.commit();
    }

    /**
     * set api request common info and headers info
     * and prepare the https check
     */
    private void setRequestCommon(HttpRequest request){
        // getServerToken can send its own login request here, before this request goes out, on the
        // same thread.
        request.readTimeout(READ_TIMEOUT)
                .connectTimeout(CONNECTION_TIMEOUT)
                .followRedirects(true)
                .header("X-IM-Token", getServerToken());
        
        setRequestHeaders(request);
        prepareHttpsCheck(request);
    }
    
    private void setRequestHeaders(HttpRequest request){
        String version;
        try {
            // versionName of the installed package; it falls back to "" if the package lookup
            // fails.
            version =
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
        String android_id =
                Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        request.header("platform", "android");
        request.header("device_id", android_id);
        request.header("device_name", Build.MODEL);
        request.header("client_version", version);
        request.header("platform_version", Build.VERSION.RELEASE);
        
    }

    private HttpRequest prepareHttpsCheck(HttpRequest request) {
        HttpURLConnection connection = request.getConnection();
        // Only HTTPS connections get the SSLTrustManager socket factory; plain HTTP connections
        // are left unchanged.
        if (connection instanceof HttpsURLConnection) {
            ((HttpsURLConnection)connection)
                    .setSSLSocketFactory(SSLTrustManager.instance().getSSLSocketFactory());
        }
        return request;
    }

    private HttpRequest prepareApiGetRequest(String url, Map<String, ?> params) throws IOException {
        // The false flag sends params without URL-encoding them.
        HttpRequest req = HttpRequest.get(url, params, false);
        setRequestCommon(req);
        return req;
    }

    private HttpRequest prepareApiPutRequest(String url, Map<String, ?> params) throws IOException {
        HttpRequest req = HttpRequest.put(url, params, false);
        setRequestCommon(req);
        return req;
    }

    /**
     * POSTs get a connect timeout but no read timeout, and get the token header only when
     * use_token is true; the device headers and HTTPS setup are the same as for GET.
     */
    private HttpRequest prepareApiPostRequest(String url, boolean use_token, Map<String, ?> params) throws HttpRequest.HttpRequestException {
        HttpRequest req =
                HttpRequest.post(url, params, true)
                        .followRedirects(true)
                        .connectTimeout(CONNECTION_TIMEOUT);
        if (use_token){
            req.header("X-IM-Token", getServerToken());
        }
        setRequestHeaders(req);
        return prepareHttpsCheck(req);
    }

    private HttpRequest prepareApiDeleteRequest(String url, Map<String, ?> params) throws HttpRequest.HttpRequestException {
        HttpRequest req =
                HttpRequest.delete(url, params, true)
                        .followRedirects(true)
                        .connectTimeout(CONNECTION_TIMEOUT);
        return prepareHttpsCheck(req);
    }

    /**
     * For example, a 404 with message "Not Found" throws SeafException(404, "Not Found"). A null
     * status message throws the shared networkException instead.
     */
    private void checkRequestResponseStatus(HttpRequest request, int desired) throws SeafException {
        if (request.code() != desired) {
            Log.d(DEBUG_TAG,
                    "HTTP request failed : " + request.url() + ", " + request.code() + ", "
                            + request.message());
            if (request.message() == null) {
                throw SeafException.networkException;
            } else {
                throw new SeafException(request.code(), request.message());
            }
        }
    }

    private SeafException getSeafExceptionFromHttpRequestException(HttpRequest.HttpRequestException e) {
        // Only the direct cause is inspected; any other cause, including none, maps to
        // networkException.
        if (e.getCause() instanceof SSLHandshakeException) {
            return SeafException.sslException;
        } else {
            return SeafException.networkException;
        }
    }

    public String getOnlineList() throws SeafException {
        try {
            // Fails with networkException before any request when no token can be obtained, even
            // after the default login.
            if (getServerToken().length() <= 0 ) {
                throw SeafException.networkException;
            }
            HttpRequest request = prepareApiGetRequest(SERVER_API_LIST_URL, null);
            checkRequestResponseStatus(request, HttpURLConnection.HTTP_OK);
            // Returns the whole response body decoded as UTF-8.
            return new String(request.bytes(), "UTF-8");
        } catch (SeafException e) {
            throw e;
        } catch (HttpRequest.HttpRequestException e) {
            throw getSeafExceptionFromHttpRequestException(e);
        } catch (IOException e) {
            throw SeafException.networkException;
        }
    }
    
    public File getOnlineListToFile() throws SeafException {
        return getOnlineListToFile("");
    }
    
    /**
     * Any exception from the first attempt triggers exactly one more attempt; an exception from
     * the second attempt goes to the caller.
     */
    public File getOnlineListToFile(String command) throws SeafException {
        File rc = null;
        try{
            rc = realOnlineListToFile(command);
        } catch (Exception e){
            rc = realOnlineListToFile(command);
        }
        return rc;
    }
    
    public File realOnlineListToFile(String command) throws SeafException {
        try {
            Log.d(DEBUG_TAG, SERVER_API_LIST_URL);
            HttpRequest request = prepareApiGetRequest(SERVER_API_LIST_URL, null);
            // A non-empty command is sent as X-Tag-ID and is also part of the temp-file suffix;
            // for example, "abc" gives a name such as "download<random>abc.tmp".
            if (command.length()>0)
                request.header("X-Tag-ID", command);
            String gender = prefs.getString(PREF_CLIENT_OPTION_GENDER, "");
            // X-Gender is sent only when the stored option is exactly one character long.
            if (gender.length() == 1)
                request.header("X-Gender", gender);
            checkRequestResponseStatus(request, HttpURLConnection.HTTP_OK);
            File tempFile = null;
            if (request.ok()){
                try {
                    // The body is streamed into a file in the default temp directory; nothing here
                    // deletes that file, so the caller owns it.
                    tempFile = File.createTempFile("download", command + ".tmp");
                } catch (IOException e) {
                    e.printStackTrace();
                    throw SeafException.networkException;
                }
                request.receive(tempFile);
            }
            return tempFile;
        } catch (SeafException e) {
            throw e;
        } catch (HttpRequest.HttpRequestException e) {
            throw getSeafExceptionFromHttpRequestException(e);
        } catch (IOException e) {
            throw SeafException.networkException;
        } catch (Exception e){
            throw e;    
        }
    }

    public boolean login(String user, String passwd) throws SeafException {
        boolean rc = false;
        try{ 
            rc = realLogin(user, passwd);
        } catch (Exception e){
            rc = realLogin(user, passwd);
        }
        return rc;
    }
    
    public boolean realLogin(String user, String passwd) throws SeafException {
        try {
            // The auth call goes out without a token header, because its purpose is to get one.
            // The body is {"account": user, "password": passwd}.
            HttpRequest request = prepareApiPostRequest(SERVER_API_AUTH_URL, false, null);
            JSONObject json = new JSONObject();
            json.put("account",user);
            json.put("password",passwd);
            request.send(json.toString().getBytes());
            checkRequestResponseStatus(request, HttpURLConnection.HTTP_OK);
            String jsonString = new String(request.bytes(), "UTF-8");
            // An empty body or a body that parseJsonObject cannot parse gives false. A parsed
            // object without "access_token" makes getString throw JSONException, which becomes
            // illFormatException.
            if (jsonString.length()>0){
                JSONObject result = Utils.parseJsonObject(jsonString);
                if (result == null) 
                    return false;
                String token = result.getString("access_token");
                setServerToken(token);
                return true;
            }
            return false;
        } catch (SeafException e) {
            throw e;
        } catch (HttpRequest.HttpRequestException e) {
            throw getSeafExceptionFromHttpRequestException(e);
        } catch (IOException e) {
            e.printStackTrace();
            throw SeafException.networkException;
        } catch (JSONException e) {
            throw SeafException.illFormatException;
        } catch (Exception e){
            throw e;    
        }
    }

    public boolean addNewLineId(String line_id, String fb_id, String message, String[] tagsarray) throws SeafException {
        boolean rc;
        try {
            rc = realAddNewLineId(line_id, fb_id, message, tagsarray);
        } catch (Exception e) {
            rc = realAddNewLineId(line_id, fb_id, message, tagsarray);
        }
        return rc;
    }

    public boolean realAddNewLineId(String line_id, String fb_id, String message, String[] tagsarray) throws SeafException {
        String textMessage = "";
        try {
            HttpRequest request = prepareApiPostRequest(SERVER_API_ADD_URL, true, null);
            JSONArray tagarray = new JSONArray();
            // An empty tags array is still sent as "tag": [].
            if (tagsarray.length > 0){
                for (int i = 0; i < tagsarray.length; i++)
                    tagarray.put(tagsarray[i]);
            }
            JSONObject json = new JSONObject();
            try {
                json.put("line_id", line_id);
                json.put("fb_id", fb_id);
                json.put("message", message);
                json.put("tag", tagarray);
                String gender = prefs.getString(PREF_GENDER, "");
                // If no gender is stored, the app_default_gender resource is used; birthday is
                // sent as "" when it is unset.
                if (gender.equalsIgnoreCase(""))
                    gender = context.getString(R.string.app_default_gender);
                String birth_day = prefs.getString(PREF_BIRTHDAY, "");
                String height = prefs.getString(PREF_HEIGHT, "");
                if (height.equals(""))
                    height = null;
                json.put("gender", gender);
                json.put("birthday", birth_day);
                json.put("height", height);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            request.send(json.toString().getBytes());
            boolean need_check = false;
            boolean has_error = false;
            // Three outcomes for a non-200 response. A null status message throws networkException
            // at once. A 400 sets need_check so the error body is read. Any other code sets
            // has_error.
            if (request.code() != HttpURLConnection.HTTP_OK) {
                Log.d(DEBUG_TAG,
                        "HTTP request failed : " + request.url() + ", " + request.code() + ", "
                                + request.message());
                if (request.message() == null) {
                    throw SeafException.networkException;
                } else {
                    if (request.code() == HttpURLConnection.HTTP_BAD_REQUEST){
                        need_check = true;
                    } else {
                        has_error = true;
                    }
                }
            }
            if (need_check){
                // a bad request is always an error; error code 1020 gets its own message
                has_error = true;
                String jsonString = new String(request.bytes(), "UTF-8");
                if (jsonString.length() > 0){
                    JSONObject result = Utils.parseJsonObject(jsonString);
                    if (result != null) {
                        // A missing "error_code" counts as 0. For example, a body of
                        // {"error_code":1020} leads to SeafException(400,
                        // <share_message_blocked_adult text>).
                        int error_code = 0;
                        if (result.has("error_code"))
                            error_code = result.getInt("error_code");
                        if (error_code == 1020) {
                            textMessage = context.getString(R.string.share_message_blocked_adult);
                        }
                    }
                }
            }
            if (has_error){
                // Without a special message, the server's status message is used; for example, a
                // 500 with "Server Error" becomes SeafException(500, "Server Error").
                if (textMessage.equalsIgnoreCase("")){
                    throw new SeafException(request.code(), request.message());
                } else {
                    throw new SeafException(request.code(), textMessage);
                }
            }
            String jsonString = new String(request.bytes(), "UTF-8");
            // Success means a 200 response whose non-empty body parses as a JSON object; an empty
            // or unparseable body returns false.
            if (jsonString.length() > 0){
                JSONObject result = Utils.parseJsonObject(jsonString);
                if (result == null) 
                    return false;
                return true;
            }
            Log.d(DEBUG_TAG, "Error json content is empty!");
            return false;
        } catch (SeafException e) {
            throw e;
        } catch (HttpRequest.HttpRequestException e) {
            throw getSeafExceptionFromHttpRequestException(e);
        } catch (IOException e) {
            e.printStackTrace();
            throw SeafException.networkException;
        } catch (JSONException e) {
            throw SeafException.illFormatException;
        }
    }

    public boolean setLineIdBlock(String wrongID) throws SeafException {
        try {
            // The request is built with use_token false, so the token-fetching login is never
            // triggered here. The token and delete-password headers come from string resources and
            // are added only when the password resource is non-empty.
            HttpRequest request = prepareApiPostRequest(SERVER_API_BLOCK_URL, false, null);
            String deletePassword = context.getString(R.string.SERVER_BLOCK_PASSWORD);
            String deleteToken = context.getString(R.string.SERVER_BLOCK_TOKEN);
            if (deletePassword.length() > 0){
                request.header("X-IM-Token", deleteToken);
                request.header("X-Delete-Password", deletePassword);
            }
            JSONObject json = new JSONObject();
            // The body is {"line_id": wrongID}; a 200 response is then judged by the same body
            // rules as addNewLineId.
            json.put("line_id",wrongID);
            request.send(json.toString().getBytes());
            checkRequestResponseStatus(request, HttpURLConnection.HTTP_OK);
            String jsonString = new String(request.bytes(), "UTF-8");
            if (jsonString.length() > 0){
                JSONObject result = Utils.parseJsonObject(jsonString);
                if (result == null) 
                    return false;
                return true;
            }
            return false;
        } catch (SeafException e) {
            throw e;
        } catch (HttpRequest.HttpRequestException e) {
            throw getSeafExceptionFromHttpRequestException(e);
        } catch (IOException e) {
            e.printStackTrace();
            throw SeafException.networkException;
        } catch (JSONException e) {
            throw SeafException.illFormatException;
        }
    }

}
