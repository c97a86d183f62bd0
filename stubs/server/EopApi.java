/*
 * Part of the stub report server (see StubServer): the enterprise app's servers, under eop/ (the
 * address of its CommConstants): the login, the organisation's people, the shimaoren community
 * (labels, groups, notes, uploaded pictures, web pages), the workbench (push settings, posts) and
 * the door access. These answer in the enterprise servers' own JSON (Raw), not in the report's
 * envelope. Notes, uploads and push settings that the app saves are kept while the server runs.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

class EopApi {
    static final String BASE = "eop/";
    static final String SHIMAO = BASE + "shimaoren/";
    static final String GROUP_API = SHIMAO + "api/ShimaoRenAppGroup/";

    /** A person of the organisation (eop-employees.json). */
    static class Employee {
        String id;
        String account;
        String empId;
        String empName;
        String orgName;
        String mobile;
        String email;
        /** the person's id in the shimaoren community */
        String shimaoId;
    }

    /** A post that a person holds (eop-posts.json); main is the person's own post, the rest are concurrent posts. */
    static class Post {
        String account;
        String postName;
        String orgName;
        boolean main;
    }

    static class Tag {
        String Id;
        String Name;
    }

    static class Group {
        String GroupId;
        String GroupName;
        /** community ids of the members */
        List<String> members;
    }

    static class NoteItem {
        String ItemType;
        String Content;
        long AttachId;
        int OrderIndex;
    }

    /** A note of a group (eop-notes.json); dates are yyyy-MM-dd. */
    static class Note {
        long Id;
        long GroupId;
        long CreateUserId;
        String Title;
        String NoteType;
        boolean IsPublic;
        String StartDate;
        String EndDate;
        String Status;
        String OutSourceType;
        List<NoteItem> Items = new ArrayList<>();
        List<String> TagIds = new ArrayList<>();
    }

    /** A note as the app sends it (NoteModelJson): IsPublic is 1 or 0. */
    static class NoteModel {
        Long Id;
        long GroupId;
        long CreateUserId;
        String Title;
        String NoteType;
        int IsPublic;
        String StartDate;
        String EndDate;
        String Status;
        String OutSourceType;
    }

    /** A module that sends pushes, with its setting for whom no one has saved one (eop-push-modules.json). */
    static class PushModule {
        String moduleCode;
        String moduleName;
        boolean enable;
    }

    /** A person's own push setting of a module (eop-push-settings.json and what the app saves). */
    static class PushSetting {
        String account;
        String moduleCode;
        boolean enable;
    }

    /** A door of the door access and the staff numbers (empId) that may open it (eop-doors.json). */
    static class Door {
        String doorId;
        String doorName;
        List<String> allowed;
    }

    /** A picture of the community's files (eop-pictures.json), drawn in its colour at its size. */
    static class Picture {
        long id;
        String name;
        int w;
        int h;
        String color;
    }

    static class Upload {
        final String name;
        final byte[] bytes;

        Upload(String name, byte[] bytes) {
            this.name = name;
            this.bytes = bytes;
        }
    }

    private final Data data;
    private final List<Employee> employees;
    private final List<Post> posts;
    private final List<Tag> tags;
    private final List<Group> groups;
    private final List<Note> notes;
    private final List<PushModule> pushModules;
    private final List<PushSetting> pushSettings;
    private final List<Door> doors;
    private final List<Picture> pictures;
    private final Map<Long, Upload> uploads = new LinkedHashMap<>();
    private int tagCalls;
    private long nextUploadId = 9001;

    private EopApi(Data data) throws IOException {
        this.data = data;
        employees = data.list("eop-employees.json", Employee.class);
        posts = data.list("eop-posts.json", Post.class);
        tags = data.list("eop-tags.json", Tag.class);
        groups = data.list("eop-groups.json", Group.class);
        notes = new ArrayList<>(data.list("eop-notes.json", Note.class));
        pushModules = data.list("eop-push-modules.json", PushModule.class);
        pushSettings = new ArrayList<>(data.list("eop-push-settings.json", PushSetting.class));
        doors = data.list("eop-doors.json", Door.class);
        pictures = data.list("eop-pictures.json", Picture.class);
    }

    static void register(StubServer server) {
        EopApi api;
        try {
            api = new EopApi(server.data());
        } catch (IOException e) {
            throw new IllegalStateException("eop data", e);
        }
        server.on(BASE + "login/verify", api::login);
        server.on(BASE + "org/users", req -> api.users());
        server.on(BASE + "org/userId", api::userId);
        server.on(SHIMAO + "api/ShimaoRenAppUser/GetShimaoId", api::shimaoId);
        server.on(GROUP_API + "GetNoteTagsRandom", req -> api.tags());
        server.on(GROUP_API + "GetGroupInfoByUserId", api::groupsOf);
        server.on(GROUP_API + "PublishNote", req -> api.saveNote(req, false));
        server.on(GROUP_API + "EditNote", req -> api.saveNote(req, true));
        server.on(GROUP_API + "GetNoteDetailInfo", api::noteDetail);
        server.on(SHIMAO + "FileUpload.ashx", api::upload);
        server.on(SHIMAO + "FileDownload.ashx", api::download);
        server.on(BASE + "studio/getPushControlListByLoginName", api::pushList);
        server.on(BASE + "studio/savePushControl", api::savePush);
        server.on(BASE + "studio/getPostListByLoginName", api::postList);
        server.on(BASE + "ocs/reformer/interface/QRCode/openDoor", req -> api.openDoor(req, false));
        server.on(BASE + "ocs/reformer/interface/QRCode/openDoorTk", req -> api.openDoor(req, true));
        api.registerPages(server, new File(server.data().dir(), "eop-pages"));
    }

    /** Every file of the folder eop-pages is a web page of the community, at shimaoren/page/ and its path there. */
    private void registerPages(StubServer server, File dir) {
        if (!dir.isDirectory()) {
            return;
        }
        try (Stream<Path> files = Files.walk(dir.toPath())) {
            for (Path f : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
                String rel = dir.toPath().relativize(f).toString().replace(File.separatorChar, '/');
                server.on(SHIMAO + "page/" + rel, req -> new Raw(200, "text/html;charset=utf-8", Files.readAllBytes(f)));
            }
        } catch (IOException e) {
            throw new IllegalStateException("eop pages", e);
        }
    }

    // ---- login and people ----

    /** {loginName, password}: a user of users.json with the right password gets the person and the user's token. */
    private Raw login(Req req) {
        JsonObject p = json(req);
        String account = str(p, "loginName");
        String password = str(p, "password");
        Data.User user = data.userByAccount(account);
        Employee e = employee(account);
        if (user == null || e == null) {
            return studio(false, "用户不存在", null);
        }
        if (!user.password.equals(password)) {
            return studio(false, "用户名或密码错误", null);
        }
        Map<String, Object> m = studioMap(true, "登录成功", person(e));
        m.put("token", user.token);
        return Raw.json(m);
    }

    private Raw users() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Employee e : employees) {
            list.add(person(e));
        }
        return studio(true, "", list);
    }

    /** shimaoId: the user id of the person with that community id. */
    private Raw userId(Req req) {
        String shimaoId = req.param("shimaoId", "");
        for (Employee e : employees) {
            if (e.shimaoId.equals(shimaoId)) {
                return studio(true, "", e.id);
            }
        }
        return studio(false, "用户不存在", null);
    }

    /** loginName, password: the person's community id (ObjectId), for the right password only. */
    private Raw shimaoId(Req req) {
        Data.User user = data.userByAccount(req.param("loginName", ""));
        Employee e = employee(req.param("loginName", ""));
        Map<String, Object> m = new LinkedHashMap<>();
        if (user == null || e == null || !user.password.equals(req.param("password", ""))) {
            m.put("ResponseCode", "0");
            m.put("ResponseMessage", "用户名或密码错误");
            m.put("ObjectId", null);
        } else {
            m.put("ResponseCode", "1");
            m.put("ResponseMessage", "");
            m.put("ObjectId", e.shimaoId);
        }
        return Raw.json(m);
    }

    private static Map<String, Object> person(Employee e) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", e.id);
        m.put("empId", e.empId);
        m.put("empAdname", e.account);
        m.put("empName", e.empName);
        m.put("orgName", e.orgName);
        m.put("mobile", e.mobile);
        m.put("email", e.email);
        return m;
    }

    private Employee employee(String account) {
        return employees.stream().filter(e -> e.account.equals(account)).findFirst().orElse(null);
    }

    // ---- the community: labels, groups, notes ----

    /**
     * Four labels in turn, a different four on each call (as the real server's random pick offers
     * other ones each time), so that labels chosen before may be missing from the next offer.
     */
    private synchronized Raw tags() {
        List<Map<String, Object>> list = new ArrayList<>();
        int n = Math.min(4, tags.size());
        int start = tags.isEmpty() ? 0 : (tagCalls++ * n) % tags.size();
        for (int i = 0; i < n; i++) {
            Tag t = tags.get((start + i) % tags.size());
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("Id", t.Id);
            m.put("Name", t.Name);
            list.add(m);
        }
        return community("1", "", "List", list);
    }

    /** userId (a community id): the groups the person is a member of. */
    private Raw groupsOf(Req req) {
        String userId = req.param("userId", "");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Group g : groups) {
            if (g.members.contains(userId)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("GroupId", g.GroupId);
                m.put("GroupName", g.GroupName);
                list.add(m);
            }
        }
        return community("1", "", "List", list);
    }

    /**
     * {NoteModelJson, TagsArrayListJson, ItemsArrayListJson}: a new note, or the changes of one of the
     * writer's notes. The writer must be a member of the group, the title must be given, a dated
     * note must not end before it starts, a vote needs an option, and the labels must exist.
     */
    private synchronized Raw saveNote(Req req, boolean edit) {
        Gson gson = new Gson();
        JsonObject body = json(req);
        NoteModel in;
        List<Map<String, Object>> tagList;
        List<NoteItem> items;
        try {
            in = gson.fromJson(str(body, "NoteModelJson"), NoteModel.class);
            tagList = gson.fromJson(str(body, "TagsArrayListJson"), new TypeToken<List<Map<String, Object>>>() { }.getType());
            items = gson.fromJson(str(body, "ItemsArrayListJson"), new TypeToken<List<NoteItem>>() { }.getType());
        } catch (RuntimeException e) {
            in = null;
            tagList = null;
            items = null;
        }
        if (in == null || items == null) {
            return community("0", "帖子内容不完整", "Object", null);
        }
        Note old = null;
        if (edit) {
            old = in.Id == null ? null : note(in.Id);
            if (old == null) {
                return community("0", "帖子不存在", "Object", null);
            }
            if (old.CreateUserId != in.CreateUserId) {
                return community("0", "只能修改自己的帖子", "Object", null);
            }
        }
        Group g = group(in.GroupId);
        if (g == null || !g.members.contains(String.valueOf(in.CreateUserId))) {
            return community("0", "您不是该小组成员，不能发帖", "Object", null);
        }
        if (in.Title == null || in.Title.trim().isEmpty()) {
            return community("0", "标题不能为空", "Object", null);
        }
        boolean dated = !"1".equals(in.NoteType);
        if (dated && (empty(in.StartDate) || empty(in.EndDate) || in.EndDate.compareTo(in.StartDate) < 0)) {
            return community("0", "结束日期不能早于开始日期", "Object", null);
        }
        boolean vote = "3".equals(in.NoteType) || "4".equals(in.NoteType);
        if (vote && items.stream().noneMatch(i -> "4".equals(i.ItemType))) {
            return community("0", "请输入投票选项", "Object", null);
        }
        List<String> tagIds = new ArrayList<>();
        for (Map<String, Object> t : tagList == null ? new ArrayList<Map<String, Object>>() : tagList) {
            String id = String.valueOf(((Number) t.get("TagId")).longValue());
            if (tags.stream().noneMatch(x -> x.Id.equals(id))) {
                return community("0", "标签不存在", "Object", null);
            }
            tagIds.add(id);
        }
        Note n = edit ? old : new Note();
        if (!edit) {
            n.Id = notes.stream().mapToLong(x -> x.Id).max().orElse(500) + 1;
            n.CreateUserId = in.CreateUserId;
            notes.add(n);
        }
        n.GroupId = in.GroupId;
        n.Title = in.Title.trim();
        n.NoteType = in.NoteType;
        n.IsPublic = dated && in.IsPublic == 1;
        n.StartDate = dated ? in.StartDate : "";
        n.EndDate = dated ? in.EndDate : "";
        n.Status = in.Status;
        n.OutSourceType = in.OutSourceType;
        n.Items = items;
        n.TagIds = tagIds;
        return community("1", edit ? "修改成功" : "发布成功", "Object", n.Id);
    }

    /**
     * noteId, userId: a note with its items and labels; a note that is not public only for the
     * members of its group.
     */
    private synchronized Raw noteDetail(Req req) {
        Note n;
        try {
            n = note(Long.parseLong(req.param("noteId", "")));
        } catch (NumberFormatException e) {
            n = null;
        }
        if (n == null) {
            return community("0", "帖子不存在", "Object", null);
        }
        Group g = group(n.GroupId);
        String userId = req.param("userId", "");
        boolean member = g != null && g.members.contains(userId);
        if (!n.IsPublic && !member && !String.valueOf(n.CreateUserId).equals(userId)) {
            return community("0", "无权查看该帖子", "Object", null);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Id", n.Id);
        m.put("GroupId", n.GroupId);
        m.put("GroupName", g == null ? "" : g.GroupName);
        m.put("CreateUserId", n.CreateUserId);
        m.put("Title", n.Title);
        m.put("NoteType", n.NoteType);
        m.put("IsPublic", n.IsPublic);
        m.put("StartDate", empty(n.StartDate) ? "" : n.StartDate + "T00:00:00");
        m.put("EndDate", empty(n.EndDate) ? "" : n.EndDate + "T00:00:00");
        List<Map<String, Object>> items = new ArrayList<>();
        n.Items.stream().sorted((a, b) -> Integer.compare(a.OrderIndex, b.OrderIndex)).forEach(i -> {
            Map<String, Object> im = new LinkedHashMap<>();
            im.put("ItemType", i.ItemType);
            im.put("Content", i.Content);
            im.put("AttachId", i.AttachId);
            im.put("OrderIndex", i.OrderIndex);
            items.add(im);
        });
        m.put("NoteItems", items);
        List<Map<String, Object>> noteTags = new ArrayList<>();
        for (String id : n.TagIds) {
            Map<String, Object> tm = new LinkedHashMap<>();
            tm.put("TagId", id);
            tm.put("TagName", tags.stream().filter(t -> t.Id.equals(id)).map(t -> t.Name).findFirst().orElse(""));
            noteTags.add(tm);
        }
        m.put("NoteAboutTags", noteTags);
        return community("1", "", "Object", m);
    }

    private Note note(long id) {
        return notes.stream().filter(n -> n.Id == id).findFirst().orElse(null);
    }

    private Group group(long id) {
        return groups.stream().filter(g -> g.GroupId.equals(String.valueOf(id))).findFirst().orElse(null);
    }

    // ---- uploaded pictures ----

    /**
     * A multipart body with one file ("Filedata"): a picture (jpg, jpeg, png, gif, bmp, tif whose
     * bytes are such a picture) is kept and gets an id and the path it is downloaded from.
     */
    private synchronized Raw upload(Req req) {
        byte[] body = req.body;
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int lineEnd = text.indexOf("\r\n");
        int headerEnd = text.indexOf("\r\n\r\n");
        if (lineEnd < 0 || headerEnd < 0) {
            return community("0", "没有上传文件", "Object", null);
        }
        String boundary = text.substring(0, lineEnd);
        String header = new String(body, 0, headerEnd, StandardCharsets.UTF_8);
        int dataStart = headerEnd + 4;
        int dataEnd = text.indexOf("\r\n" + boundary, dataStart);
        if (dataEnd < 0) {
            return community("0", "上传内容不完整", "Object", null);
        }
        String name = "";
        int fn = header.indexOf("filename=\"");
        if (fn >= 0) {
            name = header.substring(fn + 10, header.indexOf('"', fn + 10));
        }
        byte[] file = java.util.Arrays.copyOfRange(body, dataStart, dataEnd);
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : "";
        if (!List.of("jpg", "jpeg", "png", "gif", "bmp", "tif").contains(ext) || imageType(file) == null) {
            return community("0", "请上传图片文件", "Object", null);
        }
        long id = nextUploadId++;
        uploads.put(id, new Upload(name, file));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ResponseCode", "1");
        m.put("ResponseMessage", "上传成功");
        m.put("AttachmentId", String.valueOf(id));
        m.put("AttachmentFilePath", "/FileDownload.ashx?id=" + id);
        m.put("originalName", name);
        return Raw.json(m);
    }

    /** id: an uploaded picture or one of eop-pictures.json (a PNG of its size, filled with its colour). */
    private synchronized Raw download(Req req) throws IOException {
        long id;
        try {
            id = Long.parseLong(req.param("id", ""));
        } catch (NumberFormatException e) {
            return Raw.notFound("picture " + req.param("id"));
        }
        Upload u = uploads.get(id);
        if (u != null) {
            return new Raw(200, imageType(u.bytes), u.bytes);
        }
        Picture p = pictures.stream().filter(x -> x.id == id).findFirst().orElse(null);
        if (p == null) {
            return Raw.notFound("picture " + id);
        }
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(p.w, p.h, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        java.awt.Color c = java.awt.Color.decode(p.color);
        g.setColor(c);
        g.fillRect(0, 0, p.w, p.h);
        g.setColor(c.brighter());
        g.fillRect(p.w / 8, p.h / 8, p.w * 3 / 4, p.h * 3 / 4);
        g.dispose();
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", png);
        return new Raw(200, "image/png", png.toByteArray());
    }

    /** The type of a picture by its first bytes, or null for anything else. */
    static String imageType(byte[] b) {
        if (b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            return "image/png";
        }
        if (b.length > 2 && (b[0] & 0xff) == 0xFF && (b[1] & 0xff) == 0xD8) {
            return "image/jpeg";
        }
        if (b.length > 3 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') {
            return "image/gif";
        }
        if (b.length > 1 && b[0] == 'B' && b[1] == 'M') {
            return "image/bmp";
        }
        if (b.length > 3 && ((b[0] == 'I' && b[1] == 'I' && b[2] == 42) || (b[0] == 'M' && b[1] == 'M' && b[3] == 42))) {
            return "image/tiff";
        }
        return null;
    }

    // ---- the workbench ----

    /** {loginName}: each module's push setting for the person: the person's own, else the module's. */
    private synchronized Raw pushList(Req req) {
        String account = str(json(req), "loginName");
        if (employee(account) == null) {
            return studio(false, "用户不存在", null);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (PushModule mod : pushModules) {
            list.add(pushItem(mod, account));
        }
        return studio(true, "", list);
    }

    /** {loginName, moduleCode, enable}: saves the person's setting of that module. */
    private synchronized Raw savePush(Req req) {
        JsonObject p = json(req);
        String account = str(p, "loginName");
        String code = str(p, "moduleCode");
        PushModule mod = pushModules.stream().filter(m -> m.moduleCode.equals(code)).findFirst().orElse(null);
        if (employee(account) == null) {
            return studio(false, "用户不存在", null);
        }
        if (mod == null || !p.has("enable")) {
            return studio(false, "没有该推送模块", null);
        }
        pushSettings.removeIf(s -> s.account.equals(account) && s.moduleCode.equals(code));
        PushSetting s = new PushSetting();
        s.account = account;
        s.moduleCode = code;
        s.enable = p.get("enable").getAsBoolean();
        pushSettings.add(s);
        return studio(true, "保存成功", pushItem(mod, account));
    }

    private Map<String, Object> pushItem(PushModule mod, String account) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("moduleCode", mod.moduleCode);
        m.put("moduleName", mod.moduleName);
        m.put("enable", pushSettings.stream().filter(s -> s.account.equals(account) && s.moduleCode.equals(mod.moduleCode))
                .map(s -> s.enable).findFirst().orElse(mod.enable));
        return m;
    }

    /** {loginName}: the person's posts, the main post first. */
    private Raw postList(Req req) {
        String account = str(json(req), "loginName");
        if (employee(account) == null) {
            return studio(false, "用户不存在", null);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        posts.stream().filter(p -> p.account.equals(account)).sorted((a, b) -> Boolean.compare(b.main, a.main)).forEach(p -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("postName", p.postName);
            m.put("orgName", p.orgName);
            m.put("main", p.main);
            list.add(m);
        });
        return studio(true, "", list);
    }

    /**
     * {QRCode, EmployeeId}: the door of a code "SMMJ-doorId" or "SMFK-doorId" (openDoor), or of a code
     * of any other prefix, e.g. "TK-doorId" (openDoorTk), opens (result 200) for the staff numbers
     * that may open it; else 403, and 404 for a code of no door.
     */
    private Raw openDoor(Req req, boolean tk) {
        JsonObject p = json(req);
        String code = str(p, "QRCode");
        String empId = str(p, "EmployeeId");
        String doorId = tk ? code.substring(code.indexOf('-') + 1) : code.matches("(SMMJ|SMFK)-.*") ? code.substring(5) : "";
        Door door = doors.stream().filter(d -> d.doorId.equals(doorId)).findFirst().orElse(null);
        Map<String, Object> m = new LinkedHashMap<>();
        if (door == null) {
            m.put("result", "404");
            m.put("resultInfo", "无效的门禁二维码");
        } else if (!door.allowed.contains(empId)) {
            m.put("result", "403");
            m.put("resultInfo", "您没有" + door.doorName + "的开门权限");
        } else {
            m.put("result", "200");
            m.put("resultInfo", door.doorName + "已开门");
        }
        return Raw.json(m);
    }

    // ---- answers ----

    private static Raw studio(boolean ok, String msg, Object value) {
        return Raw.json(studioMap(ok, msg, value));
    }

    private static Map<String, Object> studioMap(boolean ok, String msg, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ok", ok);
        m.put("msg", msg);
        m.put("objValue", value);
        return m;
    }

    private static Raw community(String code, String msg, String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ResponseCode", code);
        m.put("ResponseMessage", msg);
        m.put(key, value);
        return Raw.json(m);
    }

    private static JsonObject json(Req req) {
        try {
            JsonObject o = new Gson().fromJson(new String(req.body, StandardCharsets.UTF_8), JsonObject.class);
            return o != null ? o : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
