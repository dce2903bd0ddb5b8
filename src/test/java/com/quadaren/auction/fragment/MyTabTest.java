/*
 * Robolectric tests for MainActivity's MyFragment tab and the screens it opens: settings, profile
 * info, nickname editing and the web page screen. They run against the backend that AppTestBase's
 * helpers reach, and check labels, the Intent each tap starts, and the state left after log-out.
 * The helper myTab brings an activity to the tab once the stored user id matches the profile, and
 * my returns that fragment's root view. click taps a view and then idles the main looper, so work
 * posted by the tap has run before the next assertion. offerGalleryImage, findGrid and findText
 * drive the image picker for the avatar flow.
 */
package com.quadaren.auction.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;


import com.luck.picture.lib.PictureSelectorActivity;
import com.quadaren.auction.AppTestBase;
import com.quadaren.auction.R;
import com.quadaren.auction.activity.AddressActivity;
import com.quadaren.auction.activity.DifferenceOrderActivity;
import com.quadaren.auction.activity.EditNickNameActivity;
import com.quadaren.auction.activity.H5Activity;
import com.quadaren.auction.activity.MainActivity;
import com.quadaren.auction.activity.MessageActivity;
import com.quadaren.auction.activity.MyAuctionActivity;
import com.quadaren.auction.activity.MyInfoActivity;
import com.quadaren.auction.activity.MyPropertyActivity;
import com.quadaren.auction.activity.RechargeActivity;
import com.quadaren.auction.activity.SettingActivity;
import com.quadaren.auction.activity.SunSquareActivity;
import com.quadaren.auction.http.UrlManager;
import com.quadaren.auction.http.biz.HttpManager;
import com.quadaren.auction.utils.ACache;
import com.quadaren.auction.utils.manager.SPManager;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;

public class MyTabTest extends AppTestBase {

    @Test
    public void myTabShowsProfileBalancesAndServerMenu() throws Exception {
        logIn("1");
        MainActivity main = myTab(Robolectric.buildActivity(MainActivity.class).setup());
        // Expected balances come from the same API and user_id, so the test does not hard-code any
        // seeded numbers.
        JSONObject balance = api("/api/personal/get_user_balance", "user_id=1").getJSONObject("data");
        // Only the p_balance label is waited on. The z and g labels are then read at once, which
        // assumes all three labels are filled in the same step.
        waitFor(() -> text(my(main), R.id.tv_p_balance).equals(balance.optString("p_balance")));
        assertEquals(balance.getString("z_balance"), text(my(main), R.id.tv_z_balance));
        assertEquals(balance.getString("g_balance"), text(my(main), R.id.tv_g_balance));
        assertEquals("ID:1", text(my(main), R.id.tv_id));
        // User 1's profile carries this phone number, which is also why tapping ll_bind_phone at
        // the end of the next test must start nothing.
        assertEquals("13800000001", text(my(main), R.id.tv_bind_phone));
        assertEquals(api("/api/personal/get_user_info", "user_id=1").getJSONObject("data").getString("name"), text(my(main), R.id.tv_name));

        ViewGroup menu = my(main).findViewById(R.id.ll_item);
        // The menu rows appear only after loading, so the test waits for exactly three children
        // before tapping the first one.
        waitFor(() -> menu.getChildCount() == 3);
        menu.getChildAt(0).performClick();
        Intent page = nextStarted(main);
        assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals("帮助中心", page.getStringExtra("extra_title"));
        // The help URL is built on BACKEND.url(), so the menu entry must carry the server's own
        // host and port rather than a fixed address.
        assertEquals(BACKEND.url() + "/api/help/help", page.getStringExtra("extra_url"));
    }

    @Test
    public void myTabLinksOpenTheirScreens() {
        logIn("1");
        MainActivity main = myTab(Robolectric.buildActivity(MainActivity.class).setup());
        // Each row holds a view id, the activity its tap must start, and the expected
        // extra_tab_index, where -1 means the Intent has no such extra. For example, tv_taken_in
        // must open MyAuctionActivity with index 2.
        Object[][] links = {
                {R.id.tv_recharge, RechargeActivity.class, -1}, {R.id.ll_profile, MyInfoActivity.class, -1},
                {R.id.ll_property, MyPropertyActivity.class, -1}, {R.id.tv_property, MyPropertyActivity.class, -1},
                {R.id.tv_my_auction, MyAuctionActivity.class, -1}, {R.id.tv_is_take, MyAuctionActivity.class, 1},
                {R.id.tv_taken_in, MyAuctionActivity.class, 2}, {R.id.tv_missed, MyAuctionActivity.class, 3},
                {R.id.tv_payment, MyAuctionActivity.class, 4}, {R.id.tv_bask_single, MyAuctionActivity.class, 7},
                {R.id.ll_difference_order, DifferenceOrderActivity.class, -1},
                {R.id.ll_receiving_information, AddressActivity.class, -1}, {R.id.iv_message, MessageActivity.class, -1},
                {R.id.iv_left, SettingActivity.class, -1}};
        // nextStarted is read right after each click, so each row checks the Intent produced by
        // its own tap.
        for (Object[] link : links) {
            click(my(main), (Integer) link[0]);
            Intent next = nextStarted(main);
            assertEquals(((Class<?>) link[1]).getName(), next.getComponent().getClassName());
            // link[2] is a boxed Integer and the int extra is autoboxed, so assertEquals compares
            // them with Integer.equals; -1 also matches an absent extra because it is the default.
            assertEquals(link[2], next.getIntExtra("extra_tab_index", -1));
        }
        // ll_my_sun is kept out of the table because it passes a boolean extra instead of a tab
        // index.
        click(my(main), R.id.ll_my_sun);
        Intent sun = nextStarted(main);
        assertEquals(SunSquareActivity.class.getName(), sun.getComponent().getClassName());
        assertTrue(sun.getBooleanExtra("extra_my_sun", false));
        click(my(main), R.id.ll_bind_phone);
        assertNull("a profile with a phone has nothing to bind", nextStarted(main));
    }

    @Test
    public void settingsShowVersionOpenPagesAndLogOut() {
        logIn("1");
        // The controller is kept so that main can later be paused, stopped, given a new Intent and
        // restarted.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = myTab(controller);
        click(my(main), R.id.iv_left);
        SettingActivity setting = launch(SettingActivity.class, nextStarted(main));
        // Stopping main puts it in the background while SettingActivity is in front, as it would
        // be on a device.
        controller.pause().stop();
        assertEquals("1.0.2", text(setting, R.id.tv_version));
        // rows, titles and urls are parallel arrays walked by one index, so their order must stay
        // aligned: row i must open H5Activity with title i and URL i.
        int[] rows = {R.id.ll_novice_guide, R.id.ll_help_center, R.id.ll_service_agreement, R.id.ll_about};
        int[] titles = {R.string.novice_guide, R.string.help_center, R.string.service_agreement, R.string.about};
        String[] urls = {UrlManager.H5_GUIDE, UrlManager.H5_HELP, UrlManager.H5_AGREEMENT, UrlManager.H5_ABOUT};
        for (int i = 0; i < rows.length; i++) {
            click(setting, rows[i]);
            Intent page = nextStarted(setting);
            assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
            assertEquals(setting.getString(titles[i]), page.getStringExtra("extra_title"));
            assertEquals(urls[i], page.getStringExtra("extra_url"));
        }
        click(setting, R.id.ll_version);
        assertEquals("已是最新版本", lastToast());

        settle();
        // Tapping exit must finish the screen, clear the login flag, reset the user id to an empty
        // string and drop the cached profile stored under key_profile.
        click(setting, R.id.tv_exit);
        assertTrue(setting.isFinishing());
        assertFalse(sp().isLogin());
        assertEquals("", sp().getUserId());
        assertNull(ACache.get(setting).getAsObject("key_profile"));
        Intent back = nextStarted(setting);
        // The Intent sent back to main asks for tab index 0.
        assertEquals(0, back.getIntExtra("extra_tab_index", -1));
        // The stopped main receives that Intent and is brought back to the front, which should
        // show IndexFragment.
        controller.newIntent(back).restart().resume();
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("IndexFragment").isVisible());
        click(main, R.id.tab_my);
        // Once logged out, tapping the My tab must start LoginActivity instead of showing
        // MyFragment.
        assertEquals("com.quadaren.auction.activity.LoginActivity", nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void myInfoUploadsChosenAvatarAndChangesNickname() throws Exception {
        // The test creates its own account through the third-party login API with a dedicated
        // open_id. The avatar and nickname changes then land on that account and not on user 1,
        // which the other tests read.
        String id = api("/api/login/third_login", "open_id=p9info&channel=2&nick_name=qq").getJSONObject("data").getString("id");
        logIn(id);
        MainActivity main = myTab(Robolectric.buildActivity(MainActivity.class).setup());
        click(my(main), R.id.ll_profile);
        MyInfoActivity info = launch(MyInfoActivity.class, nextStarted(main));

        // The fake gallery and the permission must be in place before ll_avatar is tapped, because
        // the picker reads media when it opens.
        offerGalleryImage();
        click(info, R.id.ll_avatar);
        Intent pick = nextStarted(info);
        PictureSelectorActivity picker = launch(PictureSelectorActivity.class, pick);
        GridView grid = findGrid(picker.getWindow().getDecorView());
        // Tapping grid position 0 must leave exactly one of one item chosen, which is what the
        // done label 完成(1/1) searched for next shows.
        grid.performItemClick(null, 0, 0);
        findText(picker.getWindow().getDecorView(), "完成(1/1)").performClick();
        waitFor(picker::isFinishing);
        // Robolectric does not pass results between activities by itself. The picker's result code
        // and Intent are therefore handed to info against the same pick Intent that started it.
        shadowOf(info).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitFor(() -> "修改成功".equals(lastToast()));
        String avatar = profile().getFacePic();
        // The avatar must be an uploaded file served under the backend's /files/ path, and the
        // server's face_pic must equal the locally cached one.
        assertTrue(avatar.startsWith(BACKEND.url() + "/files/"));
        assertEquals(avatar, api("/api/personal/get_user_info", "user_id=" + id).getJSONObject("data").getString("face_pic"));

        click(info, R.id.ll_nick_name);
        EditNickNameActivity edit = launch(EditNickNameActivity.class, nextStarted(info));
        ((EditText) edit.findViewById(R.id.et_name)).setText("  ");
        click(edit, R.id.iv_clear);
        assertEquals(edit.getString(R.string.nick_name_isempty), lastToast());
        ((EditText) edit.findViewById(R.id.et_name)).setText("新昵称");
        click(edit, R.id.iv_clear);
        // A valid name finishes the editor, and the new name must then appear both in the cached
        // profile and on the server.
        waitFor(edit::isFinishing);
        assertEquals("新昵称", profile().getName());
        assertEquals("新昵称", api("/api/personal/get_user_info", "user_id=" + id).getJSONObject("data").getString("name"));
    }

    @Test
    public void h5PageShowsPassedTitleOrThePagesOwn() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5Activity.class)
                .putExtra("extra_title", "帮助中心").putExtra("extra_url", UrlManager.H5_HELP);
        H5Activity titled = launch(H5Activity.class, intent);
        WebView web = titled.findViewById(R.id.webview);
        assertEquals(UrlManager.H5_HELP, shadowOf(web).getLastLoadedUrl());
        // The page reports its own title, but because extra_title was passed, tv_title must keep
        // the passed title.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "其他");
        assertEquals("帮助中心", text(titled, R.id.tv_title));

        // Without extra_title, the title the page reports must be the one shown.
        H5Activity untitled = launch(H5Activity.class, new Intent(titled, H5Activity.class).putExtra("extra_url", UrlManager.H5_GUIDE));
        WebView page = untitled.findViewById(R.id.webview);
        assertEquals(UrlManager.H5_GUIDE, shadowOf(page).getLastLoadedUrl());
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "新手指南");
        assertEquals("新手指南", text(untitled, R.id.tv_title));
    }

    /** See AccountScreensTest: ButterKnife's click lock and HttpManager's SPManager start afresh. */
    private static MainActivity myTab(ActivityController<MainActivity> controller) {
        MainActivity main = controller.get();
        // Waiting until SPManager holds the profile's id matters because tab_my opens
        // LoginActivity when no one is logged in, as the settings test shows.
        waitFor(() -> SPManager.getInstance(main).getUserId().equals(profile().getId()));
        click(main, R.id.tab_my);
        // The fragment exists only after the tab tap has been handled, so callers of my must go
        // through myTab first, or the lookup returns null and getView throws.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("MyFragment") != null);
        return main;
    }

    private static View my(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentByTag("MyFragment").getView();
    }

    private static void click(Activity screen, int id) {
        click(screen.getWindow().getDecorView(), id);
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Idling the main looper runs whatever the click posted, such as started activities,
        // toasts and fragment changes, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        // The cast throws ClassCastException if the id does not belong to a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The device's gallery holds one picture. */
    private static void offerGalleryImage() throws Exception {
        // The picker needs read access to images, so the permission is granted before it opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A small 40 by 30 PNG is written to the cache directory so that the path handed out
            // below points to a real, decodable file.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A provider is registered under the media authority so that content queries for media
        // resolve here. Every query returns one row holding only the file path.
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
                // The row has one value, so it fits only a query that asks for exactly one column,
                // because MatrixCursor rejects a row of another width.
                MatrixCursor cursor = new MatrixCursor(columns);
                cursor.addRow(new Object[]{file.getPath()});
                return cursor;
            }
            // The remaining provider operations do nothing and return null or 0.
            @Override public String getType(Uri uri) { return null; }
            @Override public Uri insert(Uri uri, ContentValues values) { return null; }
            @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
            @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
    }

    /**
     * Search is depth-first in child order and returns the first GridView met, or null when the
     * tree has none.
     */
    private static GridView findGrid(View view) {
        if (view instanceof GridView) return (GridView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                GridView grid = findGrid(((ViewGroup) view).getChildAt(i));
                if (grid != null) return grid;
            }
        }
        return null;
    }

    private static View findText(View view, String text) {
        // contentEquals compares the view's CharSequence, which may be styled text, character by
        // character with the exact label. The first match in depth-first order wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
