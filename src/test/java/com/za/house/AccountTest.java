/*
 * Drives the account screens against the stub server and checks each outcome in the UI and in the
 * login state stored in Realm. Each test creates an account or a fresh mobile, opens the login
 * screen from the Mine tab, types into the fields and clicks. It then polls with waitFor, because
 * requests run on real threads. lastCode is called with 1 on the code-login screen, 2 on
 * registration and 3 on password reset.
 */
package com.za.house;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import com.za.house.app.db.RealmHelper;
import com.za.house.config.ActivityBuilder;
import com.za.house.app.db.object.UserBean;
import com.za.house.ui.ForgetPwdAT;
import com.za.house.ui.LoginActivity;
import com.za.house.ui.LogoutDialogActivity;
import com.za.house.ui.RegisterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J2–J6: login by password and by code, register, forgotten password, session expiry. */
public class AccountTest extends AppTest {

    /**
     * The base class logs every user out before each test, so a tap on the Mine tab starts
     * LoginActivity, which is then built.
     */
    private static LoginActivity openLogin() {
        click(launch(), R.id.tab_user);
        return next(LoginActivity.class);
    }

    /**
     * Polls until the stored logged-in user has this mobile. It then checks that the server issued
     * that user's login key, so a user written only on the device fails the check.
     */
    private static void waitLoggedIn(final String mobile) {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                UserBean user = RealmHelper.getInstance().getLoginedUser();
                return user != null && mobile.equals(user.getPhone());
            }
        });
        assertTrue(server.knowsKey(RealmHelper.getInstance().getLoginedUser().getLoginkey()));
    }

    @Test
    public void loginWithPassword() {
        MainActivity main = launch();
        String mobile = loginNewUser(main);
        waitLoggedIn(mobile);
    }

    @Test
    public void loginWithSmsCode() {
        String mobile = freshMobile();
        server.register(mobile, "123456", "李四");
        LoginActivity login = openLogin();
        // The toggle switches the form to code login, and its label then offers the way back to
        // password login.
        click(login, R.id.tv_code_login);
        assertEquals("密码登录", text(login.getWindow().getDecorView(), R.id.tv_code_login));
        type(login, R.id.et_phone, mobile);
        final Button code = login.findViewById(R.id.btn_code);
        click(login, R.id.btn_code);
        // After a send, the code button is disabled and its label carries digits, which proves a
        // countdown started.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !code.isEnabled();
            }
        });
        assertTrue(code.getText().toString().matches(".*\\d+.*"));
        type(login, R.id.et_code, server.lastCode(mobile, 1));
        click(login, R.id.btn_login);
        waitLoggedIn(mobile);
    }

    @Test
    public void registerLogsIn() {
        LoginActivity login = openLogin();
        click(login, R.id.tv_go_register);
        // The Intent is kept rather than only the built activity, so it can later be handed back
        // to login as the register screen's result.
        Intent intent = started(RegisterActivity.class);
        RegisterActivity register = start(RegisterActivity.class, intent);
        String mobile = freshMobile();
        type(register, R.id.et_phone, mobile);
        click(register, R.id.btn_code);
        // The code request runs on a background thread, so the test waits until the server has
        // issued a code.
        waitFor(() -> server.lastCode(mobile, 2) != null);
        type(register, R.id.et_username, "王五");
        type(register, R.id.et_code, server.lastCode(mobile, 2));
        type(register, R.id.et_pw, "654321");
        click(register, R.id.btn_register);
        waitForToast("注册成功");
        waitLoggedIn(mobile);
        assertTrue(register.isFinishing());
        // Robolectric does not route results between screens by itself, so the test delivers the
        // register screen's OK result to login by hand; login must then finish.
        shadowOf(login).receiveResult(intent, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
    }

    @Test
    public void forgottenPasswordIsReset() {
        String mobile = freshMobile();
        server.register(mobile, "111111", "赵六");
        LoginActivity login = openLogin();
        click(login, R.id.tv_forget_pw);
        ForgetPwdAT forget = next(ForgetPwdAT.class);
        type(forget, R.id.et_phone, mobile);
        click(forget, R.id.btn_code);
        waitFor(() -> server.lastCode(mobile, 3) != null);
        type(forget, R.id.et_code, server.lastCode(mobile, 3));
        type(forget, R.id.et_pw, "222222");
        click(forget, R.id.btn_confirm);
        waitForToast("密码修改成功");
        // The login screen is still open under the reset screen, and the new password must now log
        // in there.
        type(login, R.id.et_phone, mobile);
        type(login, R.id.et_pw, "222222");
        click(login, R.id.btn_login);
        waitLoggedIn(mobile);
    }

    @Test
    public void expiredKeyLogsOut() {
        MainActivity main = launch();
        String mobile = loginNewUser(main);
        // Once the server drops this user's keys, tapping Mine must bring up the logout dialog and
        // clear the configured login user.
        server.expireKeys(mobile);
        click(main, R.id.tab_user);
        next(LogoutDialogActivity.class);
        assertNull(ActivityBuilder.getConfiguration(main).getLoginUser());
        // logged out everywhere: the Mine tab asks for a login, and logging in again shows the user
        click(main, R.id.tab_home);
        click(main, R.id.tab_user);
        LoginActivity login = next(LoginActivity.class);
        type(login, R.id.et_phone, mobile);
        type(login, R.id.et_pw, "123456");
        click(login, R.id.btn_login);
        waitFor(finishing(login));
        // Logged in again, the Mine page must open for this user.
        MineTest.openMine(main);
    }

    @Test
    public void serverRefusalsAreShown() {
        String mobile = freshMobile();
        server.register(mobile, "123456", "钱七");
        LoginActivity login = openLogin();
        type(login, R.id.et_phone, mobile);
        type(login, R.id.et_pw, "999999");
        click(login, R.id.btn_login);
        waitForToast("手机号或密码错误");
        click(login, R.id.tv_code_login);
        click(login, R.id.btn_code);
        waitFor(() -> server.lastCode(mobile, 1) != null);
        // Types whichever of 0000 and 1111 differs from the code that was sent, so the code is
        // wrong whatever the server issued.
        type(login, R.id.et_code, server.lastCode(mobile, 1).equals("0000") ? "1111" : "0000");
        click(login, R.id.btn_login);
        waitForToast("验证码错误");
        // Neither refusal may leave a stored logged-in user behind.
        assertNull(RealmHelper.getInstance().getLoginedUser());
    }

    @Test
    public void formsRefuseBeforeCalling() {
        LoginActivity login = openLogin();
        // With the fields empty, each refusal appears as a toast straight after the click, with no
        // wait for the server.
        click(login, R.id.btn_login);
        assertEquals("手机号不能为空！", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_phone, freshMobile());
        click(login, R.id.btn_login);
        assertEquals("密码不能为空！", ShadowToast.getTextOfLatestToast());
        click(login, R.id.tv_go_register);
        RegisterActivity register = next(RegisterActivity.class);
        String mobile = freshMobile();
        type(register, R.id.et_username, "王五");
        type(register, R.id.et_phone, mobile);
        type(register, R.id.et_code, "1234");
        // A letter, and then too few digits, each break the rule of 6 to 16 digits.
        type(register, R.id.et_pw, "12a456");
        click(register, R.id.btn_register);
        assertEquals("请输入6-16位由数字组成的密码！", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_pw, "12345");
        click(register, R.id.btn_register);
        assertEquals("请输入6-16位由数字组成的密码！", ShadowToast.getTextOfLatestToast());
        // The server holds no registration code for this mobile.
        assertNull(server.lastCode(mobile, 2));
    }
}
