// Stand-in for the app's API server (the endpoints of OkHttpApi): a local HTTP server on a free port whose
// answers are computed from each request with plain image operations; AI engines are not rebuilt.
package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class ApiStubServer {
    private static String url;
    /** Finished asynchronous jobs (ID photo, shadow removal): id -> base64 image. */
    private static final Map<String, String> jobs = new ConcurrentHashMap<>();
    /** Files served under files/ (print layouts). */
    private static final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private static final AtomicInteger seq = new AtomicInteger();

    /** Starts the server once and points the app's base URL setting ("qnscan.api.url") at it. */
    public static synchronized String start() {
        if (url == null) {
            System.setProperty("java.awt.headless", "true");
            try {
                HttpServer server;
                try {
                    // OkHttpConfig's default port first, so a class that read it before this start still reaches us
                    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8790), 0);
                } catch (IOException busy) {
                    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                }
                server.createContext("/", ApiStubServer::handle);
                server.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "api-stub-server");
                    t.setDaemon(true);
                    return t;
                }));
                server.start();
                url = "http://localhost:" + server.getAddress().getPort() + "/";
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("qnscan.api.url", url);
        }
        return url;
    }

    /** A request the server cannot read: answered with code 400 and the reason. */
    static class Bad extends RuntimeException {
        Bad(String msg) { super(msg); }
    }

    /** The request's text fields (query, form or multipart) and file parts, by name. */
    static class Req {
        final Map<String, String> text = new HashMap<>();
        final Map<String, byte[]> parts = new TreeMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        final HttpExchange ex;

        Req(HttpExchange ex, byte[] body) {
            this.ex = ex;
            form(ex.getRequestURI().getRawQuery());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/x-www-form-urlencoded")) {
                form(new String(body, StandardCharsets.ISO_8859_1));
            } else if (type.startsWith("multipart/")) {
                Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
                if (!m.find()) throw new Bad("multipart without boundary");
                multipart(body, ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1));
            }
        }

        private void form(String s) {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) text.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
            }
        }

        private static String dec(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }

        private void multipart(byte[] body, byte[] delim) {
            byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length + 2;
                int next = indexOf(body, delim, start);
                int head = indexOf(body, crlf2, start);
                if (next < 0 || head < 0 || head > next) break;
                String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, head + 4, next - 2);
                String name = attr(headers, "[; ]name"), fileName = attr(headers, "filename");
                if (name != null && fileName != null) {
                    parts.put(name, content);
                    fileNames.put(name, fileName);
                }
                else if (name != null) text.put(name, new String(content, StandardCharsets.UTF_8));
                pos = next;
            }
        }

        private static int indexOf(byte[] a, byte[] key, int from) {
            outer:
            for (int i = Math.max(0, from); i <= a.length - key.length; i++) {
                for (int j = 0; j < key.length; j++) if (a[i + j] != key[j]) continue outer;
                return i;
            }
            return -1;
        }

        private static String attr(String headers, String key) {
            Matcher m = Pattern.compile(key + "=\"([^\"]*)\"").matcher(headers);
            return m.find() ? m.group(1) : null;
        }

        String need(String... names) {
            for (String n : names) {
                String v = text.get(n);
                if (v != null && !v.trim().isEmpty()) return v.trim();
            }
            throw new Bad("missing field " + names[0]);
        }

        int needInt(String name) {
            String v = need(name);
            if (!v.matches("[1-9][0-9]{0,3}")) throw new Bad("bad " + name);
            return Integer.parseInt(v);
        }

        /** The first uploaded file (parts sorted by name: file_1 before file_2). */
        byte[] file() {
            if (parts.isEmpty()) throw new Bad("missing file");
            return parts.values().iterator().next();
        }

    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        byte[] body = ex.getRequestBody().readAllBytes();
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        if (path.startsWith("files/")) {
            out = files.get(path.substring(6));
            type = "image/png";
            if (out == null) {
                status = 404;
                out = new byte[0];
            }
        } else {
            Map<String, Object> reply = new LinkedHashMap<>();
            try {
                Object data = route(path, new Req(ex, body));
                reply.put("code", 200);
                reply.put("msg", "success");
                reply.put("data", data);
            } catch (Bad e) {
                reply.put("code", 400);
                reply.put("msg", e.getMessage());
            } catch (RuntimeException e) {
                reply.put("code", 500);
                reply.put("msg", String.valueOf(e));
            }
            out = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) ex.getResponseBody().write(out);
        ex.close();
    }

    private static Object route(String path, Req r) {
        switch (path) {
            case "api/ai/image/person-keypoint":
                return personKeyPoint(image(b64(r.need("image_base64"))));
            case "api/ai/image/async-id-photo": {
                BufferedImage img = fill(image(b64(r.need("image_base64"))), r.needInt("width"), r.needInt("height"));
                return map("id", job(encode(img, "png")));
            }
            case "api/ai/image/async-id-photo-check":
                return map("stdBase64", result(r.need("id")));
            case "api/picup/idphoto-printLayout": {
                int dpi = r.needInt("dpi");
                BufferedImage img = fill(image(b64(r.need("base64"))),
                        Math.round(r.needInt("mmWidth") * dpi / 25.4f), Math.round(r.needInt("mmHeight") * dpi / 25.4f));
                String name = "layout" + seq.incrementAndGet() + ".png";
                files.put(name, bytes(img, "png"));
                return map("idPhotoImage", url + "files/" + name);
            }
            case "api/zjz/print/bgcolors":
                return photoSizes();
            case "api/ai/image/async-shadow":
                return map("id", job(encode(removeShadow(image(b64(r.need("image_base64", "image", "base64")))), "jpg")));
            case "api/ai/image/async-shadow-check": {
                String id = r.ex.getRequestHeaders().getFirst("imgId");
                return map("image", result(id != null && !id.isEmpty() ? id : r.need("id")));
            }
            case "api/ocr/b/accurate": {
                List<Object> words = new ArrayList<>();
                for (String line : describe(r)) words.add(map("words", line));
                return map("words_result", words, "words_result_num", words.size());
            }
            case "api/xinh/table-recog-excel2":
                return map("excel", Base64.getEncoder().encodeToString(
                        tableXls(image(b64(r.need("image")))).getBytes(StandardCharsets.UTF_8)));
            case "api/fanyi/pic": {
                String from = r.need("from"), to = r.need("to");
                String src = String.join("\n", describe(r));
                return map("src", src, "dst", "[" + from + "→" + to + "] " + src.replace("\n", "\n[" + from + "→" + to + "] "));
            }
            case "api/image-clear/task/add":
                return map("image", encode(eraseMarks(image(r.file())), "jpg"));
            case "api/old-photo/task/add2":
                return map("image", encode(stretch(image(r.file())), "jpg"));
            case "api/pengtu/ai/distinguish":
                return countBlobs(image(r.file()));
            case "api/image-classify/b":
                return map("result", classify(image(b64(r.need("image"))), r.need("method")));
            case "api/soft/feedback":
                return map("received", r.need("content").length());
            default:
                throw new Bad("unknown endpoint " + path);
        }
    }

    // ---- helpers ----

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String job(String base64) {
        String id = "job" + seq.incrementAndGet();
        jobs.put(id, base64);
        return id;
    }

    private static String result(String id) {
        String image = jobs.get(id);
        if (image == null) throw new Bad("no such task " + id);
        return image;
    }

    static byte[] b64(String s) {
        try {
            return Base64.getMimeDecoder().decode(s);
        } catch (IllegalArgumentException e) {
            throw new Bad("bad base64");
        }
    }

    /** Decodes an upload into an RGB image; an upload that is no image is a bad request. */
    static BufferedImage image(byte[] bytes) {
        BufferedImage src;
        try {
            src = ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException e) {
            src = null;
        }
        if (src == null) throw new Bad("cannot read image");
        BufferedImage rgb = new BufferedImage(src.getWidth(), src.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = rgb.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, src.getWidth(), src.getHeight());
        g.drawImage(src, 0, 0, null);
        g.dispose();
        return rgb;
    }

    static byte[] bytes(BufferedImage img, String format) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, format, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    static String encode(BufferedImage img, String format) {
        return Base64.getEncoder().encodeToString(bytes(img, format));
    }

    static int gray(int rgb) {
        return (((rgb >> 16) & 255) * 299 + ((rgb >> 8) & 255) * 587 + (rgb & 255) * 114) / 1000;
    }

    /** Scales the image to cover w x h and cuts the centre: the asked photo size. */
    static BufferedImage fill(BufferedImage src, int w, int h) {
        double s = Math.max((double) w / src.getWidth(), (double) h / src.getHeight());
        int sw = (int) Math.ceil(src.getWidth() * s), sh = (int) Math.ceil(src.getHeight() * s);
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(src, (w - sw) / 2, (h - sh) / 2, sw, sh, null);
        g.dispose();
        return out;
    }

    /** Per channel, maps the 1st..99th percentile onto 0..255 (auto levels). */
    static BufferedImage stretch(BufferedImage img) {
        int w = img.getWidth(), h = img.getHeight();
        int[] px = img.getRGB(0, 0, w, h, null, 0, w);
        int[] lo = new int[3], hi = new int[3];
        for (int c = 0; c < 3; c++) {
            int[] hist = new int[256];
            for (int p : px) hist[(p >> (16 - 8 * c)) & 255]++;
            int cut = px.length / 100, sum = 0;
            while (lo[c] < 255 && (sum += hist[lo[c]]) <= cut) lo[c]++;
            hi[c] = 255;
            sum = 0;
            while (hi[c] > 0 && (sum += hist[hi[c]]) <= cut) hi[c]--;
            if (hi[c] <= lo[c]) {
                lo[c] = 0;
                hi[c] = 255;
            }
        }
        for (int i = 0; i < px.length; i++) {
            int v = 0;
            for (int c = 0; c < 3; c++) {
                int x = (px[i] >> (16 - 8 * c)) & 255;
                x = Math.max(0, Math.min(255, (x - lo[c]) * 255 / (hi[c] - lo[c])));
                v |= x << (16 - 8 * c);
            }
            px[i] = v;
        }
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        out.setRGB(0, 0, w, h, px, 0, w);
        return out;
    }

    /** Test paper: coloured marks (pen, pencil colour) become paper white, then the levels are stretched. */
    static BufferedImage eraseMarks(BufferedImage img) {
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                int p = img.getRGB(x, y), r = (p >> 16) & 255, g = (p >> 8) & 255, b = p & 255;
                if (Math.max(r, Math.max(g, b)) - Math.min(r, Math.min(g, b)) > 60) img.setRGB(x, y, 0xFFFFFF);
            }
        }
        return stretch(img);
    }

    /** Divides each pixel by the local background brightness (a wide box blur), which lifts shadows. */
    static BufferedImage removeShadow(BufferedImage img) {
        int w = img.getWidth(), h = img.getHeight(), rad = Math.max(2, Math.max(w, h) / 16);
        long[] sat = new long[(w + 1) * (h + 1)];
        for (int y = 0; y < h; y++) {
            long row = 0;
            for (int x = 0; x < w; x++) {
                row += gray(img.getRGB(x, y));
                sat[(y + 1) * (w + 1) + x + 1] = sat[y * (w + 1) + x + 1] + row;
            }
        }
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            int y0 = Math.max(0, y - rad), y1 = Math.min(h, y + rad + 1);
            for (int x = 0; x < w; x++) {
                int x0 = Math.max(0, x - rad), x1 = Math.min(w, x + rad + 1);
                long s = sat[y1 * (w + 1) + x1] - sat[y0 * (w + 1) + x1] - sat[y1 * (w + 1) + x0] + sat[y0 * (w + 1) + x0];
                int bg = (int) Math.max(1, s / ((long) (x1 - x0) * (y1 - y0)));
                int p = img.getRGB(x, y), v = 0;
                for (int c = 16; c >= 0; c -= 8) v |= Math.min(255, ((p >> c) & 255) * 255 / bg) << c;
                out.setRGB(x, y, v);
            }
        }
        return out;
    }

    /** Lines of text that describe the upload (the stand-in for an OCR engine): name, pixel size, bytes. */
    static List<String> describe(Req r) {
        String name;
        byte[] bytes;
        if (!r.parts.isEmpty()) {
            bytes = r.file();
            name = r.fileNames.get(r.parts.keySet().iterator().next());
        } else {
            name = "image";
            bytes = b64(r.need("image"));
        }
        BufferedImage img = image(bytes);
        List<String> lines = new ArrayList<>();
        lines.add("图片 " + name);
        lines.add("尺寸 " + img.getWidth() + "x" + img.getHeight() + " 像素");
        lines.add("大小 " + bytes.length + " 字节");
        return lines;
    }

    /** The stand-in for a person detector: one person when the image has contrast, scored by it. */
    static Object personKeyPoint(BufferedImage img) {
        int w = img.getWidth(), h = img.getHeight();
        double sum = 0, sq = 0;
        int n = 0;
        for (int y = 0; y < h; y += Math.max(1, h / 100)) {
            for (int x = 0; x < w; x += Math.max(1, w / 100)) {
                int g = gray(img.getRGB(x, y));
                sum += g;
                sq += g * g;
                n++;
            }
        }
        double sd = Math.sqrt(Math.max(0, sq / n - (sum / n) * (sum / n)));
        List<Object> people = new ArrayList<>();
        if (sd >= 10) {
            double score = Math.min(0.99, sd / 64);
            people.add(map("bodyParts", map(
                    "nose", map("x", w / 2, "y", h * 45 / 100, "score", score),
                    "leftEyes", map("x", w * 40 / 100, "y", h * 38 / 100, "score", score),
                    "rightEyes", map("x", w * 60 / 100, "y", h * 38 / 100, "score", score))));
        }
        return map("keypoints", people);
    }

    /** ID photo sizes: name, millimetre size, pixel size at 300 dpi and background colours. */
    static Object photoSizes() {
        Object[][] sizes = {{"一寸", 25, 35}, {"二寸", 35, 49}, {"小一寸", 22, 32}, {"大一寸", 33, 48}, {"小二寸", 35, 45}};
        List<Object> list = new ArrayList<>();
        for (Object[] s : sizes) {
            int mw = (Integer) s[1], mh = (Integer) s[2];
            list.add(map("name", s[0], "photoWidth", mw, "photoHeight", mh,
                    "pixelWidth", Math.round(mw * 300 / 25.4f), "pixelHeight", Math.round(mh * 300 / 25.4f),
                    "bgClrs", Arrays.asList("438EDB", "FFFFFF", "FF0000")));
        }
        return map("bgColors", map("list", list));
    }

    /**
     * Table recognition: rows and columns that are mostly dark are the table's rules; the cells between them
     * become an HTML table (which spreadsheet programs open as .xls), each cell naming its place and mean grey.
     */
    static String tableXls(BufferedImage img) {
        int w = img.getWidth(), h = img.getHeight();
        int[] rowDark = new int[h], colDark = new int[w];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (gray(img.getRGB(x, y)) < 100) {
                    rowDark[y]++;
                    colDark[x]++;
                }
            }
        }
        List<int[]> rows = spans(rowDark, w), cols = spans(colDark, h);
        StringBuilder sb = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><table border=\"1\">\n");
        sb.append("<tr><td>").append(w).append("x").append(h).append(" 像素</td><td>")
                .append(rows.size()).append(" 行 ").append(cols.size()).append(" 列</td></tr>\n");
        for (int i = 0; i < rows.size(); i++) {
            sb.append("<tr>");
            for (int j = 0; j < cols.size(); j++) {
                int[] ry = rows.get(i), cx = cols.get(j);
                long s = 0;
                for (int y = ry[0]; y < ry[1]; y++) for (int x = cx[0]; x < cx[1]; x++) s += gray(img.getRGB(x, y));
                sb.append("<td>R").append(i + 1).append("C").append(j + 1).append(" 灰度")
                        .append(s / Math.max(1, (long) (ry[1] - ry[0]) * (cx[1] - cx[0]))).append("</td>");
            }
            sb.append("</tr>\n");
        }
        return sb.append("</table></body></html>\n").toString();
    }

    /** The stretches between rule lines (a line: more than 60% dark); the whole length when there are none. */
    private static List<int[]> spans(int[] dark, int across) {
        List<int[]> out = new ArrayList<>();
        int start = 0;
        for (int i = 0; i <= dark.length; i++) {
            boolean rule = i == dark.length || dark[i] * 10 > across * 6;
            if (rule) {
                if (i - start >= 3) out.add(new int[]{start, i});
                start = i + 1;
            }
        }
        if (out.isEmpty()) out.add(new int[]{0, dark.length});
        return out;
    }

    /**
     * Counting: Otsu threshold, the minority side as objects, 4-connected components of a useful size;
     * each is reported by its centre and radius (x, y, r) in the uploaded image's pixels.
     */
    static List<Object> countBlobs(BufferedImage src) {
        double scale = Math.min(1.0, 800.0 / Math.max(src.getWidth(), src.getHeight()));
        BufferedImage img = scale < 1 ? fill(src, (int) (src.getWidth() * scale), (int) (src.getHeight() * scale)) : src;
        int w = img.getWidth(), h = img.getHeight(), n = w * h;
        int[] g = new int[n], hist = new int[256];
        for (int i = 0; i < n; i++) hist[g[i] = gray(img.getRGB(i % w, i / w))]++;
        int t = otsu(hist, n), below = 0;
        for (int i = 0; i < t; i++) below += hist[i];
        boolean darkObjects = below * 2 < n;
        int[] label = new int[n], stack = new int[n];
        List<Object> found = new ArrayList<>();
        int minArea = Math.max(12, n / 5000);
        for (int i = 0; i < n; i++) {
            if (label[i] != 0 || (g[i] < t) != darkObjects) continue;
            int top = 0, area = 0, minX = w, maxX = 0, minY = h, maxY = 0;
            long sx = 0, sy = 0;
            stack[top++] = i;
            label[i] = 1;
            while (top > 0) {
                int p = stack[--top], x = p % w, y = p / w;
                area++;
                sx += x;
                sy += y;
                minX = Math.min(minX, x);
                maxX = Math.max(maxX, x);
                minY = Math.min(minY, y);
                maxY = Math.max(maxY, y);
                int[] nb = {x > 0 ? p - 1 : -1, x < w - 1 ? p + 1 : -1, y > 0 ? p - w : -1, y < h - 1 ? p + w : -1};
                for (int q : nb) {
                    if (q >= 0 && label[q] == 0 && (g[q] < t) == darkObjects) {
                        label[q] = 1;
                        stack[top++] = q;
                    }
                }
            }
            if (area >= minArea && area * 4 < n) {
                found.add(map("x", (int) Math.round(sx / (double) area / scale), "y", (int) Math.round(sy / (double) area / scale),
                        "r", (int) Math.round((maxX - minX + maxY - minY + 2) / 4.0 / scale)));
            }
        }
        return found;
    }

    static int otsu(int[] hist, int n) {
        long total = 0;
        for (int i = 0; i < 256; i++) total += (long) i * hist[i];
        long sumB = 0;
        int wB = 0, best = 128;
        double max = -1;
        for (int t = 0; t < 256; t++) {
            wB += hist[t];
            if (wB == 0 || wB == n) continue;
            sumB += (long) t * hist[t];
            double mB = sumB / (double) wB, mF = (total - sumB) / (double) (n - wB);
            double between = (double) wB * (n - wB) * (mB - mF) * (mB - mF);
            if (between > max) {
                max = between;
                best = t + 1;
            }
        }
        return best;
    }

    /** The stand-in for a classifier: the image's main colours, each scored by its share of the pixels. */
    static List<Object> classify(BufferedImage img, String method) {
        String[] names = {"红色", "黄色", "绿色", "青色", "蓝色", "紫色", "白色", "灰色", "黑色"};
        int[] count = new int[names.length];
        int total = 0;
        for (int y = 0; y < img.getHeight(); y += 2) {
            for (int x = 0; x < img.getWidth(); x += 2) {
                int p = img.getRGB(x, y);
                float[] hsb = java.awt.Color.RGBtoHSB((p >> 16) & 255, (p >> 8) & 255, p & 255, null);
                int k = hsb[2] < 0.2f ? 8 : hsb[1] < 0.2f ? (hsb[2] > 0.8f ? 6 : 7) : Math.round(hsb[0] * 6) % 6;
                count[k]++;
                total++;
            }
        }
        List<Object> result = new ArrayList<>();
        for (int rank = 0; rank < 3; rank++) {
            int best = 0;
            for (int k = 1; k < count.length; k++) if (count[k] > count[best]) best = k;
            if (count[best] == 0) break;
            result.add(map("keyword", names[best] + " " + method, "score", Math.round(count[best] * 1000.0 / total) / 1000.0,
                    "root", method));
            count[best] = 0;
        }
        return result;
    }
}
