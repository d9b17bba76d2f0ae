/*
 * Holds an HTTP response's status, body, keep-alive flag, timeout and headers in final fields,
 * with the headers kept in two forms: a map and an ordered entry list. Each public constructor
 * receives one form and derives the other, then all of them delegate to the private constructor.
 */
package com.synevik.library;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class HttpResponse3 {

  public final int statusCode;
  public final byte[] body;
  /**
   * Lookups are case-insensitive when the response is built from an entry list; when it is built
   * from a map, this is the caller's map as given.
   */
  public final Map<String, String> headers;
  public final List<HeaderEntry> headerList;
  public final boolean keepAlive;
  public final long timeoutMillis;

  @Deprecated
  public HttpResponse3(
      int statusCode,
      byte[] body,
      Map<String, String> headers,
      boolean keepAlive,
      long timeoutMillis) {
    this(statusCode, body, headers, toHeaderList(headers), keepAlive, timeoutMillis);
  }

  /**
   * A null map gives null and an empty map gives the shared empty list; otherwise entries follow
   * the map's iteration order.
   */
  private static List<HeaderEntry> toHeaderList(Map<String, String> headers) {
    if (headers == null) {
      return null;
    }
    if (headers.isEmpty()) {
      return Collections.emptyList();
    }
    List<HeaderEntry> headerList = new ArrayList<HeaderEntry>(headers.size());
    for (Map.Entry<String, String> e : headers.entrySet()) {
      headerList.add(new HeaderEntry(e.getKey(), e.getValue()));
    }
    return headerList;
  }

  private static Map<String, String> toHeaderMap(List<HeaderEntry> headerList) {
    if (headerList == null) {
      return null;
    }
    if (headerList.isEmpty()) {
      return Collections.emptyMap();
    }
    // Case-insensitive keys merge duplicates: entries Set-Cookie=a then set-cookie=b leave one key
    // Set-Cookie with value b.
    Map<String, String> headers = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
    for (HeaderEntry e : headerList) {
      headers.put(e.getName(), e.getValue());
    }
    return headers;
  }

  public HttpResponse3(int statusCode, byte[] body, boolean keepAlive, long timeoutMillis, List<HeaderEntry> headers) {
    this(statusCode, body, toHeaderMap(headers), headers, keepAlive, timeoutMillis);
  }

  @Deprecated
  public HttpResponse3(byte[] body, Map<String, String> headers) {
    // Defaults to status 200, no keep-alive and a zero timeout.
    this(HttpURLConnection.HTTP_OK,
        body,
        headers,
        /*keepAlive=*/ false,
        /*timeoutMillis=*/ 0L);
  }

  private HttpResponse3(
      int statusCode, byte[] body, Map<String, String> headers, List<HeaderEntry> headerList, boolean keepAlive,
      long timeoutMillis) {
    this.statusCode = statusCode;
    this.body = body;
    this.headers = headers;
    // Wrapped read-only; null stays null, so a missing header set is null in both forms.
    this.headerList = headerList == null ? null : Collections.unmodifiableList(headerList);
    this.keepAlive = keepAlive;
    this.timeoutMillis = timeoutMillis;
  }
}
