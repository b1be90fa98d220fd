package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The start command (README): starts the stand-in server, then the app as Android starts it (the manifest's
 * Application, then its launcher activity, or -Dlaunch.activity=FQCN), follows the activities it starts and
 * prints the screen shown. -Dlaunch.steps="type:phone=13800000001;click:tv_next;back" acts on the screen by view
 * id names between screens ("type:verification=sms:13800000001" types the SMS code the server sent). Its name matches none of Surefire's patterns: run it with -Dtest=LaunchApp.
 * As a host starts a declared activity: -Dlaunch.user=PHONE signs a new user up and in as the app's login leaves it
 * (UserCache, the push channel), -Dlaunch.file=NAME gives that user a file, and -Dlaunch.extras="fileId=long:$file;
 * title=text" puts extras on the intent (long:, int:, bool:, fileinfo: (the file as the older layer's own answer,
 * fileInfoById, gives it), list: (an empty list), ids: (a list of one id), request:NAME (NAME asks the user for the file: the notification of that request), page:N (the JSON of
 * page N of the file's board), comment:TEXT (a comment of the user on the file's first page, as the board keeps it: its
 * id), else a string; $file is the file's id). A file NAME.pdf holds one page. The older
 * screens' session is signed in too. -Dlaunch.corp="研发部:王五,赵六" signs the user in as a member of a new
 * enterprise with those colleagues, the first in the department named. "click:list#2" clicks row 2 of the list
 * @list, scrolled to first ("hold:list#2", "hold:id": a long press); "draw:id" draws a stroke across the view.
 * The started activities are a stack, as Android's task: one that finishes (or "back") hands its result to the one
 * below, and the steps go on there. Steps act on the top window (the screen's last dialog or popup window still
 * showing), or, past windows that let a touch outside them through, the window under it; each toast since the last
 * step prints as == toast "...". "tap:id" puts a finger down on the view's middle and lifts it (touch events through
 * its window, for views that answer only to touch). A click:, hold:, tap: or type: step on a view that isn't shown
 * or has no size does nothing (== step ...: not on screen), as a finger can't reach it. A permission request is answered as a user who
 * allows it (one that the manifest doesn't request is denied). -Dlaunch.user leaves the first start done (terms agreed), so the launcher is a relaunch;
 * -Dlaunch.local="Download/a.docx;DCIM/Camera/c.jpg" puts small files (a .jpg or .png: a real photo) on the phone's
 * shared storage, which the app may manage and the phone's media store (PhoneMediaStore) lists; an extra's text
 * /sdcard/PATH names that storage's PATH, as on a device.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Rule
    public StandIn standIn = new StandIn();

    private final long idleMs = Long.getLong("launch.idleMs", 3000);

    @Test
    public void launch() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        System.out.println("== stand-in server: " + StandIn.server().baseUrl());
        String name = System.getProperty("launch.activity", "");
        Intent intent = name.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, name);
        // -Dlaunch.view=URI: another app views URI, a link (as a browser sends it) or a document (file: with the
        // type of its extension, as a file manager sends it; content: with the provider's type). Android starts
        // the activity that the manifest's filters pick.
        // file:///sdcard/... names the phone's shared storage, as on a device
        String view = System.getProperty("launch.view", "").replace("file:///sdcard/",
                android.net.Uri.fromFile(android.os.Environment.getExternalStorageDirectory()) + "/");
        if (!view.isEmpty()) {
            android.net.Uri uri = android.net.Uri.parse(view);
            String scheme = String.valueOf(uri.getScheme()), path = String.valueOf(uri.getPath());
            intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, scheme.equals("content") ? app.getContentResolver().getType(uri)
                    : scheme.equals("file") ? android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                            path.substring(path.lastIndexOf('.') + 1).toLowerCase(java.util.Locale.ROOT)) : null);
            if (scheme.startsWith("http")) {
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
            }
            android.content.pm.ResolveInfo to = app.getPackageManager().resolveActivity(intent, 0);
            if (to == null) {
                throw new IllegalStateException("no activity of the manifest views " + intent);
            }
            intent.setClassName(to.activityInfo.packageName, to.activityInfo.name);
        }
        String phone = System.getProperty("launch.user", "");
        if (!phone.isEmpty()) {
            signIn(app, phone);
            firstStartDone(app);
        }
        putLocalFiles(app, System.getProperty("launch.local", ""));
        // the phone's media store, which lists the shared storage's photos
        Robolectric.setupContentProvider(PhoneMediaStore.class, android.provider.MediaStore.AUTHORITY);
        for (String extra : System.getProperty("launch.extras", "").split(";")) {
            if (!extra.isEmpty()) {
                putExtra(intent, extra.trim());
            }
        }
        start(intent, -1);
        follow(app);
        for (String step : System.getProperty("launch.steps", "").split(";")) {
            if (step.isEmpty()) {
                continue;
            }
            System.out.println("== step " + step);
            act(top(), step.trim());
            idle();
            toasts(app);
            follow(app);
        }
        print(top());
    }

    private StandIn.Session session;
    private long fileId;

    private void signIn(Application app, String phone) throws Exception {
        String[] corp = System.getProperty("launch.corp", "").split("[:,]");
        session = corp.length > 1 ? corpMember(phone, corp) : StandIn.signUp(phone, "pass1234");
        com.google.gson.JsonObject body = new com.google.gson.JsonObject();
        body.addProperty("app", "appyocloud");
        body.addProperty("id", phone);
        body.addProperty("password", StandIn.encrypt("pass1234"));
        body.addProperty("rememberMe", true);
        body.addProperty("sid", cn.db.UserCache.getSid());
        body.addProperty("cropUserId", StandIn.server().state.accounts.get(session.userId()).corpId);
        okhttp3.Response login = cn.renladex.RetrofitManager.INSTANCE.getOkHttpClient(true, 0).newCall(new okhttp3.Request.Builder()
                .url(cn.renladex.Url.getUrlBuilder(true) + (corp.length > 1 ? "/api/corp/v2/v3/login" : "/auth/api/account/v3/login"))
                .post(okhttp3.RequestBody.create(body.toString(), okhttp3.MediaType.get("application/json"))).build()).execute();
        String user = login.body().string();
        cn.db.UserCache.setCurrentUser(new com.google.gson.Gson().fromJson(user, cn.db.model.MolaUser.class));
        cn.db.UserCache.setIsEnterprise(corp.length > 1);
        cn.db.UserCache.setAccount(phone); // the account and password the login stores (LoginUtil.userLoginHandle)
        cn.db.UserCache.setPassword("pass1234");
        com.drarevik.yozocloud.utils.LoginUtil.connectPomelo(app);
        // What the older login leaves for the older screens: its session and user, its push channel.
        com.drarevik.yozocloud.db.preference.UserCache.setSessionId(cn.db.UserCache.getCookieModel().getAccess_token());
        com.drarevik.yozocloud.oldnetwork.presenter.mola.UserPresenter.LoginSuccess(new com.google.gson.Gson().fromJson(user,
                com.drarevik.yozocloud.model.MolaUser.class), phone, "pass1234", new com.drarevik.yozocloud.oldnetwork.callback.DaoCallback<com.drarevik.yozocloud.model.MolaUser>() {
            @Override
            public void onSuccess(com.drarevik.yozocloud.model.MolaUser result) {
            }

            @Override
            public void onFailure(int code) {
            }
        });
        String file = System.getProperty("launch.file", "");
        if (!file.isEmpty()) {
            fileId = standin.FilesApi.Files.of(StandIn.server().state)
                    .addFile(StandIn.server().state, session.userId(), 0, file, file.endsWith(".pdf") ? onePagePdf() : file.getBytes()).id;
        }
        idle();
    }

    /** What the app's first start leaves once the terms are agreed (MolaSplashActivity: initStatic, clearAppInfo, goToWhichPage). */
    private static void firstStartDone(Application app) {
        com.tencent.mmkv.MMKV.initialize(app);
        cn.db.UserCache.getInstance();
        cn.db.AppCache.getInstance();
        app.getSharedPreferences("firstEnter", Context.MODE_PRIVATE).edit()
                .putBoolean("isInitCache", true).putBoolean("isAgainEntryApp", true).commit();
        cn.db.AppCache.setOldApkVersion(cn.beldelix.CommonFunUtil.getVersionName());
    }

    /** Small files at the paths (relative to the phone's shared storage), which the user lets the app manage. */
    private static void putLocalFiles(Application app, String paths) throws Exception {
        for (String path : paths.split(";")) {
            if (!path.trim().isEmpty()) {
                java.io.File file = new java.io.File(android.os.Environment.getExternalStorageDirectory(), path.trim());
                file.getParentFile().mkdirs();
                String type = path.trim().replaceAll(".*\\.", "").toLowerCase(java.util.Locale.ROOT).replace("jpeg", "jpg");
                if (type.equals("jpg") || type.equals("png")) {
                    // a real small photo (a few KB, as the album lists no smaller picture), shaded from a colour of its own
                    java.awt.image.BufferedImage photo = new java.awt.image.BufferedImage(320, 240, java.awt.image.BufferedImage.TYPE_INT_RGB);
                    java.awt.Graphics2D paint = photo.createGraphics();
                    paint.setPaint(new java.awt.GradientPaint(0, 0, new java.awt.Color(path.trim().hashCode() & 0xffffff), 320, 240, java.awt.Color.WHITE));
                    paint.fillRect(0, 0, 320, 240);
                    javax.imageio.ImageIO.write(photo, type, file);
                } else {
                    java.nio.file.Files.write(file.toPath(), path.trim().getBytes(java.nio.charset.StandardCharsets.UTF_8));
                }
            }
        }
        if (!paths.isEmpty()) {
            // the phone's shared storage is mounted, as on a device (Robolectric starts with it removed)
            org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
            shadowOf(app.getSystemService(android.app.AppOpsManager.class)).setMode(android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                    app.getApplicationInfo().uid, app.getPackageName(), android.app.AppOpsManager.MODE_ALLOWED);
        }
    }

    private static byte[] onePagePdf() throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try (org.apache.pdfbox.pdmodel.PDDocument pdf = new org.apache.pdfbox.pdmodel.PDDocument()) {
            pdf.addPage(new org.apache.pdfbox.pdmodel.PDPage());
            pdf.save(out);
        }
        return out.toByteArray();
    }

    /** A member of a new enterprise with the colleagues corp[1..], the first in the department corp[0]. */
    private static StandIn.Session corpMember(String phone, String[] corp) {
        standin.State state = StandIn.server().state;
        standin.State.Corp c = state.addCorp("企业" + phone);
        standin.Teams teams = standin.Teams.of(state);
        long department = teams.addDepartment(c.id, teams.root(c.id).id, corp[0]).id;
        for (int i = 1; i < corp.length; i++) {
            String colleague = phone.substring(0, phone.length() - 1) + (i + 1);
            // never the user's own phone: that colleague takes the last digit 0
            long id = state.addCorpMember(c, colleague.equals(phone) ? phone.substring(0, phone.length() - 1) + 0 : colleague,
                    corp[i], "pass1234", false).id;
            if (i == 1) {
                teams.addToDepartment(department, id);
            }
        }
        StandIn.Session s = new StandIn.Session();
        s.user = new com.google.gson.JsonObject();
        s.user.addProperty("userId", state.addCorpMember(c, phone, phone, "pass1234", false).id);
        return s;
    }

    private void putExtra(Intent intent, String extra) throws Exception {
        String[] kv = extra.split("=", 2);
        String v = kv[1].replace("$file", Long.toString(fileId));
        if (v.startsWith("long:")) {
            intent.putExtra(kv[0], Long.parseLong(v.substring(5)));
        } else if (v.startsWith("int:")) {
            intent.putExtra(kv[0], Integer.parseInt(v.substring(4)));
        } else if (v.startsWith("bool:")) {
            intent.putExtra(kv[0], Boolean.parseBoolean(v.substring(5)));
        } else if (v.startsWith("page:")) {
            // The JSON of a page of the file's board (page:N), the board open as its board screen leaves it.
            com.drarevik.molaandroid.BoardControl.getInstance().openBoard(fileId, null);
            idle();
            intent.putExtra(kv[0], new com.google.gson.Gson().toJson(com.drarevik.molaandroid.BoardControl.getInstance()
                    .getImgPdfObjByVersionWithPageIndex(fileId, 0, Integer.parseInt(v.substring(5)))));
        } else if (v.startsWith("fileinfo:")) {
            // the file as the older layer knows it: its own answer (fileInfoById), which it keeps in its file cache
            List<com.drarevik.yozocloud.model.FileInfo> info = new java.util.concurrent.CopyOnWriteArrayList<>();
            com.drarevik.yozocloud.oldnetwork.presenter.pomelo.NetdrivePresenter.getInstance().fileInfoById(Long.parseLong(v.substring(9)),
                    new com.drarevik.yozocloud.oldnetwork.callback.DaoCallback<com.drarevik.yozocloud.model.FileInfo>() {
                        @Override
                        public void onSuccess(com.drarevik.yozocloud.model.FileInfo result) {
                            info.add(result);
                        }

                        @Override
                        public void onFailure(int code) {
                            System.out.println("== fileinfo: the older layer answers " + code);
                        }
                    });
            for (int t = 0; info.isEmpty() && t < 500; t++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            }
            intent.putExtra(kv[0], info.isEmpty() ? null : info.get(0));
        } else if (v.startsWith("comment:")) {
            // A comment (comment:TEXT) by the user on the first page of the file's first version, as the file's board keeps it; its id
            String id = String.format("%016x-%016x", fileId, 1);
            com.google.gson.JsonObject text = new com.google.gson.JsonObject();
            text.addProperty("Type", "Text");
            text.addProperty("Body", v.substring(8));
            com.google.gson.JsonObject comment = new com.google.gson.JsonObject();
            comment.addProperty("objId", id);
            comment.addProperty("objType", 31);
            comment.addProperty("fileVersion", 0);
            comment.addProperty("pageIndex", 0);
            comment.addProperty("creatorId", session.userId());
            comment.addProperty("visibleScope", 0);
            comment.addProperty("cTime", System.currentTimeMillis() / 1000);
            comment.addProperty("text", text.toString());
            standin.OldBoardApi.Boards.of(StandIn.server().state).boards.computeIfAbsent(fileId, k -> new standin.OldBoardApi.Board())
                    .objects.put(id, comment);
            intent.putExtra(kv[0], id);
        } else if (v.startsWith("ids:")) {
            intent.putExtra(kv[0], new java.util.ArrayList<>(java.util.List.of(Long.parseLong(v.substring(4)))));
        } else if (v.equals("list:")) {
            intent.putExtra(kv[0], new java.util.ArrayList<>());
        } else if (v.startsWith("request:")) {
            standin.State state = StandIn.server().state;
            StandIn.Session asker = StandIn.signUp("13900000009", "pass1234");
            state.accounts.get(asker.userId()).name = v.substring(8);
            standin.Messages.Request r = standin.Messages.of(state).requestFile(state.accounts.get(asker.userId()), fileId,
                    System.getProperty("launch.file"), java.util.List.of(session.userId()), "请开通下载权限");
            org.json.JSONObject content = new org.json.JSONObject().put("id", String.valueOf(r.id)).put("fileId", String.valueOf(fileId))
                    .put("fileName", r.fileName).put("userName", r.requesterName).put("message", r.message).put("approvers",
                            new org.json.JSONArray().put(new org.json.JSONObject().put("id", String.valueOf(session.userId()))
                                    .put("name", cn.db.UserCache.getCurrentUser().getName())).toString());
            intent.putExtra(kv[0], com.drarevik.yozocloud.model.file.NotificationInfo.newInstance(
                    new org.json.JSONObject().put("notificationType", "SHAREAPPROVE").put("notificationContent", content)));
        } else if (v.startsWith("/sdcard/")) {
            // a path on the phone's shared storage, as /sdcard/ names it on a device (where -Dlaunch.local puts files)
            intent.putExtra(kv[0], new java.io.File(android.os.Environment.getExternalStorageDirectory(), v.substring(8)).getPath());
        } else {
            intent.putExtra(kv[0], v);
        }
    }

    /** The started activities, as Android's task keeps them: the top one is shown; each one's request code. */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Map<Activity, Integer> requestCodes = new HashMap<>();
    private final Set<Activity> stopped = new HashSet<>();
    private Activity last;
    private int toastsShown;

    private Activity top() {
        return stack.isEmpty() ? last : stack.get(stack.size() - 1).get();
    }

    /** Starts what the app started, oldest first, then takes finished activities off; a finished top hands its result down. */
    private void follow(Application app) throws Exception {
        boolean moved = true;
        for (int hop = 0; moved && hop < 20; hop++) {
            moved = false;
            List<ShadowActivity.IntentForResult> started = new ArrayList<>();
            for (ShadowActivity.IntentForResult next; (next = shadowOf(top()).getNextStartedActivityForResult()) != null; ) {
                shadowOf(app).getNextStartedActivity();
                started.add(0, next);
            }
            for (ShadowActivity.IntentForResult next : started) {
                if (android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.intent.getAction())) {
                    // the system's dialog, answered as a user who allows what the app asks for; one that the
                    // manifest doesn't request is denied, as Android denies it, without asking
                    String[] names = next.intent.getStringArrayExtra(android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
                    List<String> declared = java.util.Arrays.asList(app.getPackageManager().getPackageInfo(app.getPackageName(),
                            android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
                    int[] results = new int[names.length];
                    for (int i = 0; i < names.length; i++) {
                        if (declared.contains(names[i])) {
                            shadowOf(app).grantPermissions(names[i]);
                        } else {
                            results[i] = android.content.pm.PackageManager.PERMISSION_DENIED;
                        }
                        System.out.println("== permission " + names[i] + (declared.contains(names[i]) ? " allowed" : " denied (not in the manifest)"));
                    }
                    shadowOf(top()).receiveResult(next.intent, Activity.RESULT_OK, new Intent().putExtra(android.content.pm.PackageManager
                            .EXTRA_REQUEST_PERMISSIONS_NAMES, names).putExtra(android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
                    idle();
                    moved = true;
                    continue;
                } else if (next.intent.getComponent() == null) {
                    System.out.println("== intent " + next.intent.getAction() + " (no screen of the app)");
                    continue;
                }
                print(top());
                int flags = next.intent.getFlags();
                int from = (flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 ? 0 : stack.size();
                for (int i = 0; (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && i < from; i++) {
                    from = stack.get(i).get().getClass().getName().equals(next.intent.getComponent().getClassName()) ? i : from;
                }
                while (stack.size() > from) {
                    end(stack.size() - 1, false);
                }
                start(next.intent, next.requestCode);
                moved = true;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().isFinishing()) {
                    end(i, i == stack.size() - 1);
                    moved = true;
                }
            }
        }
        toasts(app);
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent, int requestCode) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("== start " + cls.getName());
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null && !stopped.contains(below.get())) {
            below.pause();
        }
        // the started screen's window gets the focus, as on a device
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup().windowFocusChanged(true);
        if (below != null && stopped.add(below.get())) {
            below.stop();
        }
        stack.add(controller);
        requestCodes.put(controller.get(), requestCode);
        last = controller.get();
        idle();
    }

    /** Takes the activity at i off the stack and destroys it; the top one hands its result to the one below, which goes on. */
    private void end(int i, boolean back) throws InterruptedException {
        ActivityController<? extends Activity> controller = stack.remove(i);
        Activity activity = controller.get();
        boolean wasStopped = stopped.remove(activity);
        if (!wasStopped) {
            controller.pause();
        }
        int requestCode = requestCodes.remove(activity);
        if (back && i > 0) {
            ActivityController<? extends Activity> below = stack.get(i - 1);
            System.out.println("== finish " + activity.getClass().getName() + (requestCode < 0 ? "" : " (result "
                    + shadowOf(activity).getResultCode() + ")") + ", back to " + below.get().getClass().getName());
            if (stopped.remove(below.get())) {
                below.restart();
            }
            if (requestCode >= 0) {
                shadowOf(below.get()).callOnActivityResult(requestCode, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
            }
            below.resume();
            idle();
        }
        if (!wasStopped) {
            controller.stop();
        }
        controller.destroy();
        last = stack.isEmpty() ? activity : last;
    }

    private void idle() throws InterruptedException {
        for (long t = 0; t < idleMs; t += 20) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    private void act(Activity activity, String step) {
        View root = window(activity);
        if (step.equals("back") && root == activity.getWindow().getDecorView()) {
            activity.onBackPressed();
        } else if (step.equals("back")) {
            // The top dialog or popup window takes the back key
            root.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
            root.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        } else if ((step.startsWith("click:") || step.startsWith("hold:") || step.startsWith("type:") || step.startsWith("tap:"))
                && !onScreen(find(activity, step.substring(step.indexOf(':') + 1).split("[#=]")[0]))) {
            // a finger reaches only what the screen shows
            System.out.println("== step " + step + ": not on screen");
        } else if ((step.startsWith("click:") || step.startsWith("hold:")) && step.contains("#")) {
            String[] at = step.substring(step.indexOf(':') + 1).split("#");
            row(find(activity, at[0]), Integer.parseInt(at[1]), step.startsWith("hold:"));
        } else if (step.startsWith("click:")) {
            find(activity, step.substring(6)).performClick();
        } else if (step.startsWith("hold:")) {
            find(activity, step.substring(5)).performLongClick();
        } else if (step.startsWith("tap:")) {
            // A finger down on the view's middle and lifted, through its window (for views that answer only to touch)
            View view = find(activity, step.substring(4));
            int[] at = new int[2];
            view.getLocationInWindow(at);
            finger(view.getRootView(), at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, false);
        } else if (step.startsWith("draw:")) {
            // A stroke across the middle of the view
            View view = find(activity, step.substring(5));
            float y = view.getHeight() / 2f;
            for (int i = 0; i <= 4; i++) {
                int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : i == 4 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
                view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, view.getWidth() * (i + 2) / 8f, y + i * 5, 0));
            }
        } else if (step.startsWith("type:")) {
            String[] kv = step.substring(5).split("=", 2);
            View view = find(activity, kv[0]);
            TextView text = view instanceof TextView ? (TextView) view : firstText(view);
            // type:verification=sms:PHONE types the code the server last sent to PHONE
            text.setText(kv[1].startsWith("sms:") ? StandIn.server().state.smsCode(kv[1].substring(4)) : kv[1]);
        }
    }

    /** Shown, with a size: a view that a finger can touch. */
    private static boolean onScreen(View view) {
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0;
    }

    /** Scrolls the list to row n, as a user does, then puts a finger on the row's middle: lifted at once, or after a long press. */
    private static void row(View list, int n, boolean hold) {
        View row;
        if (list instanceof com.google.android.material.tabs.TabLayout) {
            ((com.google.android.material.tabs.TabLayout) list).getTabAt(n).view.performClick(); // tab n of a tab bar
            return;
        } else if (list instanceof android.widget.AbsListView) {
            ((android.widget.AbsListView) list).setSelection(n);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            row = ((android.widget.AbsListView) list).getChildAt(n - ((android.widget.AbsListView) list).getFirstVisiblePosition());
        } else {
            ((androidx.recyclerview.widget.RecyclerView) list).scrollToPosition(n);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            androidx.recyclerview.widget.RecyclerView.ViewHolder holder = ((androidx.recyclerview.widget.RecyclerView) list).findViewHolderForAdapterPosition(n);
            row = holder == null ? null : holder.itemView;
        }
        if (row == null) {
            throw new IllegalArgumentException("no row " + n + " in the list");
        }
        finger(list, row.getLeft() + row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f, hold);
    }

    /** Puts a finger on the view at (x, y) of its own coordinates: lifted at once, or after a long press. */
    private static void finger(View view, float x, float y, boolean hold) {
        long down = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(hold ? 1000 : 50));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The activity's windows over its own, in the order shown: its dialogs and popup windows (or the app's, on no activity). */
    private static List<View> windows(Activity activity) {
        List<View> windows = new ArrayList<>();
        for (View root : android.view.WindowManagerGlobal.getInstance().getWindowViews()) {
            Context owner = root.getContext();
            while (!(owner instanceof Activity) && owner instanceof android.content.ContextWrapper) {
                owner = ((android.content.ContextWrapper) owner).getBaseContext();
            }
            if (root.getVisibility() == View.VISIBLE && (owner == activity || !(owner instanceof Activity))
                    && ((WindowManager.LayoutParams) root.getLayoutParams()).type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
                windows.add(root);
            }
        }
        return windows;
    }

    /** The window on top: the activity's last dialog or popup window still showing, else its own. */
    private static View window(Activity activity) {
        List<View> windows = windows(activity);
        return windows.isEmpty() ? activity.getWindow().getDecorView() : windows.get(windows.size() - 1);
    }

    /**
     * The view on the top window; where that window lets a touch outside it through (a popup window that takes no
     * focus), as a phone does, the view on the next window down, down to the screen's own.
     */
    private static View find(Activity activity, String idName) {
        List<View> windows = windows(activity);
        windows.add(0, activity.getWindow().getDecorView());
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        for (int i = windows.size() - 1; id != 0 && i >= 0; i--) {
            View view = windows.get(i).findViewById(id);
            if (view != null) {
                return view;
            }
            if ((((WindowManager.LayoutParams) windows.get(i).getLayoutParams()).flags & (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)) == 0) {
                break;
            }
        }
        throw new IllegalArgumentException("no view @" + idName + " on the screen");
    }

    private static TextView firstText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView t = firstText(((ViewGroup) view).getChildAt(i));
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    private static void print(Activity activity) {
        System.out.println("== screen " + activity.getClass().getName()
                + (activity.isFinishing() ? " (finishing)" : ""));
        print(activity.getWindow().getDecorView(), "");
        android.widget.PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        for (View root : windows(activity)) {
            // a popup window is named by its class where it has one of its own (Robolectric keeps only the latest)
            String name = popup != null && popup.getClass() != android.widget.PopupWindow.class && popup.getContentView() != null
                    && popup.getContentView().getRootView() == root ? "popup " + popup.getClass().getName()
                    : root.getClass().getSimpleName().equals("PopupDecorView") ? "popup" : "window";
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                name = dialog.getWindow().getDecorView() == root ? "dialog " + dialog.getClass().getName() : name;
            }
            System.out.println("== " + name);
            print(root, "");
        }
    }

    /** Prints the toasts shown since the last step. */
    private void toasts(Application app) {
        List<android.widget.Toast> toasts = shadowOf(app).getShownToasts();
        for (; toastsShown < toasts.size(); toastsShown++) {
            android.widget.Toast toast = toasts.get(toastsShown);
            TextView text = toast.getView() == null ? null : firstText(toast.getView());
            System.out.println("== toast \"" + (text != null ? text.getText()
                    : org.robolectric.util.ReflectionHelpers.getField(org.robolectric.shadow.api.Shadow.extract(toast), "text")) + "\"");
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() == View.GONE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" @").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id without a resource name
            }
        }
        if (view.getVisibility() == View.INVISIBLE) {
            line.append(" (invisible)");
        }
        if (view instanceof android.widget.Checkable && ((android.widget.Checkable) view).isChecked()) {
            line.append(" (checked)");
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) {
                line.append(" \"").append(text).append('"');
            } else if (hint != null && hint.length() > 0) {
                line.append(" hint \"").append(hint).append('"');
            }
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
