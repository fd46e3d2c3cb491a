package com.jw.iworker.stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Part of the app server's STAND-IN ({@link AppServerStandIn}): the files it serves by address (not JSON), built in code.
 * <ul>
 * <li>The company's web app (model_type thirdapp, opened in the app's web view): its url a small page,
 * /standin/apps/web/index.html.</li>
 * <li>The company's hybrid app (type 2, downloaded and unzipped by the app): its package (down_mix_app_url) a small zip
 * holding an index.html, /standin/apps/hybrid.zip?version=..., that names the version asked for; the app's record
 * carries that version (app_version) so the app downloads it once and opens the kept copy after.</li>
 * <li>An application's description page (the market's detail_url), /standin/apps/detail.html?name=...&amp;group=...: its
 * name and group.</li>
 * <li>A chat's picture, /standin/files/chat.png.</li>
 * <li>A file the app uploaded (a chat's photo, file or voice, ...), at /uploads/ and the name it was posted with; a picture
 * sent to the file server ({@link #FILE_SERVER}) also where the quality screens ask for it: the file server's address with
 * "upload" turned into "inside", /get_erp_img/ and its name.</li>
 * </ul>
 */
final class ServedFiles {

    /** The address of the chat picture below the stand-in's base address. */
    static final String CHAT_PICTURE = "/standin/files/chat.png";

    /** The file server's address below the stand-in's base address (the forms' files and photos are posted there). */
    static final String FILE_SERVER = "/standin/upload";

    private static final String UPLOADS = "/uploads/";
    private static final String ERP_PICTURES = "/standin/inside/get_erp_img/";
    private static final String WEB_PAGE = "/standin/apps/web/index.html";
    private static final String APP_DETAIL = "/standin/apps/detail.html";
    private static final String HYBRID_PACKAGE = "/standin/apps/hybrid.zip";
    private static final String HYBRID_VERSION = "1.0.0";

    private ServedFiles() {
    }

    /**
     * The company's web app and hybrid app, as the app's grid and market read them (title and name, the web app's url,
     * the hybrid app's package and version), with the next ids from firstId; their groups are thirdapp and third_max_app.
     */
    static List<Map<String, Object>> apps(String baseUrl, long firstId, long firstOrder) {
        List<Map<String, Object>> apps = new ArrayList<>();
        Map<String, Object> web = new LinkedHashMap<>();
        web.put("id", firstId);
        web.put("application_id", firstId);
        web.put("model_type", "thirdapp");
        web.put("model_type_name", "第三方应用");
        web.put("title", "企业官网");
        web.put("name", "企业官网");
        web.put("url", baseUrl + WEB_PAGE);
        web.put("sort_order", firstOrder);
        apps.add(web);
        Map<String, Object> hybrid = new LinkedHashMap<>();
        hybrid.put("id", firstId + 1);
        hybrid.put("application_id", firstId + 1);
        hybrid.put("type", 2);
        hybrid.put("model_type", "third_max_app");
        hybrid.put("model_type_name", "轻应用");
        hybrid.put("title", "移动巡检");
        hybrid.put("name", "移动巡检");
        hybrid.put("app_version", HYBRID_VERSION);
        hybrid.put("down_mix_app_url", baseUrl + HYBRID_PACKAGE + "?version=" + HYBRID_VERSION);
        hybrid.put("sort_order", firstOrder + 1);
        apps.add(hybrid);
        return apps;
    }

    /** The address of the application's description page (its name and group, model_type_name). */
    static String detailUrl(String baseUrl, Map<String, Object> app) {
        try {
            return baseUrl + APP_DETAIL + "?name=" + java.net.URLEncoder.encode(String.valueOf(app.get("name")), "UTF-8")
                    + "&group=" + java.net.URLEncoder.encode(String.valueOf(app.get("model_type_name")), "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The file served at the path (with the request's params, the uploads kept by name), or null when the path names none. */
    static byte[] file(String path, Map<String, String> params, Map<String, byte[]> uploads) throws IOException {
        if (path.startsWith(UPLOADS) || path.startsWith(ERP_PICTURES)) {
            return uploads.get(path.substring(path.lastIndexOf('/') + 1));
        }
        switch (path) {
            case WEB_PAGE:
                return page("企业官网", "欢迎访问企业官网").getBytes(StandardCharsets.UTF_8);
            case APP_DETAIL:
                return page(params.get("name"), params.get("name") + " · " + params.get("group")).getBytes(StandardCharsets.UTF_8);
            case HYBRID_PACKAGE:
                String version = params.get("version") == null ? HYBRID_VERSION : params.get("version");
                ByteArrayOutputStream zip = new ByteArrayOutputStream();
                try (ZipOutputStream out = new ZipOutputStream(zip)) {
                    out.putNextEntry(new ZipEntry("index.html"));
                    out.write(page("移动巡检", "移动巡检 " + version).getBytes(StandardCharsets.UTF_8));
                    out.closeEntry();
                }
                return zip.toByteArray();
            case CHAT_PICTURE:
                java.awt.image.BufferedImage picture = new java.awt.image.BufferedImage(48, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
                for (int x = 0; x < 48; x++) {
                    for (int y = 0; y < 48; y++) {
                        picture.setRGB(x, y, 0x3F8EF0);
                    }
                }
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                javax.imageio.ImageIO.write(picture, "png", png);
                return png.toByteArray();
            default:
                return null;
        }
    }

    /** The content type of the file served at the path. */
    static String type(String path) {
        return path.startsWith(UPLOADS) || path.startsWith(ERP_PICTURES) ? "application/octet-stream" : path.endsWith(".zip") ? "application/zip"
                : path.endsWith(".png") ? "image/png" : "text/html; charset=UTF-8";
    }

    private static String page(String title, String text) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + text
                + "</h1></body></html>";
    }
}
