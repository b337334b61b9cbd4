/*
 * Stand-in for the servers the plug-in talks to and which can't be had here: the TV's local auth
 * agent (127.0.0.1:8080 and :18080: /user, /query, /playauth, /stop), the programme, account,
 * product, message, trans-screen and user addresses that the agent's URL list names (all pointed
 * at this server by stubs/server-data.xml), the local proxy (127.0.0.1:5656 /play /getpid /finish,
 * control :5655 /exit), the card recharge address (pay.partner.example:8080) and the account reset
 * address (userauth.service.example, port 80; stubs/hosts maps both names to 127.0.0.1).
 * Every answer is built from stubs/server-data.xml and the request parameters; favourites, series
 * followed, play records, a cancelled renewal and a bound mobile number change in memory. Sign-in
 * and billing are not rebuilt: an order gets a number, but ordering a package, card recharge and
 * mobile pay always answer unpaid. A plain socket server: the plug-in sends unencoded <, ", { in
 * its URLs, which com.sun.net.httpserver refuses with 400.
 */
package standin;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.*;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.*;

public class StandInServer {

	public static final int[] DEFAULT_PORTS = { 8080, 18080, 5656, 5655, 80 };

	private final Document data;
	private final List<ServerSocket> sockets = new ArrayList<ServerSocket>();
	private volatile boolean running = true;
	private final AtomicInteger orderNumbers = new AtomicInteger(1000);

	private StandInServer(String dataFile) throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setIgnoringComments(true);
		data = f.newDocumentBuilder().parse(new File(dataFile));
		fixHost(data.getDocumentElement(), data.getDocumentElement().getAttribute("host"));
	}

	public static StandInServer start(String dataFile, int... ports) throws Exception {
		final StandInServer s = new StandInServer(dataFile);
		for (int port : ports.length == 0 ? DEFAULT_PORTS : ports) {
			if (port < 1024 && !"root".equals(System.getProperty("user.name"))) {
				System.err.println("StandInServer: port " + port + " skipped (needs root)");
				continue;
			}
			final ServerSocket ss;
			try {
				ss = new ServerSocket();
				ss.setReuseAddress(true);
				ss.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
			} catch (IOException e) {
				System.err.println("StandInServer: port " + port + " skipped: " + e.getMessage());
				continue;
			}
			s.sockets.add(ss);
			Thread t = new Thread(() -> {
				while (s.running) {
					try {
						Socket c = ss.accept();
						new Thread(() -> s.serve(c)).start();
					} catch (IOException e) {
						return;
					}
				}
			}, "standin-" + port);
			t.setDaemon(true);
			t.start();
		}
		return s;
	}

	public void stop() {
		running = false;
		for (ServerSocket ss : sockets) {
			try {
				ss.close();
			} catch (IOException e) {
			}
		}
		sockets.clear();
	}

	public static void main(String[] args) throws Exception {
		int[] ports = new int[args.length];
		for (int i = 0; i < args.length; i++)
			ports[i] = Integer.parseInt(args[i]);
		StandInServer s = start(System.getProperty("standin.data", "stubs/server-data.xml"), ports);
		System.out.println("StandInServer: listening on " + s.sockets.size() + " port(s); Ctrl-C ends it");
		Thread.currentThread().join();
	}

	// ---- HTTP ----

	private void serve(Socket c) {
		try {
			c.setSoTimeout(10000);
			InputStream in = new BufferedInputStream(c.getInputStream());
			String line = readLine(in);
			if (line == null)
				return;
			String[] req = line.split(" ");
			int len = 0;
			String h;
			while ((h = readLine(in)) != null && h.length() > 0)
				if (h.toLowerCase(Locale.ROOT).startsWith("content-length:"))
					len = Integer.parseInt(h.substring(15).trim());
			// The body length comes only from a Content-Length header. A request sent with chunked
			// transfer coding, which any HTTP/1.1 recipient must be able to decode, is taken here
			// as having an empty body, and its chunk data is left unread on the socket.
			byte[] body = new byte[len];
			for (int n = 0; n < len;) {
				int r = in.read(body, n, len - n);
				if (r < 0)
					break;
				n += r;
			}
			String target = req.length > 1 ? req[1] : "/";
			int qi = target.indexOf('?');
			String path = qi < 0 ? target : target.substring(0, qi);
			Map<String, String> p = params(qi < 0 ? "" : target.substring(qi + 1));
			String answer;
			synchronized (data) {
				answer = route(path, p, new String(body, StandardCharsets.UTF_8));
			}
			OutputStream out = c.getOutputStream();
			String head;
			byte[] b = new byte[0];
			if (answer == null) {
				head = "HTTP/1.0 404 Not Found\r\n";
			} else if (answer.startsWith("redirect:")) {
				head = "HTTP/1.0 302 Found\r\nLocation: " + answer.substring(9) + "\r\n";
			} else {
				b = answer.getBytes(StandardCharsets.UTF_8);
				head = "HTTP/1.0 200 OK\r\nContent-Type: " + (answer.startsWith("{") ? "application/json" : answer.startsWith("<") ? "text/xml" : "text/plain")
						+ "; charset=UTF-8\r\n";
			}
			out.write((head + "Content-Length: " + b.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
			out.write(b);
			out.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				c.close();
			} catch (IOException e) {
			}
		}
	}

	private static String readLine(InputStream in) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		int ch;
		while ((ch = in.read()) >= 0 && ch != '\n')
			if (ch != '\r')
				b.write(ch);
		return ch < 0 && b.size() == 0 ? null : new String(b.toByteArray(), StandardCharsets.UTF_8);
	}

	private static Map<String, String> params(String q) {
		Map<String, String> m = new HashMap<String, String>();
		for (String kv : q.split("&")) {
			int i = kv.indexOf('=');
			if (kv.length() > 0)
				m.put(i < 0 ? kv : kv.substring(0, i), i < 0 ? "" : decode(kv.substring(i + 1)));
		}
		return m;
	}

	private static String decode(String s) {
		try {
			// This differs from URLDecoder's form decoding, which turns '+' into a space: escaping
			// '+' to %2B first keeps it as a literal plus. On a malformed %-escape URLDecoder
			// throws IllegalArgumentException; here the raw text comes back instead and no error
			// is raised.
			return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	private String route(String path, Map<String, String> p, String body) throws Exception {
		if (path.equals("/play") || path.equals("/getpid") || path.equals("/finish") || path.equals("/exit"))
			return proxy(path, p);
		if (path.equals("/user"))
			return ser(first("user"));
		if (path.equals("/portal"))
			return "<UrlLists>" + serAll(kids(first("urls"), "UrlList")) + "</UrlLists>";
		if (path.equals("/query")) {
			String r = p.containsKey("reqinfo") ? p.get("reqinfo") : p.getOrDefault("param", "");
			if (r.contains("<freetime>"))
				return freetime(tag(r, "mid"), tag(r, "fid"));
			return "query".equals(json(r, "action")) ? freetime(json(r, "mid"), json(r, "fid")) : playAuth(json(r, "mid"), json(r, "sid"), json(r, "fid"), json(r, "pid"));
		}
		if (path.equals("/playauth"))
			return live(p.get("fid"));
		if (path.equals("/stop") || path.equals("/alert") || path.equals("/upgrade"))
			return response("0", "ok", "");
		if (path.startsWith("/epg/"))
			return epg(path.substring(5), p);
		if (path.equals("/account"))
			return account(p);
		if (path.equals("/product") || path.equals("/unipay"))
			return path.equals("/product") && "orderinfo".equals(p.get("action")) ? newOrder() : refusal(false);
		if (path.equals("/message"))
			return response("0", "ok", serAll(kids(first("messages"), "message")));
		if (path.equals("/agreement"))
			return first("register".equals(p.get("of")) ? "registeragreement" : "agreement").getTextContent();
		if (path.startsWith("/trans/"))
			return trans(path, p, body);
		if (path.endsWith("/updateMobile.htm") && p.containsKey("mobile")) {
			kids(first("account"), "mobile").get(0).setTextContent(p.get("mobile"));
			return response("0", "mobile bound", "");
		}
		if (path.startsWith("/login/people/user/"))
			return path.endsWith("/getUserByUid.htm") || path.endsWith("/isBindAccount.htm") ? response("0", "ok", serAll(kids(first("account"), null))) : refusal(false);
		if (path.equals("/Service.do")) {
			if (!"userreset".equals(p.get("action")))
				return null;
			for (String s : new String[] { "favorites", "teles", "resumes" })
				for (Element e : kids(first(s), null))
					e.getParentNode().removeChild(e);
			return response("0", "reset", "");
		}
		if (path.equals("/MyAccount/api/cardchage.action"))
			return "{\"code\":\"" + first("refusal").getAttribute("status") + "\",\"message\":\"" + first("refusal").getTextContent().replace("\"", "'") + "\"}";
		return null;
	}

	private String proxy(String path, Map<String, String> p) {
		if (path.equals("/play")) {
			String u = p.containsKey("url") ? p.get("url").replaceAll("^'|'$", "") : "";
			return u.length() == 0 ? null : "redirect:" + u;
		}
		if (path.equals("/getpid"))
			return String.valueOf(ProcessHandle.current().pid());
		return "0";
	}

	// ---- auth agent: play checks and play URLs ----

	private boolean paid(Element film) {
		if (num(film.getAttribute("Price"), 0) == 0)
			return true;
		return ordered().contains(film.getAttribute("Package"));
	}

	private Set<String> ordered() {
		Set<String> s = new HashSet<String>();
		for (Element o : kids(first("orders"), null))
			s.add(text(o, "pid"));
		return s;
	}

	private String freetime(String mid, String fid) {
		Element f = film(mid);
		if (f == null)
			return response("1", "no such film", "");
		boolean paid = paid(f);
		StringBuilder b = new StringBuilder("<viewed>" + (paid ? "0" : "1") + "</viewed>");
		String pkg = f.getAttribute("Package");
		b.append("<order>" + (paid && pkg.length() > 0 ? "0" : "1") + "</order><endtime>" + (paid ? "2027-01-01" : "0") + "</endtime>");
		List<Element> ps = kids(f, "FilmProduct");
		b.append("<pid>" + esc(pkg.length() > 0 ? pkg : ps.isEmpty() ? "0" : ps.get(0).getAttribute("Pid")) + "</pid>");
		b.append("<preview>" + num(f.getAttribute("PreviewLength"), 0) + "</preview><productset>");
		for (Element e : ps)
			b.append("<filmproduct pid=\"" + esc(e.getAttribute("Pid")) + "\" ptype=\"" + esc(e.getAttribute("Ptype")) + "\" fee=\"" + esc(e.getAttribute("Fee")) + "\"/>");
		return response("0", "ok", b + "</productset>");
	}

	private String playAuth(String mid, String sid, String fid, String pid) {
		Element f = film(mid);
		if (f == null)
			return response("1", "no such film", "<orderid>0</orderid>");
		Element c = null;
		for (Element e : kids(f, "Content"))
			if (c == null || e.getAttribute("FilmContentID").equals(fid) || (fid == null || fid.length() == 0) && e.getAttribute("ContentIndex").equals(sid))
				c = e;
		boolean paid = paid(f);
		String url = "http://127.0.0.1:5656/play?url='" + c.getAttribute("DownUrl") + "'&authport=18080";
		return response("0", paid ? "ok" : "preview only: unpaid", "<play_url>" + esc(url) + "</play_url><return_url>" + esc(url) + "</return_url><pid>" + esc(pid) + "</pid><delaydeduct>0</delaydeduct><orderid>" + (paid ? "1" : "0") + "</orderid><priview>" + (paid ? "0" : "1")
				+ "</priview><etime>" + (paid ? "0" : f.getAttribute("PreviewLength")) + "</etime><adinfo>none</adinfo>");
	}

	private String live(String fid) {
		for (Element ch : kids(first("channels"), "Channel"))
			if (ch.getAttribute("fid").equals(fid))
				return response("0", "ok", "<play_url>" + esc(ch.getAttribute("url")) + "</play_url>");
		return response("1", "no such channel", "");
	}

	// ---- programme guide ----

	private String epg(String name, Map<String, String> p) throws Exception {
		List<Element> films = kids(first("films"), "Film");
		String ctype = p.getOrDefault("ctype", "");
		if (name.equals("recommend"))
			return "<FilmList>" + serFilms(match(films, "Recommend", "1")) + "</FilmList>";
		if (name.equals("topview") || name.equals("rank")) {
			List<Element> r = new ArrayList<Element>(match(films, "Mtype", p.get("mtype")));
			r.sort((a, b) -> num(b.getAttribute("Grade"), 0) - num(a.getAttribute("Grade"), 0));
			return "<FilmList>" + serFilms(r.subList(0, Math.min(r.size(), num(p.get("pagesize"), r.size())))) + "</FilmList>";
		}
		if (name.equals("union")) {
			StringBuilder b = new StringBuilder("<Union><RankList>");
			for (Element f : films)
				b.append("<Rank><FilmName>" + esc(text(f, "FilmName")) + "</FilmName></Rank>");
			b.append("</RankList><ChannelList>");
			for (Element c : kids(first("channels"), "Channel"))
				b.append("<Channel ChannelName=\"" + esc(c.getAttribute("ChannelName")) + "\"/>");
			List<Element> ts = kids(first("topics"), "FilmClass");
			b.append("</ChannelList><SubjectList Count=\"" + ts.size() + "\">");
			for (Element t : ts)
				b.append("<Subject><Title>" + esc(t.getAttribute("FilmClassName")) + "</Title></Subject>");
			return b + "</SubjectList></Union>";
		}
		if (name.equals("topic")) {
			if (p.containsKey("topic"))
				return filmPage(match(films, "Topic", p.get("topic")), p, "page", "pagesize");
			List<Element> ts = kids(first("topics"), "FilmClass");
			int size = num(p.get("pagesize"), 10), page = num(p.get("page"), 1);
			return "<FilmClassList PageCount=\"" + pages(ts.size(), size) + "\" PageIndex=\"" + page + "\">" + serAll(slice(ts, page, size)) + "</FilmClassList>";
		}
		if (name.equals("related") || name.equals("searchall")) {
			Element self = film(p.get("mid"));
			List<Element> r = new ArrayList<Element>(name.equals("related") ? match(films, "Mtype", self == null ? null : self.getAttribute("Mtype"))
					: match(named(films, p.get("keyword")), "Mtype", p.get("mtype")));
			r.remove(self);
			int size = num(p.get("limit"), 10), page = num(p.get("pg"), 1);
			StringBuilder b = new StringBuilder("<resource count=\"" + r.size() + "\" page=\"" + page + "\" pagesize=\"" + size + "\">");
			String[][] map = { { "Mid", "mid" }, { "Mtype", "mtype" }, { "FilmName", "cnname" }, { "Area", "country" }, { "Year", "years" }, { "Director", "director" }, { "Actor", "actor" },
					{ "WatchFocus", "watchfocus" }, { "Description", "storyintro" }, { "ImgUrlB", "bigposterurl" }, { "ImgUrl", "smallposterurl" }, { "Language", "language" },
					{ "LongTime", "duration" } };
			for (Element f : slice(r, page, size)) {
				b.append("<movieinfo>");
				for (String[] m : map)
					b.append("<" + m[1] + ">" + esc(value(f, m[0])) + "</" + m[1] + ">");
				b.append("</movieinfo>");
			}
			return b + "</resource>";
		}
		if (!name.equals("paylist"))
			return null;
		if (ctype.equals("4")) {
			Element f = film(p.get("filmmid"));
			if (f == null)
				return "<Detail/>";
			List<Element> cs = kids(f, "Content");
			List<Element> ps = new ArrayList<Element>();
			for (Element fp : kids(f, "FilmProduct"))
				ps.add(product(fp));
			return "<Detail><FilmSet>" + serFilms(Collections.singletonList(f)) + "</FilmSet><ContentSet ContentCount=\"" + cs.size() + "\" ContentTrueCount=\"" + cs.size() + "\">" + serAll(cs)
					+ "</ContentSet><ProductSet>" + serAll(ps) + "</ProductSet></Detail>";
		}
		if (ctype.equals("5"))
			return filmPage(named(films, p.get("keywords")), p, "page", "pagesize");
		List<Element> labels = kids(first("labels"), "Label");
		if (ctype.equals("100"))
			return "<LabelList>" + serAll(match(match(labels, "kind", "type"), "cate", p.get("cate"))) + "</LabelList>";
		if (ctype.equals("102"))
			return "<LabelList>" + serAll(match(labels, "kind", "year")) + serAll(match(labels, "kind", "area")) + "</LabelList>";
		if (ctype.equals("2") && "5".equals(p.get("typekey"))) {
			List<Element> r = match(match(match(match(films, "Column", p.get("column")), "Area", p.get("zone")), "Year", p.get("time")), "Type", p.get("style"));
			if (p.containsKey("sort"))
				r.sort((a, b) -> num(b.getAttribute("Year"), 0) - num(a.getAttribute("Year"), 0));
			return filmPage(r, p, "page", "pagesize");
		}
		String column = p.getOrDefault("column", "");
		if (ctype.equals("3") && !p.containsKey("nopage"))
			return filmPage(match(films, "Column", column), p, "page", "pagesize");
		List<Element> cl = new ArrayList<Element>();
		for (Element c : kids(first("categories"), "FilmClass"))
			if (c.getAttribute("Parent").equals(ctype.equals("3") ? column : ""))
				cl.add(c);
		return "<FilmClassList PageCount=\"1\" PageIndex=\"1\">" + serAll(cl) + "</FilmClassList>";
	}

	private String filmPage(List<Element> films, Map<String, String> p, String pageKey, String sizeKey) throws Exception {
		int size = num(p.get(sizeKey), 10), page = num(p.get(pageKey), 1);
		return "<FilmClass PageCount=\"" + pages(films.size(), size) + "\" PageIndex=\"" + page + "\">" + serFilms(slice(films, page, size)) + "</FilmClass>";
	}

	/** Films whose attribute holds the value (a blank list item); an empty, "0" or "all" value keeps all. */
	private static List<Element> match(List<Element> in, String attr, String v) {
		if (v == null || v.length() == 0 || v.equals("0") || v.equalsIgnoreCase("all") || v.equals("全部"))
			return in;
		List<Element> r = new ArrayList<Element>();
		for (Element e : in)
			if (Arrays.asList(e.getAttribute(attr).split(" ")).contains(v))
				r.add(e);
		return r;
	}

	private static List<Element> named(List<Element> in, String kw) {
		List<Element> r = new ArrayList<Element>();
		for (Element f : in)
			if (text(f, "FilmName").toLowerCase(Locale.ROOT).contains(kw == null ? "" : kw.toLowerCase(Locale.ROOT)))
				r.add(f);
		return r;
	}

	// ---- account, product, user ----

	private String account(Map<String, String> p) throws Exception {
		String action = p.getOrDefault("action", ""), type = p.getOrDefault("actiontype", "");
		if (action.equals("product")) {
			Element f = film(p.get("mid"));
			List<Element> r = new ArrayList<Element>();
			if (f != null)
				for (Element fp : kids(f, "FilmProduct"))
					r.add(product(fp));
			return "<ProductSet>" + serAll(r) + "</ProductSet>";
		}
		if (action.equals("userproduct")) {
			List<Element> r = new ArrayList<Element>();
			for (Element e : kids(first("products"), "FilmProduct"))
				if (!e.hasAttribute("Single")) {
					Element c = (Element) e.cloneNode(true);
					c.setAttribute("isorder", ordered().contains(e.getAttribute("Pid")) ? "1" : "0");
					r.add(c);
				}
			return "<ProductSet>" + serAll(r) + "</ProductSet>";
		}
		if (action.equals("queryterminal"))
			return response("0", "ok", summary(p));
		if (action.equals("movieprice")) {
			StringBuilder b = new StringBuilder();
			Matcher m = Pattern.compile("\"([^\"]+)\"\\s*:\\s*\\{").matcher(p.getOrDefault("movielist", ""));
			while (m.find()) {
				Element f = film(m.group(1));
				if (f != null)
					b.append("<movie><mid>" + esc(m.group(1)) + "</mid><mtype>" + esc(f.getAttribute("Mtype")) + "</mtype><movieprice>" + num(f.getAttribute("Price"), 0) + "</movieprice></movie>");
			}
			return response("0", "ok", b.toString());
		}
		if (action.equals("orderinfo"))
			return newOrder();
		if (type.equals("1"))
			return response("0", "ok", summary(p) + serAll(kids(first("2".equals(p.get("nodetype")) ? "recharges" : "orders"), null)));
		if (type.equals("6"))
			return response("0", "ok", summary(p) + serAll(kids(first("consumes"), null)));
		if (type.equals("2"))
			return refusal(false).replace("</response>", "<uid>" + esc(p.get("uid")) + "</uid><cardno>" + esc(p.get("cardno")) + "</cardno><money>0</money></response>");
		if (type.equals("3") && p.containsKey("mobile")) {
			kids(first("account"), "mobile").get(0).setTextContent(p.get("mobile"));
			return response("0", "information changed", "");
		}
		if (type.equals("5")) {
			for (Element e : kids(first("products"), "FilmProduct"))
				if (e.getAttribute("Pid").equals(p.get("pid")) && ordered().contains(p.get("pid"))) {
					e.setAttribute("cancelorder", "0");
					return response("0", "renewal cancelled", "<orderid>0</orderid>");
				}
			return response("1", "not ordered", "<orderid>0</orderid>");
		}
		if (type.equals("4"))
			return refusal(true);
		return refusal(false);
	}

	/** An order number for billing to take; the order stays unpaid. */
	private String newOrder() {
		String n = String.valueOf(orderNumbers.incrementAndGet());
		return response("0", "order created, to be paid", "<orderid>" + n + "</orderid><orderno>" + n + "</orderno>");
	}

	private String summary(Map<String, String> p) throws Exception {
		return "<respsequenceno>" + esc(p.get("sequenceno")) + "</respsequenceno>" + serAll(kids(first("account"), null));
	}

	private String refusal(boolean order) {
		Element r = first("refusal");
		return response(r.getAttribute(order ? "order" : "status"), r.getTextContent(), "<orderid>0</orderid>");
	}

	/** A package or film product of the data file with the film's own attributes laid over it. */
	private Element product(Element fp) {
		Element c = (Element) fp.cloneNode(true);
		for (Element e : kids(first("products"), "FilmProduct"))
			if (e.getAttribute("Pid").equals(fp.getAttribute("Pid"))) {
				c = (Element) e.cloneNode(true);
				NamedNodeMap a = fp.getAttributes();
				for (int i = 0; i < a.getLength(); i++)
					c.setAttribute(a.item(i).getNodeName(), a.item(i).getNodeValue());
			}
		return c;
	}

	// ---- trans-screen: favourites, series followed, play records ----

	private String trans(String path, Map<String, String> p, String body) throws Exception {
		String op = p.getOrDefault("operation", "");
		String mid = p.get("mid");
		if (body.indexOf('=') >= 0)
			body = decode(body.substring(body.indexOf('=') + 1));
		Element favs = first("favorites"), teles = first("teles"), res = first("resumes");
		Element list = op.contains("Subscribe") ? teles : favs;
		if (op.equals("AddFavorite") || op.equals("AddSubscribe")) {
			remove(list, Collections.singletonList(mid));
			Element e = data.createElement(list == favs ? "fav" : "tele");
			e.setAttribute("mid", mid);
			list.appendChild(e);
			return result("0", "added");
		}
		if (op.equals("DelFavorite") || op.equals("DelSubscribe")) {
			remove(list, Arrays.asList((mid != null ? mid : body).split(",")));
			return result("0", "deleted");
		}
		if (op.equals("ClearFavorite") || op.equals("ClearSubscribe") || op.equals("ClearPlayRecord")) {
			for (Element e : kids(op.equals("ClearPlayRecord") ? res : list, null))
				e.getParentNode().removeChild(e);
			return result("0", "cleared");
		}
		if (op.equals("IsFavorited") || op.equals("IsSubscribed"))
			return result(mids(list).contains(mid) ? "0" : "1", "");
		if (op.equals("GetFavoriteStatus")) {
			StringBuilder b = new StringBuilder("<DataResult resultCode=\"0\"><ResultText>ok</ResultText>");
			for (String m : (mid == null ? "" : mid).split(","))
				b.append("<Favorite mid=\"" + esc(m) + "\" isFavorite=\"" + (mids(favs).contains(m) ? "1" : "0") + "\"/>");
			return b + "</DataResult>";
		}
		if (op.equals("FavoriteList") || op.equals("SubscribeList") || op.equals("SubAndFavList")) {
			Set<String> ms = new LinkedHashSet<String>(mids(op.equals("FavoriteList") ? favs : teles));
			if (op.equals("SubAndFavList"))
				ms.addAll(mids(favs));
			List<Element> fs = new ArrayList<Element>();
			for (String m : ms)
				if (film(m) != null)
					fs.add(film(m));
			int size = num(p.get("pagesize"), 10), page = num(p.get("page"), 1);
			StringBuilder b = new StringBuilder("<Category pageIndex=\"" + page + "\" pageSize=\"" + size + "\"><CategoryAbstract count=\"" + fs.size() + "\"/>");
			for (Element f : slice(fs, page, size))
				b.append(videoAbstract(f));
			return b + "</Category>";
		}
		if (op.equals("CreatePlayRecord")) {
			for (Element e : kids(res, null))
				if (e.getAttribute("mid").equals(mid))
					res.removeChild(e);
			Element e = data.createElement("resume"), f = film(mid);
			e.setAttribute("mid", mid);
			e.setAttribute("sid", p.get("sid"));
			e.setAttribute("playtime", p.get("playtime"));
			if (f != null)
				for (Element c : kids(f, "Content"))
					if (c.getAttribute("ContentIndex").equals(p.get("sid")))
						e.setAttribute("fid", c.getAttribute("FilmContentID"));
			res.appendChild(e);
			return result("0", "saved");
		}
		if (op.equals("PlayResumeInfo") || op.equals("SidPlayResumeInfo")) {
			StringBuilder b = new StringBuilder("<DataResult resultCode=\"0\"><ResultText>ok</ResultText>");
			for (Element e : kids(res, null))
				if (e.getAttribute("mid").equals(mid) && (op.startsWith("Sid") || e.getAttribute("sid").equals(p.get("sid"))))
					b.append("<ResumeInfo contentFileId=\"" + esc(e.getAttribute("fid")) + "\" contentIndex=\"" + esc(e.getAttribute("sid")) + "\" playProgress=\""
							+ esc(e.getAttribute("playtime")) + "\" deviceType=\"1\"/>");
			return b + "</DataResult>";
		}
		if (op.equals("RemovePlayRecord")) {
			remove(res, Arrays.asList((mid != null ? mid : body).split(";")[0].split(",")));
			return result("0", "deleted");
		}
		if (op.equals("GetPlayRecordsList")) {
			List<Element> rs = kids(res, null);
			int size = num(p.get("pagesize"), 10), page = num(p.get("page"), 1);
			StringBuilder b = new StringBuilder("<PlayRecords pageIndex=\"" + page + "\" pageSize=\"" + size + "\" count=\"" + rs.size() + "\">");
			for (Element r : slice(rs, page, size)) {
				Element f = film(r.getAttribute("mid"));
				if (f == null)
					continue;
				String cname = "";
				for (Element c : kids(f, "Content"))
					if (c.getAttribute("ContentIndex").equals(r.getAttribute("sid")))
						cname = c.getAttribute("ContentName");
				b.append("<Record>" + videoAbstract(f) + "<Content contentFileId=\"" + esc(r.getAttribute("fid")) + "\" contentIndex=\"" + esc(r.getAttribute("sid")) + "\"><Name>" + esc(cname)
						+ "</Name></Content><PlayInfo playProgress=\"" + esc(r.getAttribute("playtime")) + "\"/></Record>");
			}
			return b + "</PlayRecords>";
		}
		return result("1", "unknown operation " + op);
	}

	private String videoAbstract(Element f) {
		return "<VideoAbstract videoId=\"" + esc(f.getAttribute("Mid")) + "\" videoType=\"" + esc(f.getAttribute("Mtype")) + "\" duration=\"" + esc(f.getAttribute("LongTime")) + "\" episodCount=\""
				+ esc(f.getAttribute("ContentCount")) + "\" currentEpisodCount=\"" + kids(f, "Content").size() + "\" language=\"" + esc(f.getAttribute("Language")) + "\" area=\""
				+ esc(f.getAttribute("Area")) + "\" year=\"" + esc(f.getAttribute("Year")) + "\" detailUrl=\"" + esc(f.getAttribute("SourceUrl")) + "\" posterUrl=\"" + esc(f.getAttribute("ImgUrl"))
				+ "\" bigPosterUrl=\"" + esc(f.getAttribute("ImgUrlB")) + "\"><Name>" + esc(text(f, "FilmName")) + "</Name><Actors>" + esc(text(f, "Actor")) + "</Actors><Director>"
				+ esc(text(f, "Director")) + "</Director><Description>" + esc(text(f, "Description")) + "</Description><Feature>" + esc(text(f, "WatchFocus")) + "</Feature></VideoAbstract>";
	}

	private static List<String> mids(Element list) {
		List<String> r = new ArrayList<String>();
		for (Element e : kids(list, null))
			r.add(e.getAttribute("mid"));
		return r;
	}

	private static void remove(Element list, List<String> ms) {
		for (Element e : kids(list, null))
			if (ms.contains(e.getAttribute("mid")))
				list.removeChild(e);
	}

	private static String result(String code, String text) {
		return "<DataResult resultCode=\"" + code + "\"><ResultText>" + esc(text) + "</ResultText></DataResult>";
	}

	// ---- data and XML helpers ----

	private static String response(String status, String desc, String inner) {
		return "<response><status>" + status + "</status><resultdesc>" + esc(desc) + "</resultdesc>" + inner + "</response>";
	}

	private Element first(String name) {
		return (Element) data.getDocumentElement().getElementsByTagName(name).item(0);
	}

	private Element film(String mid) {
		for (Element f : kids(first("films"), "Film"))
			if (f.getAttribute("Mid").equals(mid))
				return f;
		return null;
	}

	private static List<Element> kids(Element parent, String name) {
		List<Element> r = new ArrayList<Element>();
		for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element && (name == null || name.equals(n.getNodeName())))
				r.add((Element) n);
		return r;
	}

	private static String text(Element e, String child) {
		List<Element> k = kids(e, child);
		return k.isEmpty() ? "" : k.get(0).getTextContent();
	}

	private static String value(Element e, String name) {
		return e.hasAttribute(name) ? e.getAttribute(name) : text(e, name);
	}

	private static <T> List<T> slice(List<T> l, int page, int size) {
		int from = Math.max(0, (page - 1) * size);
		return from >= l.size() || size <= 0 ? new ArrayList<T>() : l.subList(from, Math.min(l.size(), from + size));
	}

	private static int pages(int count, int size) {
		return size <= 0 ? 1 : Math.max(1, (count + size - 1) / size);
	}

	private static int num(String s, int dflt) {
		try {
			return Integer.parseInt(s.trim());
		} catch (Exception e) {
			return dflt;
		}
	}

	private static String tag(String s, String name) {
		Matcher m = Pattern.compile("<" + name + ">([^<]*)</" + name + ">").matcher(s);
		return m.find() ? m.group(1) : "";
	}

	private static String json(String s, String key) {
		Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*\"([^\"]*)\"").matcher(s);
		return m.find() ? m.group(1) : "";
	}

	private static String esc(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/** Films without their Content and FilmProduct children, which the list parsers don't expect. */
	private String serFilms(List<Element> films) throws Exception {
		List<Element> r = new ArrayList<Element>();
		for (Element f : films) {
			Element c = (Element) f.cloneNode(true);
			for (Element k : kids(c, null))
				if (k.getNodeName().equals("Content") || k.getNodeName().equals("FilmProduct"))
					c.removeChild(k);
			r.add(c);
		}
		return serAll(r);
	}

	private static String serAll(List<Element> es) throws Exception {
		StringBuilder b = new StringBuilder();
		for (Element e : es)
			b.append(ser(e));
		return b.toString();
	}

	private static String ser(Element e) throws Exception {
		Transformer t = TransformerFactory.newInstance().newTransformer();
		t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
		t.setOutputProperty(OutputKeys.INDENT, "no");
		StringWriter w = new StringWriter();
		t.transform(new DOMSource(e), new StreamResult(w));
		return w.toString();
	}

	/** Drops whitespace-only text (the parsers take any text after a tag as its value) and expands the H/ prefix. */
	private static void fixHost(Element e, String host) {
		NamedNodeMap a = e.getAttributes();
		for (int i = 0; i < a.getLength(); i++)
			if (a.item(i).getNodeValue().startsWith("H/"))
				a.item(i).setNodeValue(host + a.item(i).getNodeValue().substring(1));
		for (Node n = e.getFirstChild(), next; n != null; n = next) {
			next = n.getNextSibling();
			if (n instanceof Element)
				fixHost((Element) n, host);
			else if (n instanceof Text && n.getNodeValue().trim().length() == 0)
				e.removeChild(n);
			else if (n instanceof Text && n.getNodeValue().startsWith("H/"))
				n.setNodeValue(host + n.getNodeValue().substring(1));
		}
	}
}
