/*
 * Robolectric tests for the show screens: the square list, a show's detail, the current user's own
 * shows and publishing a new show. Expected rows are fetched straight from the backend with
 * GoodsDetailsTest.post and compared with what the lists display. Publishing is driven through the
 * third-party picture picker. Images are inserted into the shadow MediaStore, the picker is built
 * from the intent the publish screen started, and the picker's result is handed back to the
 * publish screen. The click, text and find helpers at the end do the tap-and-idle, label reading
 * and view-tree search steps.
 */
package com.quadaren.auction.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;
import com.quadaren.auction.AppTestBase;
import com.quadaren.auction.R;
import com.quadaren.auction.bean.GoodsInfo;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SunScreensTest extends AppTestBase {

    @Test
    public void squareListsShowsAndOpensDetailAndMyShows() throws Exception {
        JsonArray shows = GoodsDetailsTest.post("/api/show/get_shows", "page=1&size=10").getAsJsonArray("data");
        SunSquareActivity square = launch(SunSquareActivity.class);
        RecyclerView list = square.findViewById(R.id.recycler_view);
        // The adapter count must match the backend's page, and at least one row must be laid out
        // before rows are read.
        waitFor(() -> list.getAdapter().getItemCount() == shows.size() && list.getChildCount() > 0);
        JsonObject first = shows.get(0).getAsJsonObject();
        assertEquals(first.get("contents").getAsString(), text(list.getChildAt(0), R.id.tv_desc));

        // Finds the first show whose "img" is non-empty. If no show has one, shows.get throws and
        // the test fails.
        int withImages = 0;
        while (shows.get(withImages).getAsJsonObject().get("img").getAsString().isEmpty()) withImages++;
        JsonObject shown = shows.get(withImages).getAsJsonObject();
        // The list has not been scrolled, so child i is the row for show i.
        list.getChildAt(withImages).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records the started intent but does not launch it, so the detail screen is
        // launched here from that intent.
        SunDetailActivity detail = launch(SunDetailActivity.class, nextStarted(square));
        RecyclerView images = detail.findViewById(R.id.recycler_view);
        assertEquals(shown.get("contents").getAsString(), ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());
        // The detail list has one more item than the show has images. For example, "a.png,b.png"
        // splits into 2, so 3 items are expected.
        assertEquals(shown.get("img").getAsString().split(",").length + 1, images.getAdapter().getItemCount());

        logIn("1");
        // Once user 1 is logged in, the message icon opens the square again in "my shows" mode.
        square.findViewById(R.id.iv_message).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SunSquareActivity mine = launch(SunSquareActivity.class, nextStarted(square));
        // The user_id matches the one passed to logIn above.
        int myCount = GoodsDetailsTest.post("/api/show/get_my_shows", "user_id=1&page=1&size=10").getAsJsonArray("data").size();
        RecyclerView myList = mine.findViewById(R.id.recycler_view);
        waitFor(() -> myList.getAdapter().getItemCount() == myCount);
        assertEquals("我的晒单", ((TextView) mine.findViewById(R.id.tv_title)).getText().toString());
        // In the user's own list the title changes and the message icon is hidden.
        assertEquals(View.GONE, mine.findViewById(R.id.iv_message).getVisibility());
    }

    @Test
    public void publishRefusesEmptyTextAndNoImages() throws Exception {
        logIn("3");
        PulishSunActivity publish = launch(PulishSunActivity.class, publishIntent());
        // The content check runs first and also rejects whitespace-only text. Only then does a
        // missing image give the second toast.
        click(publish, R.id.tv_publish);
        assertEquals("请输入晒单内容", lastToast());
        ((EditText) publish.findViewById(R.id.et_content)).setText("  ");
        click(publish, R.id.tv_publish);
        assertEquals("请输入晒单内容", lastToast());
        ((EditText) publish.findViewById(R.id.et_content)).setText("很好");
        click(publish, R.id.tv_publish);
        assertEquals("请至少选择一张图片", lastToast());
    }

    @Test
    public void publishUploadsPickedImagesAndShowAppearsInMyShows() throws Exception {
        logIn("3");
        PulishSunActivity publish = launch(PulishSunActivity.class, publishIntent());
        click(publish, R.id.iv_add);
        // This intent is used both to build the picker and to route the picker's result back to
        // the publish screen.
        Intent pick = nextStarted(publish);

        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Each inserted row gets a file path from the shadow provider in its DATA column. A few
        // bytes are written there so the picker finds a real file, and the last byte is set to i
        // so the three files differ.
        for (int i = 0; i < 3; i++) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "show" + i + ".png");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            try (Cursor c = resolver.query(resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values),
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                c.moveToFirst();
                File file = new File(c.getString(0));
                file.getParentFile().mkdirs();
                Files.write(file.toPath(), new byte[]{(byte) 137, 80, 78, 71, (byte) i});
            }
        }
        // The picker lists images only after this permission is granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pick).setup().get();
        GridView grid = find(picker.getWindow().getDecorView(), GridView.class);
        // Selects the first three grid cells by position, one for each inserted image.
        for (int i = 0; i < 3; i++) grid.performItemClick(null, i, i);
        // The done button is reached by its place in the picker's layout: the third child of the
        // first child of the grid's parent.
        TextView done = (TextView) ((ViewGroup) ((ViewGroup) grid.getParent()).getChildAt(0)).getChildAt(2);
        done.performClick();
        waitFor(picker::isFinishing);
        // Hands the picker's result intent to the publish screen as the reply to the pick request.
        shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        RecyclerView thumbs = publish.findViewById(R.id.recycler_view);
        waitFor(() -> thumbs.getChildCount() == 3);
        // Deleting the first thumbnail must leave two in both the adapter and the laid-out rows.
        thumbs.getChildAt(0).findViewById(R.id.iv_del).performClick();
        waitFor(() -> thumbs.getAdapter().getItemCount() == 2 && thumbs.getChildCount() == 2);
        // Tapping a remaining thumbnail opens the picker again.
        thumbs.getChildAt(0).findViewById(R.id.iv_img).performClick();
        assertEquals(PictureSelectorActivity.class.getName(), nextStarted(publish).getComponent().getClassName());

        ((EditText) publish.findViewById(R.id.et_content)).setText("保温效果很好");
        click(publish, R.id.tv_publish);
        // With text and two images the publish request succeeds, the screen finishes and a success
        // toast is shown.
        waitFor(publish::isFinishing);
        assertEquals("晒单成功", lastToast());

        Intent my = new Intent(publish, SunSquareActivity.class).putExtra("extra_my_sun", true);
        RecyclerView myList = launch(SunSquareActivity.class, my).findViewById(R.id.recycler_view);
        // The wait rechecks that the first row exists and has a description view, because the list
        // may still be binding.
        waitFor(() -> myList.getChildCount() > 0 && myList.getChildAt(0).findViewById(R.id.tv_desc) != null
                && text(myList.getChildAt(0), R.id.tv_desc).equals("保温效果很好"));
        RecyclerView shown = myList.getChildAt(0).findViewById(R.id.rv_img);
        // The new show carries the two images left after the deletion.
        assertEquals(2, shown.getAdapter().getItemCount());
    }

    /** As MyAuctionFragment's "我要晒单": the row of order 110 (user 3, 待晒单). */
    private static Intent publishIntent() throws Exception {
        // Reads up to 50 orders of user 3 with status 100 and keeps the row for order 110. If that
        // order is absent, info stays null and the extra is null.
        JsonArray rows = GoodsDetailsTest.post("/api/order/get_order_list", "user_id=3&page=1&size=50&status=100").getAsJsonArray("data");
        GoodsInfo info = null;
        for (JsonElement row : rows) {
            if (row.getAsJsonObject().get("order_id").getAsString().equals("110")) info = new Gson().fromJson(row, GoodsInfo.class);
        }
        return new Intent(RuntimeEnvironment.getApplication(), PulishSunActivity.class).putExtra("extra_good_info", info);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first search that returns the first view of the type, checking the view itself
        // before its children, or null if none matches.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
