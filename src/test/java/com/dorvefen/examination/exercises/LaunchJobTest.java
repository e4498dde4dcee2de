/*
 * Checks the launch path. On a first start the splash shows an agreement popup. Agreeing saves
 * consent, asks for READ_PHONE_STATE and moves on to SelectKindActivity; refusing finishes the
 * splash without saving. The links in the agreement text open web pages. A later start with
 * consent and a category goes straight to MainActivity. The main screen's tab switching and
 * double-back exit are checked as well.
 */
package com.dorvefen.examination.exercises;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorvefen.examination.ExamApplication;
import com.dorvefen.examination.JobTestBase;
import com.dorvefen.examination.R;
import com.dorvefen.examination.exercises.login.SelectKindActivity;
import com.dorvefen.examination.exercises.me.MeFragment;
import com.dorvefen.examination.exercises.practice.PracticeFragment;
import com.dorvefen.examination.exercises.web.WebCommonActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

public class LaunchJobTest extends JobTestBase {

    private SplashActivity startSplash() {
        // Window focus is delivered explicitly after setup, before any test looks for the
        // agreement popup.
        return Robolectric.buildActivity(SplashActivity.class).setup().windowFocusChanged(true).get();
    }

    private PopupWindow agreementPopup() {
        // Reads the most recent popup from the application's shadow. It is null when none was
        // shown, which the later-start test allows.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void firstStartAgreeingAsksForThePhonePermissionThenChoosesACategory() {
        SplashActivity splash = startSplash();
        PopupWindow popup = agreementPopup();
        assertTrue(popup.isShowing());

        click(popup.getContentView().findViewById(R.id.tv_agree));

        assertFalse(popup.isShowing());
        assertTrue(ExamApplication.getUserIsAgree());
        // The first requested permission must be READ_PHONE_STATE. The test then answers it with a
        // denial.
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
        splash.onRequestPermissionsResult(shadowOf(splash).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_DENIED});
        // Even with the permission denied, the flow still starts the category screen, so choosing
        // a category does not depend on granting it.
        assertEquals(SelectKindActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusingClosesTheSplashAndSavesNothing() {
        SplashActivity splash = startSplash();
        PopupWindow popup = agreementPopup();

        click(popup.getContentView().findViewById(R.id.tv_refuse));

        assertFalse(popup.isShowing());
        assertTrue(splash.isFinishing());
        // Refusing must leave the stored consent false, so the next start shows the agreement
        // again.
        assertFalse(ExamApplication.getUserIsAgree());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void theAgreementTitlesOpenTheirPages() {
        startSplash();
        TextView text = agreementPopup().getContentView().findViewById(R.id.tv_text1);
        Spanned spanned = (Spanned) text.getText();
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        // The first clickable span must cover exactly the bracketed user-agreement title, so a
        // span offset by one character would fail here.
        assertEquals("《用户协议》", spanned.subSequence(spanned.getSpanStart(links[0]), spanned.getSpanEnd(links[0])).toString());

        links[1].onClick(text);

        // The started intent is read from the application's shadow rather than the splash's. The
        // title travels in the web_title_name extra.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebCommonActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("隐私政策", intent.getStringExtra("web_title_name"));
    }

    @Test
    public void aLaterStartWithACategoryGoesStraightToTheMainScreen() {
        // Consent, category and permission are all in place before the splash is built, which is
        // what lets it skip the popup.
        ExamApplication.setUserIsAgree(true);
        ExamApplication.setNowKindId("111");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);

        SplashActivity splash = startSplash();

        PopupWindow popup = agreementPopup();
        assertTrue(popup == null || !popup.isShowing());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theMainScreenSwitchesTabsAndExitsOnASecondBackPress() throws Exception {
        // recreate() destroys and rebuilds the activity. A count of one fragment shows that the
        // practice tab was not added a second time on recreation.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup().recreate();
        MainActivity main = controller.get();
        PracticeFragment practice = (PracticeFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_main);
        assertNotNull(practice);
        assertEquals(1, main.getSupportFragmentManager().getFragments().size()); // recreated, still one tab
        assertTrue(practice.isVisible());

        MeFragment me = openMeTab(main);
        assertTrue(me.isVisible());
        assertFalse(practice.isVisible());
        assertTrue(main.findViewById(R.id.tv_me).isSelected());

        click(main, R.id.ll_practice);
        assertTrue(practice.isVisible());
        assertTrue(me.isHidden());

        // The first back press only shows the exit hint toast. The second one finishes the
        // activity and kills the process, which ShadowProcess records.
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
