/*
 * Each test launches real activities under Robolectric, fills their fields with type, taps with
 * click, and checks the next screen, the Toast text and the backend's stored data. Login state
 * lives in the getToken preferences (token, userId, photo), so tests set or read it there. The
 * backend is made new before each test and stopped after it. click resets Toasts, so a later
 * AppStart.toast check sees only messages from that tap.
 */
package com.quatatec.education;

import static com.quatatec.education.AppStart.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quatatec.education.activity.ChooseCityActivity;
import com.quatatec.education.activity.ChooseSchoolActivity;
import com.quatatec.education.activity.ForgetPswActivity;
import com.quatatec.education.activity.LoginActivity;
import com.quatatec.education.activity.MainActivity;
import com.quatatec.education.activity.MyCoinActivity;
import com.quatatec.education.activity.PersonBaseInfoActivity;
import com.quatatec.education.activity.UserInfoActivity;
import com.quatatec.education.constant.CommonValue;
import com.quatatec.stub.BackendStub;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.Map;

/** The account jobs J3-J9 through the app's screens against the backend stand-in, then their rules. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * The account the backend already has, with password 123456; registration rejects it as taken.
     */
    private static final String PHONE = "13800000000";
    /**
     * The picture used as gallery pick, camera shot and crop output; uploads are compared against
     * its bytes.
     */
    private static final File PICTURE = new File("stubs/server/files/avatar.png");
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = AppStart.backend();
        // The host keeps FileProvider's static roots from the last test's app folders; a device starts afresh.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is private, so reflection has to open it before clear.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void j3ExpiredTokenLeadsToLogin() throws Exception {
        // commit, not apply, so the token is written before MainActivity starts.
        prefs().edit().putString("token", "expired").commit();
        MainActivity main = AppStart.launch(MainActivity.class);
        click(main, R.id.tab_my);
        // Opening my page with a token the backend rejects must start the login screen.
        assertEquals(LoginActivity.class, AppStart.next(main, 5000).getClass());
        assertTrue(main.isFinishing());
    }

    @Test
    public void j4LogInWrongPasswordThenRight() throws Exception {
        LoginActivity login = AppStart.launch(LoginActivity.class);
        type(login, R.id.account_et, PHONE);
        type(login, R.id.psw_et, "654321");
        click(login, R.id.login_btn);
        toast("账户或密码错误,如遗忘,请点击【忘记密码】找回");
        // A failed login must store no token.
        assertNull(prefs().getString("token", null));
        // The same screen must accept a second try.
        type(login, R.id.psw_et, "123456");
        click(login, R.id.login_btn);
        Activity main = AppStart.next(login, 5000);
        assertEquals(MainActivity.class, main.getClass());
        assertEquals("1", prefs().getString("userId", null));
        assertTrue(prefs().getString("photo", "").endsWith("/files/avatar.png"));
        // My page shows the nickname 小张, not the name 张三 seen in j8's profile.
        assertEquals("小张", myPage((MainActivity) main).getText().toString());
    }

    @Test
    public void j5RegisterThroughFourScreens() throws Exception {
        Activity register = AppStart.next(click(AppStart.launch(LoginActivity.class), R.id.to_register), 1000);
        // Ten digits must be refused before any SMS: smsCode stays null.
        type(register, R.id.phone_et, "1390000000");
        click(register, R.id.getTestNumber);
        toast("请输入正确的手机号码");
        assertNull(backend.smsCode("1390000000"));
        String phone = "13900000001";
        type(register, R.id.phone_et, phone);
        click(register, R.id.getTestNumber);
        AppStart.waitUntil(5000, () -> backend.smsCode(phone) != null);
        // The button turns disabled once the countdown starts after the code is sent.
        AppStart.waitUntil(2000, () -> !register.findViewById(R.id.getTestNumber).isEnabled());
        type(register, R.id.testNum_et, backend.smsCode(phone));
        type(register, R.id.psw_et, "pass01");
        Activity person = AppStart.next(click(register, R.id.register_btn), 5000);
        assertEquals(PersonBaseInfoActivity.class, person.getClass());
        type(person, R.id.name, "李四");
        click(person, R.id.next_step);
        // The name alone does not pass: age is asked for.
        toast("请输入年龄");
        type(person, R.id.age, "12");
        ((Spinner) person.findViewById(R.id.sex_spinner)).setSelection(2);
        // Gives the Spinner time to deliver its selection before next is tapped.
        pause(500);
        Activity city = AppStart.next(click(person, R.id.next_step), 1000);
        assertEquals(ChooseCityActivity.class, city.getClass());
        // Choosing a province, a city, then another province: the city list must reload (2 rows)
        // and the address below must follow the second province.
        pick(city, R.id.province_spinner, 3, 1);
        pick(city, R.id.city_spinner, 3, 1);
        pick(city, R.id.province_spinner, 3, 2);
        AppStart.waitUntil(5000, () -> ((Spinner) city.findViewById(R.id.city_spinner)).getCount() == 2);
        pause(500);
        type(city, R.id.address, "江北区人民路8号");
        Activity school = AppStart.next(click(city, R.id.next_step), 1000);
        assertEquals(ChooseSchoolActivity.class, school.getClass());
        // Grade row 6 of 12 shows as 初一 in the profile.
        pick(school, R.id.grade_spinner, 12, 6);
        type(school, R.id.schoolName, "宁波第二中学");
        type(school, R.id.studyNum, "S-77");
        Activity main = AppStart.next(click(school, R.id.next_step), 5000);
        assertEquals(MainActivity.class, main.getClass());
        // The new account's id must reach both the preferences and CommonValue.UserId.
        assertEquals("2", prefs().getString("userId", null));
        assertEquals("2", CommonValue.UserId);
        assertEquals("李四", myPage((MainActivity) main).getText().toString());
        Activity info = profile((MainActivity) main);
        // The address is province, city and street text joined with no separator.
        assertEquals(Arrays.asList(phone, "李四", "12", "女", "宁波第二中学", "初一", "广东省深圳市江北区人民路8号"), texts(info));
        // The new password works for a fresh login.
        AppStart.signIn(phone, "pass01");
    }

    @Test
    public void j6ResetPasswordThenLogIn() throws Exception {
        LoginActivity login = AppStart.launch(LoginActivity.class);
        Activity forget = AppStart.next(click(login, R.id.forgetPassWord), 1000);
        assertEquals(ForgetPswActivity.class, forget.getClass());
        type(forget, R.id.phone_et, PHONE);
        click(forget, R.id.getTestNumBt);
        AppStart.waitUntil(5000, () -> backend.smsCode(PHONE) != null);
        type(forget, R.id.getTestNumEt, backend.smsCode(PHONE));
        type(forget, R.id.psw_et, "new789");
        click(forget, R.id.forget_btn);
        toast("密码修改成功");
        // A successful reset closes the screen, leaving the login screen below it.
        assertTrue(forget.isFinishing());
        type(login, R.id.account_et, PHONE);
        type(login, R.id.psw_et, "new789");
        assertEquals(MainActivity.class, AppStart.next(click(login, R.id.login_btn), 5000).getClass());
    }

    @Test
    public void j7WechatButtonAsksTheSdk() throws Exception {
        LoginActivity login = AppStart.launch(LoginActivity.class);
        click(login, R.id.third_login_relativeLayout);
        boolean asked = false;
        // The WeChat SDK's log under this tag shows whether a sendReq was made; no reply comes, so
        // login cannot complete here.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10")) {
            asked |= item.msg.startsWith("sendReq");
        }
        assertTrue(asked);
        // Without a reply the login screen must stay.
        assertFalse(login.isFinishing());
    }

    @Test
    public void j8EditProfileAndAvatar() throws Exception {
        AppStart.signIn();
        UserInfoActivity info = profile();
        // The seeded profile, in the order of texts.
        assertEquals(Arrays.asList(PHONE, "张三", "14", "男", "北京第一中学", "初二", "北京市海淀区学院路1号"), texts(info));
        click(info, R.id.modify_headImg);
        popupClick(R.id.tv_photo);
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A file uri, which CropUtils.getPath turns into a path with no content query.
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        Files.copy(PICTURE.toPath(), picked.toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        String url = cropAndUpload(info);
        // Uploading the avatar must not change other fields.
        assertEquals("北京市海淀区学院路1号", userInfo().get("address").getAsString());

        type(info, R.id.nickName, "张同学");
        type(info, R.id.age, "15");
        type(info, R.id.school, "北京第二中学");
        type(info, R.id.addressTv, "北京市朝阳区建国路2号");
        click(info, R.id.modify_save);
        toast("修改成功");
        assertTrue(info.isFinishing());
        JsonObject user = userInfo();
        assertEquals("张同学", user.get("nickName").getAsString());
        assertEquals(15, user.get("age").getAsInt());
        assertEquals("北京第二中学", user.get("school").getAsString());
        assertEquals("北京市朝阳区建国路2号", user.get("address").getAsString());
        // Saving the profile keeps the uploaded photo's URL.
        assertEquals(url, user.get("photo").getAsString());
    }

    @Test
    public void j9MyCoins() throws Exception {
        AppStart.signIn();
        MainActivity main = AppStart.launch(MainActivity.class);
        myPage(main);
        Activity coins = AppStart.next(click(main, R.id.my_coin), 1000);
        assertEquals(MyCoinActivity.class, coins.getClass());
        assertEquals("120", ((TextView) coins.findViewById(R.id.coinNum)).getText().toString());
    }

    @Test
    public void smsCodeMustMatchPhoneAndType() throws Exception {
        Activity register = null;
        // The last pass leaves register on PHONE's screen; a taken phone still gets a code.
        for (String phone : new String[]{"13900000002", PHONE}) {
            register = AppStart.next(click(AppStart.launch(LoginActivity.class), R.id.to_register), 1000);
            type(register, R.id.phone_et, phone);
            click(register, R.id.getTestNumber);
            AppStart.waitUntil(5000, () -> backend.smsCode(phone) != null);
        }
        String other = backend.smsCode("13900000002"), mine = backend.smsCode(PHONE);
        // Tries the other phone's code, then a code surely not mine: if mine is 000000 then
        // 000001, else 000000.
        for (String code : new String[]{other, mine.equals("000000") ? "000001" : "000000"}) {
            type(register, R.id.testNum_et, code);
            Activity screen = click(register, R.id.register_btn);
            toast("验证码错误");
            // A wrong code must not open the next screen.
            assertNull(shadowOf(screen).getNextStartedActivity());
        }
        Activity forget = AppStart.launch(ForgetPswActivity.class);
        type(forget, R.id.phone_et, PHONE);
        // A register code sent for PHONE must not work on the reset screen, so codes are bound to
        // their kind.
        type(forget, R.id.getTestNumEt, mine);
        type(forget, R.id.psw_et, "hacked");
        click(forget, R.id.forget_btn);
        toast("验证码错误");
        // The password is still 123456 after the refused reset.
        AppStart.signIn(PHONE, "123456");
    }

    @Test
    public void registerNeedsNewValidatedPhone() throws Exception {
        for (String[] c : new String[][]{{PHONE, "该手机号已注册"}, {"13900000003", "请先验证手机号"}}) {
            // Launched straight with phone and password extras, skipping the earlier screens and
            // their checks.
            Activity school = AppStart.launch(ChooseSchoolActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                    ChooseSchoolActivity.class).putExtra("phone", c[0]).putExtra("psw", "x").putExtra("selectAge", "10"));
            click(school, R.id.next_step);
            toast(c[1]);
            assertNull(shadowOf(school).getNextStartedActivity());
        }
    }

    @Test
    public void cameraNeedsPermissionThenUploads() throws Exception {
        AppStart.signIn();
        UserInfoActivity info = profile();
        click(info, R.id.modify_headImg);
        popupClick(R.id.tv_photograph);
        // Without camera permission the tap only asks for it, with request code 2 as in
        // PermissionUtil.
        assertEquals(2, shadowOf(info).getNextStartedActivityForResult().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        popupClick(R.id.tv_photograph);
        ShadowActivity.IntentForResult camera = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The app names where the shot must go; the test plays the camera by writing PICTURE
        // there.
        Uri shot = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.copy(PICTURE.toPath(), info.getContentResolver().openOutputStream(shot));
        // No data, as the camera's result is the file at EXTRA_OUTPUT.
        shadowOf(info).receiveResult(camera.intent, Activity.RESULT_OK, null);
        cropAndUpload(info);
    }

    @Test
    public void staleTokenCannotSaveProfile() throws Exception {
        AppStart.signIn();
        MainActivity main = AppStart.launch(MainActivity.class);
        myPage(main);
        // The token is swapped after my page loaded, so only the save meets the stale token.
        prefs().edit().putString("token", "stale").commit();
        Activity info = profile(main);
        type(info, R.id.nickName, "别人");
        click(info, R.id.modify_save);
        // A rejected save sends the user to login.
        assertEquals(LoginActivity.class, AppStart.next(info, 5000).getClass());
        AppStart.signIn();
        // The save must not have reached the server.
        assertEquals("小张", userInfo().get("nickName").getAsString());
    }

    /** The crop app's part: it writes the picture where asked; then the upload and the profile save follow. */
    private String cropAndUpload(UserInfoActivity info) throws Exception {
        ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The path the app asked the crop to write to.
        File out = new File(((Uri) crop.intent.getParcelableExtra("output")).getPath());
        Files.copy(PICTURE.toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // Reset here since no click comes before the result; the check sees only the upload's
        // Toast.
        ShadowToast.reset();
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        toast("修改成功");
        String url = userInfo().get("photo").getAsString();
        // The stored URL ends with the crop file's name.
        assertTrue(url.endsWith(out.getName()));
        byte[] served = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
        // Downloading it proves the upload kept the exact bytes.
        assertTrue(Arrays.equals(Files.readAllBytes(PICTURE.toPath()), served));
        return url;
    }

    private static UserInfoActivity profile() throws Exception {
        MainActivity main = AppStart.launch(MainActivity.class);
        myPage(main);
        return profile(main);
    }

    /** Opens the profile; the user granted the storage permission it asks for before. */
    private static UserInfoActivity profile(MainActivity main) throws Exception {
        // Granted before the tap, so the profile opens without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return (UserInfoActivity) AppStart.next(click(main, R.id.user_info), 1000);
    }

    private static TextView myPage(MainActivity main) throws Exception {
        click(main, R.id.tab_my);
        TextView name = main.findViewById(R.id.my_name);
        // The name comes from the server; waiting for text ensures my page has loaded.
        AppStart.waitUntil(5000, () -> name.getText().length() > 0);
        return name;
    }

    private static java.util.List<String> texts(Activity a) {
        java.util.List<String> list = new java.util.ArrayList<>();
        // Same order as the lists checked in j5 and j8.
        for (int id : new int[]{R.id.account, R.id.name, R.id.age, R.id.sex, R.id.school, R.id.grade, R.id.addressTv}) {
            list.add(((TextView) a.findViewById(id)).getText().toString());
        }
        return list;
    }

    /** Waits for the list from the server and looks at the screen, then picks row i as a user would. */
    private static void pick(Activity a, int id, int count, int i) throws Exception {
        Spinner spinner = a.findViewById(id);
        // Waits for the list before and after the choice, since a choice can trigger a reload.
        AppStart.waitUntil(5000, () -> spinner.getCount() == count);
        pause(500);
        spinner.setSelection(i);
        pause(500);
        AppStart.waitUntil(5000, () -> spinner.getCount() == count);
    }

    private static void popupClick(int id) {
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
        AppStart.settle();
    }

    private static JsonObject userInfo() throws Exception {
        // The stored user as the server returns it, for checks not bound to what the screen shows.
        return JsonParser.parseString(AppStart.post("/api/my/getUserInfo", "")).getAsJsonObject().getAsJsonObject("result");
    }

    private static SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE.
        return RuntimeEnvironment.getApplication().getSharedPreferences("getToken", 0);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** A tap; the Toasts before it are forgotten. */
    private static Activity click(Activity a, int id) {
        // performClick runs listeners even on a disabled view, so a tap a user could not make is
        // refused here.
        assertTrue(a.findViewById(id).isEnabled());
        ShadowToast.reset();
        a.findViewById(id).performClick();
        AppStart.settle();
        return a;
    }

    private static void pause(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        // Waits real time; the 1000 ms extra keeps the timeout from ending before the deadline
        // passes.
        AppStart.waitUntil(ms + 1000, () -> System.currentTimeMillis() > end);
    }
}
