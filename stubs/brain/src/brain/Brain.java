// Stand-in for the robot's brain (a device): answers the UDP discovery on 127.0.0.1 and serves the framed TCP protocol of device/socket, keeping the robot's state in memory.
package brain;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class Brain {
    static final String HOST = "127.0.0.1";
    private static final short SEARCH_REQUEST = 666;
    private static final short SEARCH_ANSWER = 667;
    private static final short JOIN_ANSWER = 671;

    /** One module of the robot, as reported in a 1001 record. */
    static class Module {
        final int index, depth, iface, type, parentIndex, parentIface;
        short angle;       // 4096 per turn
        int speed;         // signed: negative turns backwards
        boolean locked;
        int control;       // executor value (command 200)

        Module(int index, int depth, int iface, int type, int parentIndex, int parentIface, short angle) {
            this.index = index;
            this.depth = depth;
            this.iface = iface;
            this.type = type;
            this.parentIndex = parentIndex;
            this.parentIface = parentIface;
            this.angle = angle;
        }
    }

    // The robot: servo 1 and a wheel (3) on the brain (index 0), servo 2 on servo 1.
    final List<Module> modules = new ArrayList<>();
    public String name = "Brain-SIM0001";
    /** The Wi-Fi network the brain last joined by a QR code. */
    public String ssid = "";
    public String version = "1.5.0";
    public boolean activated = true;
    /** Sessions started by an app that came back after the link dropped (client info reconnect 1). */
    public int reconnects;
    public int guide;
    public int state = 1;
    public volatile int proState;
    public volatile int proId;
    /** The last button pressed in an official program's control (command 1034). */
    public volatile int proButton;
    int battery = 90;
    int motionType;
    boolean pushMode;
    String matchJson;
    String roleJson;
    /** Uploaded splines: action id → module id → (time s, angle) pairs. */
    final Map<Integer, Map<Integer, float[]>> actions = new HashMap<>();
    /** Files received (programs, action resources, official program archives) by name. */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    /** The session that started with client info; another one is refused (cType 2). */
    Session session;
    private final List<Session> sessions = new ArrayList<>();

    private DatagramSocket udp;
    private ServerSocket tcp;

    public Brain() {
        modules.add(new Module(1, 1, 0, 1, 0, 0, (short) 0));
        modules.add(new Module(2, 2, 0, 1, 1, 2, (short) 1024));
        modules.add(new Module(3, 1, 0, 3, 0, 1, (short) 0));
    }

    /** The user rebuilds the robot: one row {index, type, parent index, parent interface} a module, the brain being 0. */
    public synchronized void assemble(int[]... rows) {
        modules.clear();
        for (int[] row : rows) {
            Module parent = module(row[2]);
            modules.add(new Module(row[0], parent == null ? 1 : parent.depth + 1, 0, row[1], row[2], row[3], (short) 0));
        }
    }

    /** Listens on 127.0.0.1; a port of 0 takes a free one. */
    public synchronized void start(int udpPort, int tcpPort) throws IOException {
        InetAddress host = InetAddress.getByName(HOST);
        tcp = new ServerSocket();
        tcp.bind(new InetSocketAddress(host, tcpPort));
        udp = new DatagramSocket(new InetSocketAddress(host, udpPort));
        thread("brain-discovery", this::answerSearches);
        thread("brain-server", this::accept);
    }

    public synchronized void stop() {
        if (udp != null) {
            udp.close();
        }
        try {
            if (tcp != null) {
                tcp.close();
            }
        } catch (IOException ignored) {
        }
        for (Session s : new ArrayList<>(sessions)) {
            s.close();
        }
    }

    /** The link drops (the brain restarts its Wi-Fi): open sessions close, the brain listens on. */
    public synchronized void drop() {
        for (Session s : new ArrayList<>(sessions)) {
            s.close();
        }
    }

    /** Photos the brain's camera took in a game go to the connected app as one zip (command 14, file type 1). */
    public void sendGamePhotos(Map<String, byte[]> photos) throws IOException {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            for (Map.Entry<String, byte[]> photo : photos.entrySet()) {
                out.putNextEntry(new ZipEntry(photo.getKey()));
                out.write(photo.getValue());
                out.closeEntry();
            }
        }
        Session s;
        synchronized (this) {
            s = session;
        }
        if (s != null) {
            s.push(1, zip.toByteArray());
        }
    }

    public int getUdpPort() {
        return udp.getLocalPort();
    }

    public int getTcpPort() {
        return tcp.getLocalPort();
    }

    static void thread(String name, Runnable body) {
        Thread t = new Thread(body, name);
        t.setDaemon(true);
        t.start();
    }

    /** Datagram header: type, body length, total, page, index (i16 each, little-endian), then the body. */
    private void answerSearches() {
        byte[] buffer = new byte[1024];
        while (!udp.isClosed()) {
            try {
                DatagramPacket in = new DatagramPacket(buffer, buffer.length);
                udp.receive(in);
                ByteBuffer header = ByteBuffer.wrap(in.getData(), 0, in.getLength()).order(ByteOrder.LITTLE_ENDIAN);
                if (in.getLength() < 10 || header.getShort() != SEARCH_REQUEST) {
                    continue;
                }
                byte[] body = deviceInfo().toString().getBytes(StandardCharsets.UTF_8);
                ByteBuffer out = ByteBuffer.allocate(10 + body.length).order(ByteOrder.LITTLE_ENDIAN);
                out.putShort(SEARCH_ANSWER).putShort((short) body.length)
                        .putShort((short) 1).putShort((short) 1).putShort((short) 0).put(body);
                udp.send(new DatagramPacket(out.array(), out.position(), in.getSocketAddress()));
            } catch (IOException e) {
                if (!udp.isClosed()) {
                    System.err.println("brain: discovery " + e);
                }
            }
        }
    }

    /**
     * What the brain's camera does with a network QR code ("WIFI:T:WPA;P:..;S:..;IP:..;Port:.."):
     * it joins the network S and tells the phone at IP:Port where to reach it (671 with the DeviceInfo
     * JSON); the brain menu's code carries no IP:Port, so no phone is told.
     */
    public void scan(String qr) throws IOException {
        Map<String, String> fields = new HashMap<>();
        for (String field : qr.split(";")) {
            int colon = field.indexOf(':');
            if (colon > 0) {
                fields.put(field.substring(0, colon), field.substring(colon + 1));
            }
        }
        ssid = fields.getOrDefault("S", ssid);
        if (!fields.containsKey("IP")) {
            return;
        }
        byte[] body = deviceInfo().toString().getBytes(StandardCharsets.UTF_8);
        ByteBuffer out = ByteBuffer.allocate(10 + body.length).order(ByteOrder.LITTLE_ENDIAN);
        out.putShort(JOIN_ANSWER).putShort((short) body.length)
                .putShort((short) 1).putShort((short) 1).putShort((short) 0).put(body);
        udp.send(new DatagramPacket(out.array(), out.position(),
                new InetSocketAddress(fields.get("IP"), Integer.parseInt(fields.get("Port")))));
    }

    /**
     * What a hand pushing the robot along does while push mode (1010) is on: the brain reports how
     * the wheel turns (1011 with module, forward 1/0, speed).
     */
    public synchronized void pushWheel(int module, boolean forward, int speed) throws IOException {
        if (pushMode && session != null) {
            session.send(1011, new byte[]{(byte) module, (byte) (forward ? 1 : 0), (byte) speed});
        }
    }

    synchronized JsonObject deviceInfo() {
        JsonObject info = new JsonObject();
        info.addProperty("IP", HOST);
        info.addProperty("Port", getTcpPort());
        info.addProperty("name", name);
        info.addProperty("ssid", "");
        info.addProperty("password", "");
        info.addProperty("invite", 0);
        info.addProperty("brain_state", state);
        return info;
    }

    private void accept() {
        while (!tcp.isClosed()) {
            try {
                Socket socket = tcp.accept();
                Session s = new Session(this, socket);
                synchronized (this) {
                    sessions.add(s);
                }
                thread("brain-session", s::run);
            } catch (IOException e) {
                if (!tcp.isClosed()) {
                    System.err.println("brain: accept " + e);
                }
            }
        }
    }

    synchronized void ended(Session s) {
        sessions.remove(s);
        if (session == s) {
            session = null;
        }
    }

    synchronized Module module(int index) {
        for (Module m : modules) {
            if (m.index == index) {
                return m;
            }
        }
        return null;
    }

    /** Usage: brain.Brain [udpPort [tcpPort]]; 0 takes a free port. Runs until stopped. */
    public static void main(String[] args) throws Exception {
        Brain brain = new Brain();
        brain.start(args.length > 0 ? Integer.parseInt(args[0]) : 9633, args.length > 1 ? Integer.parseInt(args[1]) : 9632);
        System.out.println("brain: discovery on " + HOST + ":" + brain.getUdpPort() + ", link on " + HOST + ":" + brain.getTcpPort());
        Thread.currentThread().join();
    }
}
