/*
 * Base for tasks that fetch a JSON object over HTTP in the background for subclasses tied to a
 * watched View. requestJson sends a GET when only a URI is given and a URL-encoded POST form
 * otherwise, asks for gzip, and reads the whole body into a JSONObject. A non-200 status, a
 * connect timeout, an I/O error or a JSON error each yield null. The View is held weakly, so a
 * running task does not keep it alive.
 */
package app.imageloader;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonTask extends AsyncTask<String, Void, Object> {

  private static final String TAG = JsonTask.class.getSimpleName();

  protected final WeakReference<View> viewReference;

  public JsonTask(View viewToWatch) {
    viewReference = new WeakReference<View>(viewToWatch);
  }

  /**
   * The narrowed return type makes the task's result either a JSONObject or null.
   */
  @Override
  protected JSONObject doInBackground(String... params) {
    return requestJson(params);
  }

  // params[0] is the uri; any further params are name/value pairs sent as a POST form.
  protected JSONObject requestJson(String... params) {
    HttpClient client = new DefaultHttpClient();
    String uri = params[0];

    int length = params.length;
    HttpRequestBase request;
    if (length > 1) {
      request = new HttpPost(uri);
      List<NameValuePair> postParameters = new ArrayList<NameValuePair>();

      int i = 1;
      while (i < length) {
        // With params {uri, "a", "1", "b", "2"}, i goes 1, 3, 5 and adds a=1 then b=2; an odd
        // number of extra params would index past the array.
        postParameters.add(new BasicNameValuePair(params[i++], params[i++]));
      }

      try {
        ((HttpPost) request).setEntity(new UrlEncodedFormEntity(postParameters));
      } catch (UnsupportedEncodingException e) {
        Log.e(TAG, "Encoding error while retrieving object", e);
        return null;
      }
    } else {
      request = new HttpGet(uri);
    }
    request.addHeader("Accept-Encoding", "gzip");

    // Only connection setup is limited, to 15 seconds; reading after connecting has no limit set
    // here.
    HttpConnectionParams.setConnectionTimeout(client.getParams(), 15 * 1000);

    try {
      HttpResponse response = client.execute(request);
      final int statusCode = response.getStatusLine().getStatusCode();
      if (statusCode != HttpStatus.SC_OK) {
        Log.w(TAG, "Error " + statusCode + " while retrieving object");
        return null;
      }

      final HttpEntity entity = response.getEntity();
      if (entity != null) {
        InputStream inputStream = null;
        BufferedReader reader = null;
        try {
          inputStream = entity.getContent();
          Header contentEncoding = response.getFirstHeader("Content-Encoding");
          if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip"))
            inputStream = new GZIPInputStream(inputStream);

          // Lines are joined without their line breaks, which parsing tolerates because breaks
          // between JSON tokens are only whitespace.
          reader = new BufferedReader(new InputStreamReader(inputStream), 3 * 1024);
          StringBuilder theJson = new StringBuilder();
          String line = reader.readLine();
          while (line != null) {
            theJson.append(line);
            line = reader.readLine();
          }
          // The body must be a JSON object; an array or other text throws JSONException, which is
          // caught below and gives null.
          return new JSONObject(theJson.toString());
        } finally {
          if (inputStream != null)
            inputStream.close();
          if (reader != null)
            reader.close();

          entity.consumeContent();
        }
      }
    } catch (ConnectTimeoutException e) {
      // ConnectTimeoutException extends IOException, so its catch must come first to get its own
      // log message.
      request.abort();
      Log.w(TAG, "Connect timeout");
      return null;
    } catch (IOException e) {
      request.abort();
      Log.w(TAG, "I/O error while retrieving object", e);
      return null;
    } catch (JSONException e) {
      request.abort();
      Log.w(TAG, "Error while converting to JSON object", e);
      return null;
    } finally {
      // Closes the connection on every path, also when a non-200 body was left unread.
      client.getConnectionManager().shutdown();
    }

    // Reached only when a 200 response has no entity.
    return null;
  }

}
