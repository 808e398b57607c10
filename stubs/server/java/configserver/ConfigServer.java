// Stand-in for the app's config server (projects/api/app_detail.php): a small HTTP server on
// 127.0.0.1 that answers a POSTed `pname` with the config kept for that package in apps.json
// beside it ("null" for a package it does not know), and serves the placeholder images there.
package configserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class ConfigServer {
  public final HttpServer server;
  public final String base;
  public final JSONObject apps;

  public ConfigServer() throws Exception {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    apps = new JSONObject(new String(read("apps.json"), StandardCharsets.UTF_8).replace("{base}", base));
    server.createContext("/projects/api/app_detail.php", this::appDetail);
    server.createContext("/images/", this::image);
    server.start();
  }

  /** The value the app's "adserver.api" setting takes to reach this server. */
  public String apiBase() {
    return base + "projects/api/";
  }

  public void stop() {
    server.stop(0);
  }

  void appDetail(HttpExchange exchange) throws IOException {
    String pname = null;
    for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
      String[] kv = pair.split("=", 2);
      if (kv.length == 2 && URLDecoder.decode(kv[0], "UTF-8").equals("pname")) {
        pname = URLDecoder.decode(kv[1], "UTF-8");
      }
    }
    JSONObject config = pname == null ? null : apps.optJSONObject(pname);
    send(exchange, 200, "application/json", String.valueOf(config).getBytes(StandardCharsets.UTF_8));
  }

  void image(HttpExchange exchange) throws IOException {
    String name = exchange.getRequestURI().getPath().substring("/images/".length());
    byte[] png = name.matches("[a-z0-9_]+\\.png") ? read(name) : null;
    if (png == null) {
      send(exchange, 404, "text/plain", new byte[0]);
    } else {
      send(exchange, 200, "image/png", png);
    }
  }

  static byte[] read(String name) throws IOException {
    try (InputStream in = ConfigServer.class.getResourceAsStream(name)) {
      return in == null ? null : in.readAllBytes();
    }
  }

  static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
    exchange.getResponseHeaders().set("Content-Type", type);
    exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(body);
    }
  }
}
