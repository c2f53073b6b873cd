// Stand-in for the robot's brain: one app connection, framed as u16 command, u16 index, u32 length (little-endian), then the body.
package brain;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves one app connection by reading frames made of a little-endian header (u16 command, a u16
 * index that is read and ignored, u32 body length) followed by the body, and handling each frame
 * while holding the shared Brain's lock. A body too short for its command is logged and skipped,
 * while an I/O error ends the loop, and close then reports the session ended to the Brain and
 * closes the socket. Replies go through send, which frames them with index 0 and writes under the
 * socket's lock, so push called from another thread cannot interleave its bytes with them.
 * Handlers change the Brain's modules, files, actions, guide stage and program state, and a
 * jsonType 1 message makes this session the Brain's session when no other session holds it.
 */
class Session {
    private final Brain brain;
    private final Socket socket;
    private ByteArrayOutputStream upload;
    private int pulses;

    Session(Brain brain, Socket socket) {
        this.brain = brain;
        this.socket = socket;
    }

    void run() {
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            while (true) {
                byte[] head = new byte[8];
                in.readFully(head);
                ByteBuffer h = le(head);
                int command = h.getShort() & 0xFFFF;
                h.getShort();
                byte[] body = new byte[h.getInt()];
                in.readFully(body);
                synchronized (brain) {
                    try {
                        handle(command, le(body));
                    } catch (RuntimeException e) {
                        System.err.println("brain: bad body for command " + command + ": " + e);
                    }
                }
            }
        } catch (IOException e) {
            // the app or stop() closed the link
        } finally {
            close();
        }
    }

    void close() {
        brain.ended(this);
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    private static ByteBuffer le(byte[] bytes) {
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }

    private static byte[] shorts(int... values) {
        ByteBuffer b = ByteBuffer.allocate(values.length * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (int v : values) {
            b.putShort((short) v);
        }
        return b.array();
    }

    void send(int command, byte[] body) throws IOException {
        ByteBuffer b = ByteBuffer.allocate(8 + body.length).order(ByteOrder.LITTLE_ENDIAN);
        b.putShort((short) command).putShort((short) 0).putInt(body.length).put(body);
        synchronized (socket) {
            OutputStream out = socket.getOutputStream();
            out.write(b.array());
            out.flush();
        }
    }

    /** A file from the brain (command 14): i32 json length, json, i32 file length, file. */
    void push(int fileType, byte[] file) throws IOException {
        byte[] json = ("{\"fileType\":" + fileType + "}").getBytes(StandardCharsets.UTF_8);
        ByteBuffer b = ByteBuffer.allocate(8 + json.length + file.length).order(ByteOrder.LITTLE_ENDIAN);
        b.putInt(json.length).put(json).putInt(file.length).put(file);
        send(14, b.array());
    }

    private void sendJson(JsonObject json) throws IOException {
        send(9, json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void handle(int command, ByteBuffer b) throws IOException {
        switch (command) {
            case 995: // heartbeat
                send(995, new byte[0]);
                if (++pulses % 6 == 0) {
                    send(1031, new byte[]{(byte) brain.battery});
                }
                break;
            case 9:
                json(new String(b.array(), StandardCharsets.UTF_8));
                break;
            case 13:
                fileInfo(b);
                break;
            case 401:
                page(b);
                break;
            case 100: // watch the structure: it has not changed
                send(101, new byte[0]);
                break;
            case 103:
                brain.state = b.getShort();
                send(104, shorts(brain.state));
                break;
            case 1000:
                send(1001, structure());
                break;
            case 1002:
                angles(b);
                break;
            case 1004:
                rotate(b, b.remaining());
                break;
            case 1008:
                postures(b, b.remaining());
                break;
            case 1028: // posture that restores an official program's robot
                postures(b, b.remaining());
                if (brain.proState == 1) {
                    send(400, shorts(7, 2));
                }
                break;
            case 1010:
                brain.pushMode = b.get() == 1;
                break;
            case 1012:
                rotate(b, b.getInt());
                postures(b, b.getInt());
                break;
            case 1014:
                runAction(b.get() & 0xFF);
                break;
            case 1016:
                while (b.remaining() >= 2) {
                    Brain.Module m = brain.module(b.get() & 0xFF);
                    boolean lock = b.get() == 1;
                    if (m != null) { // a locked module holds still
                        m.locked = lock;
                        m.speed = lock ? 0 : m.speed;
                    }
                }
                break;
            case 1020: // stop; "lock" keeps the servos powered, and they still take commands
                b.get();
                fullStop(b.get());
                break;
            case 1022:
                spline(b);
                break;
            case 1032: { // run a pro action that came with its file
                int action = b.get() & 0xFF;
                runAction(action);
                send(1035, shorts(1032, 0, action, 1));
                break;
            }
            case 1034: {
                b.getShort();
                short button = b.getShort();
                short action = b.getShort();
                brain.proButton = button;
                send(1035, shorts(1034, button, action, 1));
                break;
            }
            case 200: {
                Brain.Module m = brain.module(b.get() & 0xFF);
                b.get();
                byte value = b.get();
                if (m != null) {
                    m.control = value;
                }
                break;
            }
            case 300:
                guide(b.getShort(), b.getShort());
                break;
            case 400:
                official(b.getShort(), b.getShort(), b.getShort());
                break;
            default:
                System.err.println("brain: command " + command + " not handled");
        }
    }

    private void json(String text) throws IOException {
        JsonObject in = JsonParser.parseString(text).getAsJsonObject();
        int type = in.get("jsonType").getAsInt();
        JsonObject reply = new JsonObject();
        reply.addProperty("jsonType", type);
        switch (type) {
            case 1: { // client info: the session starts
                boolean free = brain.session == null || brain.session == this;
                if (free) {
                    brain.session = this;
                }
                reply.addProperty("cType", free ? 1 : 2);
                reply.addProperty("brain_version", brain.version);
                reply.addProperty("serial_num", "SIM0001");
                reply.addProperty("android_version", "9");
                reply.addProperty("brain_activate", brain.activated ? 0 : 1);
                reply.addProperty("brain_state", brain.state);
                reply.addProperty("brain_guide", brain.guide);
                reply.addProperty("guide_state", 0);
                int reconnect = in.has("reconnect") ? in.get("reconnect").getAsInt() : 0;
                if (free && reconnect == 1) {
                    brain.reconnects++;
                }
                reply.addProperty("reconnect", reconnect);
                reply.addProperty("pro_state", brain.proState);
                reply.addProperty("pro_id", brain.proId);
                sendJson(reply);
                send(1031, new byte[]{(byte) brain.battery});
                if (free && !brain.activated) {
                    send(300, shorts(1, 1)); // activated on the brain: go on to naming it
                }
                return;
            }
            case 3: { // rename, which also completes the activation
                String name = in.has("name") ? in.get("name").getAsString().trim() : "";
                if (!name.isEmpty()) {
                    brain.name = name;
                    brain.activated = true;
                }
                reply.addProperty("rename", name.isEmpty() ? 0 : 1);
                break;
            }
            case 101: { // firmware versions of the listed modules
                JsonArray list = new JsonArray();
                for (JsonElement index : in.getAsJsonArray("list")) {
                    JsonObject module = new JsonObject();
                    module.addProperty("mIndex", index.getAsInt());
                    module.addProperty("build", 1);
                    module.addProperty("version", "1.0.0");
                    list.add(module);
                }
                reply.add("list", list);
                break;
            }
            case 104:
                brain.motionType = in.get("motionType").getAsInt();
                reply.addProperty("motionType", brain.motionType);
                break;
            case 102: // match map of a configuration
            case 105: // match result
                brain.matchJson = text;
                return;
            case 111:
                brain.roleJson = text;
                return;
            default:
                return;
        }
        sendJson(reply);
    }

    /** Body: i32 json length, json, i32 archive length, archive. */
    private void fileInfo(ByteBuffer b) throws IOException {
        byte[] json = new byte[b.getInt()];
        b.get(json);
        byte[] archive = new byte[b.getInt()];
        b.get(archive);
        JsonObject info = JsonParser.parseString(new String(json, StandardCharsets.UTF_8)).getAsJsonObject();
        String fileName = info.has("fileName") ? info.get("fileName").getAsString() : "";
        int fileType = info.has("fileType") ? info.get("fileType").getAsInt() : -1;
        if (fileType == 20) { // official program archive: 1 = already here, 3 = send it
            byte[] held = brain.files.get(fileName);
            boolean here = held != null && held.length == info.get("length").getAsLong();
            if (here) {
                brain.proId = info.has("proId") ? info.get("proId").getAsInt() : brain.proId;
            }
            send(400, shorts(3, here ? 1 : 3));
            return;
        }
        brain.files.put(fileName, archive);
        if (fileType == 0) { // graphical program received
            send(104, shorts(100));
        } else if (fileType == 10 && info.has("ACTIONSPRO")) { // actions ready to run
            JsonObject ready = new JsonObject();
            for (JsonElement action : info.getAsJsonArray("ACTIONSPRO")) {
                ready.addProperty(action.getAsJsonObject().get("actIndex").getAsString(), 1);
                Map<Integer, float[]> splines = new HashMap<>();
                for (JsonElement module : action.getAsJsonObject().getAsJsonArray("DATA")) {
                    JsonArray points = module.getAsJsonObject().getAsJsonArray("value");
                    float[] pairs = new float[2 * points.size()];
                    for (int i = 0; i < points.size(); i++) {
                        pairs[2 * i] = points.get(i).getAsJsonObject().get("x").getAsFloat();
                        pairs[2 * i + 1] = points.get(i).getAsJsonObject().get("y").getAsFloat();
                    }
                    splines.put(module.getAsJsonObject().get("moduleId").getAsInt(), pairs);
                }
                brain.actions.put(action.getAsJsonObject().get("actIndex").getAsInt(), splines);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("jsonType", 114);
            reply.add("actionPro", ready);
            sendJson(reply);
        }
    }

    /** Body: i16 total, i16 page, i16 send type, i32 length, chunk; the last page adds i32 json length, json. */
    private void page(ByteBuffer b) throws IOException {
        short total = b.getShort();
        short page = b.getShort();
        b.getShort();
        byte[] chunk = new byte[b.getInt()];
        b.get(chunk);
        if (page == 1) {
            upload = new ByteArrayOutputStream();
        }
        boolean ok = upload != null;
        if (ok) {
            upload.write(chunk);
            if (page == total && b.remaining() >= 4) {
                byte[] json = new byte[b.getInt()];
                b.get(json);
                JsonObject info = JsonParser.parseString(new String(json, StandardCharsets.UTF_8)).getAsJsonObject();
                brain.files.put(info.get("fileName").getAsString(), upload.toByteArray());
                upload = null;
            }
        }
        ByteBuffer reply = ByteBuffer.allocate(5).order(ByteOrder.LITTLE_ENDIAN);
        reply.put((byte) (ok ? 1 : 0)).putShort(total).putShort(page);
        send(401, reply.array());
    }

    /** 28-byte records; the four interface slots name the module joined there (0xFF when none). */
    private byte[] structure() {
        ByteBuffer b = ByteBuffer.allocate(28 * brain.modules.size()).order(ByteOrder.LITTLE_ENDIAN);
        for (Brain.Module m : brain.modules) {
            int start = b.position();
            b.put((byte) m.index).put((byte) m.depth).put((byte) m.iface).put((byte) m.type)
                    .put((byte) 0).put((byte) 0).put((byte) 0).putShort(m.angle)
                    .put((byte) m.parentIndex).put((byte) m.parentIface);
            byte[] slots = {(byte) 0xFF, 0, (byte) 0xFF, 0, (byte) 0xFF, 0, (byte) 0xFF, 0};
            slots[2 * m.iface] = (byte) m.parentIndex;
            slots[2 * m.iface + 1] = (byte) m.parentIface;
            for (Brain.Module c : brain.modules) {
                if (c.parentIndex == m.index) {
                    slots[2 * c.parentIface] = (byte) c.index;
                    slots[2 * c.parentIface + 1] = (byte) c.iface;
                }
            }
            b.put(slots);
            b.position(start + 28);
        }
        return b.array();
    }

    private void angles(ByteBuffer b) throws IOException {
        ByteBuffer reply = ByteBuffer.allocate(3 * b.remaining()).order(ByteOrder.LITTLE_ENDIAN);
        while (b.hasRemaining()) {
            Brain.Module m = brain.module(b.get() & 0xFF);
            if (m != null && m.type == 1) {
                reply.put((byte) m.index).putShort(m.angle);
            }
        }
        byte[] body = new byte[reply.position()];
        System.arraycopy(reply.array(), 0, body, 0, body.length);
        send(1003, body);
    }

    /** Records of module, forward (0/1), speed. */
    private void rotate(ByteBuffer b, int length) {
        for (int end = b.position() + length; b.position() < end; ) {
            Brain.Module m = brain.module(b.get() & 0xFF);
            boolean forward = b.get() == 1;
            int speed = b.get() & 0xFF;
            if (m != null && !m.locked) {
                m.speed = forward ? speed : -speed;
            }
        }
    }

    /** Records of module, mode, speed, 0, i16 angle (4096 per turn). */
    private void postures(ByteBuffer b, int length) {
        for (int end = b.position() + length; b.position() < end; ) {
            Brain.Module m = brain.module(b.get() & 0xFF);
            b.get();
            b.get();
            b.get();
            short angle = b.getShort();
            if (m != null && !m.locked) {
                m.angle = angle;
            }
        }
    }

    private void fullStop(int type) {
        for (Brain.Module m : brain.modules) {
            if (type == 0 || (type == 1 && m.type == 3) || (type == 2 && m.type == 1)) {
                m.speed = 0;
            }
        }
    }

    /** Per module: u8 module, u8 action, i32 length, then (f32 time s, f32 angle) pairs. Answered by 1023 [ok][action]. */
    private void spline(ByteBuffer b) throws IOException {
        int action = -1;
        Map<Integer, float[]> parsed = new HashMap<>();
        boolean ok = b.hasRemaining();
        try {
            while (b.hasRemaining()) {
                int module = b.get() & 0xFF;
                action = b.get() & 0xFF;
                float[] points = new float[b.getInt() / 4];
                for (int i = 0; i < points.length; i++) {
                    points[i] = b.getFloat();
                }
                parsed.put(module, points);
            }
        } catch (BufferUnderflowException e) {
            ok = false;
        }
        if (ok) {
            brain.actions.computeIfAbsent(action, k -> new HashMap<>()).putAll(parsed);
        }
        send(1023, new byte[]{(byte) (ok ? 1 : 0), (byte) action});
    }

    /** Runs an uploaded action: each module ends at its last angle. */
    private void runAction(int action) {
        Map<Integer, float[]> splines = brain.actions.get(action);
        if (splines == null) {
            return;
        }
        for (Map.Entry<Integer, float[]> e : splines.entrySet()) {
            Brain.Module m = brain.module(e.getKey());
            float[] points = e.getValue();
            if (m != null && points.length >= 2) {
                m.angle = (short) (points[points.length - 1] * 4096f / 360);
            }
        }
    }

    /** Guide and activation (command 300): the guide stage is kept so a new session resumes it. */
    private void guide(short command, short parameter) throws IOException {
        switch (command) {
            case 2:  // guide closed
            case 20: // guide not wanted again
                brain.guide = 0;
                break;
            case 5: // first guide page
                brain.guide = 2;
                break;
            case 6: // step pages
                brain.guide = 3;
                break;
            case 7: // a step's check: passed
            case 8:
                if (parameter == 1) {
                    send(300, shorts(command, 0));
                }
                break;
            case 9: // robot built: ready to be born
                brain.guide = 4;
                send(300, shorts(10, 0));
                break;
            case 11: // born page started: face seen, done
                if (brain.guide == 4 && parameter == 0) {
                    brain.guide = 0;
                    send(300, shorts(10, 1));
                    send(300, shorts(10, 4));
                }
                break;
            default:
                break;
        }
    }

    /** Official program control (command 400): 1 runs (or, with 3 or 0, exits) program p1. */
    private void official(short command, short p1, short p2) {
        if (command == 1) {
            boolean exit = p2 == 3 || p2 == 0;
            brain.proState = exit ? 0 : 1;
            brain.proId = exit ? 0 : p1;
        }
    }
}
