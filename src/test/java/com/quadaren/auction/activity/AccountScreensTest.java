/*
 * Drives the login, register, phone-binding, nickname, avatar and set-password screens against the
 * BackendServer. Each test checks both the toast a form shows for bad input and the state a
 * success leaves behind: the login flag and user id in SPManager, the cached profile, and which
 * tab MainActivity shows. On LoginActivity the tests type into whichever form fragment is visible
 * and click ButterKnife-bound views, idling the main looper after every click. They use waitFor
 * only where a reply has to come back over HTTP. Verification codes are read by reflection from
 * the server or from the screen, and third-party logins create new users without a phone for the
 * tests that need one.
 */
package com.quadaren.auction.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.quadaren.auction.AppTestBase;
import com.quadaren.auction.R;
import com.quadaren.auction.fragment.LoginFragment;
import com.quadaren.auction.fragment.RegisterFragment;
import com.quadaren.auction.http.biz.HttpManager;
import com.quadaren.auction.utils.Utils;
import com.quadaren.auction.utils.manager.SPManager;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.json.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

public class AccountScreensTest extends AppTestBase {

    @Test
    public void passwordLoginStoresProfileSetsAliasAndShowsMyTab() {
        // MainActivity stays alive for the whole test so that, once login ends, its fragment
        // manager can show which tab came up.
        MainActivity main = launch(MainActivity.class);
        // While logged out, the My tab is expected to start LoginActivity; nextStarted pops that
        // intent and launch builds the screen from it.
        click(main, R.id.tab_my);
        LoginActivity login = launch(LoginActivity.class, nextStarted(main));
        View form = shownForm(login);
        type(form, R.id.et_account, "13800000002");
        // With only the account typed, the login button must still be disabled; it is expected to
        // turn on once the password is filled as well.
        assertFalse(form.findViewById(R.id.tv_login).isEnabled());
        type(form, R.id.et_pwd, "123456");
        ((CheckBox) form.findViewById(R.id.cb_agreement)).setChecked(true);
        click(form, R.id.tv_login);
        // The login screen finishing itself is the signal that the reply was handled, so the login
        // flag and the cached profile can be checked.
        waitFor(login::isFinishing);

        assertTrue(sp().isLogin());
        // The seed phone 13800000002 with password 123456 is user 2 on the server.
        assertEquals("2", sp().getUserId());
        assertEquals("幸运星", profile().getName());
        // The push alias is checked through Robolectric's captured log for that library's tag: the
        // user id prefixed with u, here u2.
        assertTrue(ShadowLog.getLogsForTag("JPushInterface").stream().anyMatch(l -> l.msg.contains("alias=u2")));
        // MainActivity adds its tabs under their class names, so the tag lookup finds the My tab's
        // fragment.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("MyFragment").isVisible());
    }

    @Test
    public void loginNeedsAgreementAndShowsServerError() {
        LoginActivity login = launch(LoginActivity.class);
        View form = shownForm(login);
        type(form, R.id.et_account, "13800000002");
        type(form, R.id.et_pwd, "wrong1");
        click(form, R.id.tv_login);
        // The agreement check runs before any request, so its toast is already there after the
        // click's own idle.
        assertEquals(text(R.string.please_agree_privacy_agreement), lastToast());
        ((CheckBox) form.findViewById(R.id.cb_agreement)).setChecked(true);
        click(form, R.id.tv_login);
        // Only the second attempt reaches the server; waitFor idles the looper until the server's
        // error message is shown as a toast.
        waitFor(() -> "手机号或密码错误".equals(lastToast()));
        assertFalse(login.isFinishing());
        assertFalse(sp().isLogin());
    }

    @Test
    public void recreatedLoginReusesItsForms() {
        // The controller is kept so the screen can be recreated the way a configuration change
        // would.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        // Switching to the register form first makes sure both form fragments exist before
        // recreation.
        click(login.get(), R.id.tv_register);
        login.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> forms = login.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LoginFragment || f instanceof RegisterFragment).collect(Collectors.toList());
        // Exactly two forms after recreation: extra copies would mean new forms were added beside
        // the restored ones, and only one of the two may be visible.
        assertEquals(2, forms.size());
        assertEquals(1, forms.stream().filter(Fragment::isVisible).count());
    }

    @Test
    public void registerWithCodeLogsInWithMd5Password() throws Exception {
        // Launched first only so that its tab state can be checked once registration closes the
        // login screen.
        MainActivity main = launch(MainActivity.class);
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.tv_register);
        View form = shownForm(login);
        type(form, R.id.et_account, "13912340001");
        // The server records the code it would send by SMS; the sent toast confirms the request
        // finished before sentCode reads that code.
        click(form, R.id.tv_send_code);
        waitFor(() -> "验证码已发送".equals(lastToast()));
        type(form, R.id.et_code, sentCode("13912340001"));
        type(form, R.id.et_pwd, "abc123");
        type(form, R.id.et_confirm_pwd, "abc123");
        ((CheckBox) form.findViewById(R.id.cb_agreement)).setChecked(true);
        click(form, R.id.tv_register);
        waitFor(login::isFinishing);

        assertTrue(sp().isLogin());
        assertEquals("13912340001", profile().getPhone());
        // The id stored as logged in must be the id of the newly cached profile, not a seed user.
        assertEquals(profile().getId(), sp().getUserId());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("MyFragment").isVisible());
        // A direct login with the MD5 of the typed password succeeding shows that the hash, not
        // the plain text, was stored when registering.
        assertEquals(0, api("/api/login", "phone=13912340001&pwd=" + Utils.stringToMD5("abc123")).getInt("errcode"));
    }

    @Test
    public void registerChecksPhoneAgreementPasswordsAndCode() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.tv_register);
        View form = shownForm(login);
        // The checks fire in a fixed order: empty phone, then the 7-digit number refused as
        // malformed, then the agreement box, then the mismatched passwords. Only after those does
        // a request go out.
        click(form, R.id.tv_send_code);
        assertEquals(text(R.string.phone_isempty), lastToast());
        type(form, R.id.et_account, "1391234");
        click(form, R.id.tv_send_code);
        assertEquals(text(R.string.phone_error), lastToast());
        type(form, R.id.et_account, "13912340002");
        type(form, R.id.et_code, "000000");
        type(form, R.id.et_pwd, "abc123");
        type(form, R.id.et_confirm_pwd, "abc124");
        click(form, R.id.tv_register);
        assertEquals(text(R.string.please_agree_privacy_agreement), lastToast());
        ((CheckBox) form.findViewById(R.id.cb_agreement)).setChecked(true);
        click(form, R.id.tv_register);
        assertEquals(text(R.string.pwd_inconsistency), lastToast());
        type(form, R.id.et_confirm_pwd, "abc123");
        click(form, R.id.tv_register);
        // The server turns the request down because no code was ever sent for this phone.
        waitFor(() -> "验证码错误".equals(lastToast()));
        assertFalse(sp().isLogin());
    }

    @Test
    public void qqAndWechatSignInDoNothingAndLoginStaysUsable() {
        LoginActivity login = launch(LoginActivity.class);
        View form = shownForm(login);
        click(form, R.id.tv_qq);
        click(form, R.id.tv_wechat);
        // waitFor with a condition that always holds just idles the looper once, letting anything
        // the two clicks posted run before the checks.
        waitFor(() -> true);
        assertFalse(login.isFinishing());
        assertFalse(sp().isLogin());
        type(form, R.id.et_account, "13800000002");
        type(form, R.id.et_pwd, "123456");
        ((CheckBox) form.findViewById(R.id.cb_agreement)).setChecked(true);
        // A normal login afterwards must still work, so the two taps left no dialog or disabled
        // state behind.
        click(form, R.id.tv_login);
        waitFor(login::isFinishing);
        assertTrue(sp().isLogin());
    }

    @Test
    public void bindPhoneFromMyTabUpdatesProfile() throws Exception {
        // A third-party login with a new open_id creates a user without a phone; the reply's
        // data.id is that user's id.
        String id = api("/api/login/third_login", "open_id=p9bind&channel=2&nick_name=qq").getJSONObject("data").getString("id");
        // The flags are written before MainActivity is built, so it starts logged in as this user.
        logIn(id);
        MainActivity main = launch(MainActivity.class);
        // Waiting until the cached profile carries this id keeps the later bind from racing with
        // the profile load.
        waitFor(() -> id.equals(profile().getId()));
        click(main, R.id.tab_my);
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("MyFragment") != null);
        click(main, R.id.ll_bind_phone);
        BindPhoneActivity bind = launch(BindPhoneActivity.class, nextStarted(main));
        ((EditText) bind.findViewById(R.id.et_phone)).setText("13912340003");
        click(bind, R.id.tv_send_code);
        waitFor(() -> "验证码已发送".equals(lastToast()));
        ((EditText) bind.findViewById(R.id.et_code)).setText(field(bind, "code"));
        click(bind, R.id.tv_bind);
        waitFor(bind::isFinishing);
        assertEquals("13912340003", profile().getPhone());
    }

    @Test
    public void bindPhoneChecksPhoneAndCode() {
        logIn("2");
        BindPhoneActivity bind = launch(BindPhoneActivity.class);
        // Binding with nothing typed gives the empty-phone toast. A 10-digit number starting with
        // 2 is refused when sending a code, and a valid phone with no code gives the empty-code
        // toast. Only then does the request go out, and the server rejects the code.
        click(bind, R.id.tv_bind);
        assertEquals(text(R.string.phone_isempty), lastToast());
        ((EditText) bind.findViewById(R.id.et_phone)).setText("2391234000");
        click(bind, R.id.tv_send_code);
        assertEquals(text(R.string.phone_error), lastToast());
        ((EditText) bind.findViewById(R.id.et_phone)).setText("13912340004");
        click(bind, R.id.tv_bind);
        assertEquals(text(R.string.verification_code_isempty), lastToast());
        ((EditText) bind.findViewById(R.id.et_code)).setText("000000");
        click(bind, R.id.tv_bind);
        waitFor(() -> "验证码错误".equals(lastToast()));
        assertFalse(bind.isFinishing());
    }

    @Test
    public void refusedAvatarUploadTakesTheProgressDialogDown() throws Exception {
        logIn("2");
        MyInfoActivity info = launch(MyInfoActivity.class);
        // An empty temp file with a .png name is handed over as the picked photo; settle lets the
        // upload reply arrive before the checks.
        info.selectPhotoResult(Uri.fromFile(File.createTempFile("avatar", ".png")));
        settle();
        assertEquals("请选择图片", lastToast());
        // The loading dialog opened for the upload must be gone once the refusal has been handled.
        assertNull(info.getSupportFragmentManager().findFragmentByTag("LoadingDialog"));
    }

    @Test
    public void nickNameIsSavedWithNoProfileCachedYet() throws Exception {
        // A new third-party user has nothing in ACache yet, which is the case this test covers.
        logIn(api("/api/login/third_login", "open_id=p9nick&channel=2&nick_name=qq").getJSONObject("data").getString("id"));
        EditNickNameActivity edit = launch(EditNickNameActivity.class);
        ((EditText) edit.findViewById(R.id.et_name)).setText("新昵称");
        // On this screen the iv_clear view submits the name; the screen closing marks the end of
        // the save.
        click(edit, R.id.iv_clear);
        waitFor(edit::isFinishing);
        assertEquals("新昵称", profile().getName());
    }

    @Test
    public void setPasswordChecksLengthThenRegistersAndOpensMain() {
        // The phone to register arrives in the extra_phone extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetPwdActivity.class).putExtra("extra_phone", "13912340005");
        SetPwdActivity setPwd = launch(SetPwdActivity.class, intent);
        click(setPwd, R.id.tv_ok);
        assertEquals(text(R.string.pwd_isempty), lastToast());
        EditText pwd = setPwd.findViewById(R.id.et_pwd);
        // A 5-character and a 19-character password both give the same toast, while the
        // 6-character 123456 below is accepted.
        for (String bad : new String[]{"12345", "1234567890123456789"}) {
            pwd.setText(bad);
            click(setPwd, R.id.tv_ok);
            assertEquals(text(R.string.pwd_error), lastToast());
        }
        pwd.setText("123456");
        click(setPwd, R.id.tv_ok);
        // Success shows through the login flag; the screen is then expected to open MainActivity.
        waitFor(() -> sp().isLogin());
        assertEquals("13912340005", profile().getPhone());
        assertEquals(MainActivity.class.getName(), nextStarted(setPwd).getComponent().getClassName());
    }

    /**
     * ButterKnife lets a click through only after the previous one's re-enabling post has run, and
     * HttpManager keeps the SPManager of the test that made it: both start afresh.
     */
    private static void click(Object screen, int id) {
        // Accepts either a form fragment's root view or an activity. The idle runs everything the
        // click posted before the caller asserts.
        View view = screen instanceof View ? ((View) screen).findViewById(id) : ((Activity) screen).findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View shownForm(LoginActivity login) {
        // One idle commits pending fragment transactions, so isVisible reflects the form actually
        // on show.
        waitFor(() -> true);
        for (Fragment f : login.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f.getView();
            }
        }
        // Reached when no fragment is visible, for example before the first form was added.
        throw new AssertionError("no form shown");
    }

    private static void type(View form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static String field(Object owner, String name) throws Exception {
        // getDeclaredField only sees fields declared by the object's own class, not those
        // inherited, and the value must be a String or the cast fails.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (String) field.get(owner);
    }

    /** The code the backend stand-in sent by SMS for this phone. */
    @SuppressWarnings("unchecked")
    private static String sentCode(String phone) throws Exception {
        Field codes = BACKEND.getClass().getDeclaredField("codes");
        codes.setAccessible(true);
        // The map is read while holding the server object's monitor; get returns null if no code
        // was recorded for the phone.
        synchronized (BACKEND) {
            return ((Map<String, String>) codes.get(BACKEND)).get(phone);
        }
    }
}
