/*
 * Stand-in for the D2D app's SOAP web service (D2DService.asmx / D2DUpdate.asmx), used because the
 * real service cannot be had. A small SOAP 1.1 (document/literal, .NET style) server on
 * 127.0.0.1 that answers only the methods the app calls, working from the data files in
 * stubs/service/data, the bundled database's SQL text src/main/sql/d2d23.sql and what the app sends.
 * Questions and registrations sent by the app are kept in memory while the server runs.
 */
package webservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXParseException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

public final class D2DService {

    static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";
    static final String TEMPURI = "http://tempuri.org/";
    static final Path DATA_DIR = Path.of("stubs/service/data");
    static final Path BUNDLED_SQL = Path.of("src/main/sql/d2d23.sql");
    static final int RECENT_LIMIT = 20;

    /** The tables DatabaseRefresher.replaceAllData wipes; AllTable_AllData refills exactly these. */
    static final Set<String> REFRESHED_TABLES = Set.of(
            "BankBranch", "HelpCenter", "INS_Branch", "INS_College", "INS_Cutoff", "INS_Intake",
            "LOC_City", "LOC_District", "LOC_State", "MST_AppTitle", "MST_CollegeType", "MST_Degree",
            "MST_Disclaimer", "MST_Round", "MST_University", "MST_Website", "MST_Zone", "Scholarship");

    /** AppVersion_SelectByAppName settings; read on every call, so a test may change them. */
    public final Properties settings = new Properties();

    private final HttpServer server;
    private final List<String> allTableQueries = new ArrayList<>();
    private final List<Map<String, Object>> news = new ArrayList<>();
    private final List<Question> questions = new ArrayList<>();
    /** The registrations the app sent, in order; tests read them. */
    public final List<Map<String, String>> registrations = new ArrayList<>();
    private int nextQuestionId = 1;

    /** One question, from questions.tsv or asked through Question_Insert. */
    static final class Question {
        int id;
        long askedOn;
        boolean faq;
        int usefulCount;
        String original;
        String modified;
        String answer;
        String appName = "";
        String imei = "";
    }

    /** Becomes a SOAP Fault reply. */
    static final class Fault extends Exception {
        final String code;

        Fault(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    private D2DService(int port) throws IOException {
        loadData();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static D2DService start(int port) throws IOException {
        return new D2DService(port);
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18765;
        start(port);
        System.out.println("D2D stand-in web service listening on http://127.0.0.1:" + port
                + "/D2DService.asmx (any path is served the same way)");
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- data files

    private void loadData() throws IOException {
        try (Reader r = Files.newBufferedReader(DATA_DIR.resolve("settings.properties"), StandardCharsets.UTF_8)) {
            settings.load(r);
        }

        allTableQueries.addAll(insertLines(BUNDLED_SQL, true));
        allTableQueries.addAll(insertLines(DATA_DIR.resolve("update.sql"), false));

        for (String[] f : tsv(DATA_DIR.resolve("news.tsv"), 5)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("NewsID", Integer.parseInt(f[0]));
            item.put("NewsTitle", f[3]);
            item.put("NewsURL", f[2]);
            item.put("UpdatedOn", "/Date(" + Instant.parse(f[1]).toEpochMilli() + ")/");
            item.put("NewsText", f[4]);
            news.add(item);
        }
        // newest first; the /Date(millis)/ texts are compared by their millis
        news.sort(Comparator.comparingLong((Map<String, Object> n) -> millisOf((String) n.get("UpdatedOn"))).reversed());

        for (String[] f : tsv(DATA_DIR.resolve("questions.tsv"), 6)) {
            Question q = new Question();
            q.id = Integer.parseInt(f[0]);
            q.askedOn = Instant.parse(f[1]).toEpochMilli();
            q.faq = f[2].equalsIgnoreCase("Y");
            q.usefulCount = Integer.parseInt(f[3]);
            q.original = f[4];
            q.modified = f[4];
            q.answer = f[5];
            questions.add(q);
            nextQuestionId = Math.max(nextQuestionId, q.id + 1);
        }
    }

    private static long millisOf(String dotNetDate) {
        return Long.parseLong(dotNetDate.substring(dotNetDate.indexOf('(') + 1, dotNetDate.indexOf(')')));
    }

    /**
     * The one-line INSERT statements of an SQL text file; with onlyRefreshed, only those whose
     * table is one that DatabaseRefresher wipes.
     */
    private static List<String> insertLines(Path file, boolean onlyRefreshed) throws IOException {
        List<String> out = new ArrayList<>();
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            String s = line.trim();
            if (!s.regionMatches(true, 0, "INSERT INTO ", 0, 12)) {
                continue;
            }
            if (onlyRefreshed) {
                String rest = s.substring(12).trim();
                int end = 0;
                while (end < rest.length() && rest.charAt(end) != ' ' && rest.charAt(end) != '(') {
                    end++;
                }
                String table = rest.substring(0, end).replaceAll("[\"`\\[\\]]", "");
                if (!REFRESHED_TABLES.contains(table)) {
                    continue;
                }
            }
            out.add(s);
        }
        return out;
    }

    /** Tab-separated lines with at least the given number of fields; blank lines and # lines skipped. */
    private static List<String[]> tsv(Path file, int fields) throws IOException {
        List<String[]> out = new ArrayList<>();
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\t", -1);
            if (f.length < fields) {
                throw new IOException(file + ": expected " + fields + " tab-separated fields in: " + line);
            }
            out.add(f);
        }
        return out;
    }

    // ---------------------------------------------------------------- HTTP / SOAP

    private synchronized void handle(HttpExchange ex) throws IOException {
        String reply;
        int status;
        try (InputStream in = ex.getRequestBody()) {
            byte[] body = in.readAllBytes();
            Element call = parseCall(body);
            String method = call.getLocalName();
            Map<String, String> params = new HashMap<>();
            for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element) {
                    params.put(n.getLocalName(), n.getTextContent());
                }
            }
            String result = invoke(method, params);
            reply = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + SOAP_NS + "\">"
                    + "<soap:Body><" + method + "Response xmlns=\"" + TEMPURI + "\"><" + method + "Result>"
                    + xmlEscape(result) + "</" + method + "Result></" + method + "Response></soap:Body></soap:Envelope>";
            status = 200;
        } catch (Fault f) {
            reply = fault(f.code, f.getMessage());
            status = 500;
        } catch (RuntimeException e) {
            reply = fault("soap:Server", "Server error: " + e);
            status = 500;
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The first element inside soap:Body. */
    private static Element parseCall(byte[] body) throws Fault {
        Document doc;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            DocumentBuilder builder = factory.newDocumentBuilder();
            builder.setErrorHandler(new ErrorHandler() {
                public void warning(SAXParseException e) { }
                public void error(SAXParseException e) throws SAXParseException { throw e; }
                public void fatalError(SAXParseException e) throws SAXParseException { throw e; }
            });
            doc = builder.parse(new ByteArrayInputStream(body));
        } catch (Exception e) {
            throw new Fault("soap:Client", "Malformed request: " + e.getMessage());
        }
        Element env = doc.getDocumentElement();
        if (!SOAP_NS.equals(env.getNamespaceURI()) || !"Envelope".equals(env.getLocalName())) {
            throw new Fault("soap:Client", "Malformed request: not a SOAP 1.1 Envelope");
        }
        Element soapBody = firstElement(env, "Body");
        Element call = soapBody == null ? null : firstElement(soapBody, null);
        if (call == null) {
            throw new Fault("soap:Client", "Malformed request: no method element in soap:Body");
        }
        return call;
    }

    private static Element firstElement(Element parent, String soapLocalName) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (soapLocalName == null
                    || (SOAP_NS.equals(n.getNamespaceURI()) && soapLocalName.equals(n.getLocalName())))) {
                return (Element) n;
            }
        }
        return null;
    }

    private static String fault(String code, String message) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + SOAP_NS + "\"><soap:Body>"
                + "<soap:Fault><faultcode>" + code + "</faultcode><faultstring>" + xmlEscape(message)
                + "</faultstring></soap:Fault></soap:Body></soap:Envelope>";
    }

    // ---------------------------------------------------------------- the methods

    private String invoke(String method, Map<String, String> p) throws Fault {
        switch (method) {
            case "AppVersion_SelectByAppName":
                return appVersion();
            case "AllTable_AllData":
                return allTableAllData();
            case "SelectAll":
                return json(news);
            case "SelectByPK":
                return newsByPk(intParam(p, "NewsID"));
            case "Question_Insert":
                return questionInsert(p);
            case "SelectByIMEI":
                return questionsByImei(p.getOrDefault("AppName", ""), p.getOrDefault("IMEI", ""));
            case "SelectRecent":
                return recentQuestions();
            case "SelectByFAQ":
                return faqQuestions();
            case "App_Question_SelectPK":
                return questionByPk(intParam(p, "QuestionID"));
            case "App_Question_Update_UsefulCount":
                return usefulCountUp(intParam(p, "QuestionID"));
            case "Insert":
                return registrationInsert(p);
            default:
                throw new Fault("soap:Client", "Unknown method: " + method);
        }
    }

    private String appVersion() throws Fault {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("AndroidDatabaseVersion", intSetting("AndroidDatabaseVersion"));
        row.put("AndroidAppVersion", intSetting("AndroidAppVersion"));
        row.put("AndroidAppVersionSoft", intSetting("AndroidAppVersionSoft"));
        row.put("DashBoardMessage", settings.getProperty("DashBoardMessage"));
        return json(List.of(row));
    }

    private int intSetting(String key) {
        return Integer.parseInt(settings.getProperty(key).trim());
    }

    private String allTableAllData() {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String q : allTableQueries) {
            rows.add(Map.of("Query", q));
        }
        return json(rows);
    }

    private String newsByPk(int id) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> n : news) {
            if (((Integer) n.get("NewsID")) == id) {
                rows.add(n);
            }
        }
        return json(rows);
    }

    private String questionInsert(Map<String, String> p) {
        Question q = new Question();
        q.id = nextQuestionId++;
        q.askedOn = System.currentTimeMillis();
        q.original = p.getOrDefault("QuestionOriginal", "");
        q.modified = q.original;
        q.answer = "";
        q.imei = p.getOrDefault("AskedByIMEI", "");
        q.appName = p.getOrDefault("AppName", "");
        questions.add(q);
        return String.valueOf(q.id);
    }

    /** Newest first: later askedOn, then higher id. */
    private List<Question> newestFirst() {
        List<Question> list = new ArrayList<>(questions);
        list.sort(Comparator.comparingLong((Question q) -> q.askedOn).thenComparingInt(q -> q.id).reversed());
        return list;
    }

    private String questionsByImei(String appName, String imei) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Question q : newestFirst()) {
            if (q.imei.equals(imei) && q.appName.equalsIgnoreCase(appName)) {
                rows.add(listRow(q));
            }
        }
        return json(rows);
    }

    private String recentQuestions() {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Question q : newestFirst()) {
            if (rows.size() == RECENT_LIMIT) {
                break;
            }
            rows.add(listRow(q));
        }
        return json(rows);
    }

    private String faqQuestions() {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Question q : questions) {
            if (q.faq) {
                rows.add(listRow(q));
            }
        }
        return json(rows);
    }

    private static Map<String, Object> listRow(Question q) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("QuestionID", q.id);
        row.put("QuestionOriginal", q.original);
        row.put("QuestionModified", q.modified);
        return row;
    }

    private Question find(int id) {
        for (Question q : questions) {
            if (q.id == id) {
                return q;
            }
        }
        return null;
    }

    private String questionByPk(int id) {
        Question q = find(id);
        if (q == null) {
            return "[]";
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("QuestionID", q.id);
        row.put("QuestionModified", q.modified);
        row.put("Answer", q.answer);
        row.put("UsefulCount", q.usefulCount);
        return json(List.of(row));
    }

    private String usefulCountUp(int id) throws Fault {
        Question q = find(id);
        if (q == null) {
            throw new Fault("soap:Client", "No question with QuestionID " + id);
        }
        q.usefulCount++;
        return String.valueOf(q.usefulCount);
    }

    private String registrationInsert(Map<String, String> p) {
        Map<String, String> r = new LinkedHashMap<>();
        for (String k : List.of("IMEI", "Name", "MobileNo", "Email", "City", "AppName", "Remarks")) {
            r.put(k, p.getOrDefault(k, ""));
        }
        registrations.add(r);
        return String.valueOf(registrations.size());
    }

    private static int intParam(Map<String, String> p, String name) throws Fault {
        String v = p.get(name);
        try {
            return Integer.parseInt(v == null ? "" : v.trim());
        } catch (NumberFormatException e) {
            throw new Fault("soap:Client", "Parameter " + name + " must be an integer, got: " + v);
        }
    }

    // ---------------------------------------------------------------- JSON and XML text

    private static String json(List<Map<String, Object>> rows) {
        StringBuilder sb = new StringBuilder("[");
        for (Map<String, Object> row : rows) {
            if (sb.length() > 1) {
                sb.append(',');
            }
            sb.append('{');
            boolean first = true;
            for (Map.Entry<String, Object> e : row.entrySet()) {
                if (!first) {
                    sb.append(',');
                }
                first = false;
                jsonString(sb, e.getKey());
                sb.append(':');
                if (e.getValue() instanceof Number) {
                    sb.append(e.getValue());
                } else {
                    jsonString(sb, String.valueOf(e.getValue()));
                }
            }
            sb.append('}');
        }
        return sb.append(']').toString();
    }

    private static void jsonString(StringBuilder sb, String s) {
        sb.append('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default:
                    if (c < 0x20) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        sb.append('"');
    }

    private static String xmlEscape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
