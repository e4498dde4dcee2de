/*
 * Exercises choosing a job category through three chained dialogs, both from the practice tab and
 * on a first run after the splash screen. It also runs a practice session over the server's
 * question data. The helpers open MainActivity's practice tab, tap the first-level row until its
 * dialog shows, and pick a row in each dialog in turn. pickKinds always takes the latest dialog,
 * because confirming one level brings up the next. The tests check both the saved ids and the
 * requests the server records.
 */
package com.dorvefen.examination.exercises;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dorvefen.examination.ExamApplication;
import com.dorvefen.examination.JobTestBase;
import com.dorvefen.examination.R;
import com.dorvefen.examination.exercises.login.ResetKindActivity;
import com.dorvefen.examination.exercises.login.SelectKindActivity;
import com.dorvefen.examination.exercises.practice.PracticeActivity;
import com.dorvefen.examination.exercises.practice.PracticeFragment;
import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CategoryAndPracticeJobTest extends JobTestBase {

    /** Opens an entry of the practice tab and returns the intent of the screen it started. */
    private static Intent openFromPracticeTab(int entry) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The practice tab is the fragment MainActivity shows first in fl_main.
        PracticeFragment practice = (PracticeFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_main);
        click(practice.getView().findViewById(entry));
        return shadowOf(main).getNextStartedActivity();
    }

    /** Taps the first-level row until the categories have arrived and its dialog shows. */
    private static Dialog openFirstKindDialog(Activity activity) throws Exception {
        waitUntil(() -> {
            // Taps again only while no dialog has shown, since the row opens nothing until the
            // categories have arrived.
            if (ShadowDialog.getLatestDialog() == null) {
                click(activity, R.id.ll_first_kind);
            }
            return ShadowDialog.getLatestDialog() != null;
        });
        return ShadowDialog.getLatestDialog();
    }

    /** In each of the three dialogs, chooses the row at the given position and confirms it. */
    private static void pickKinds(int... rows) {
        for (int position : rows) {
            // Each confirm brings up the next level's dialog, so the latest dialog is the one to
            // work with.
            Dialog dialog = ShadowDialog.getLatestDialog();
            click(row(dialog.findViewById(R.id.rv_job_kind), position, R.id.ll_delect_kind));
            click(dialog.findViewById(R.id.tv_ok));
            // A confirmed choice closes its dialog.
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void aCategoryPickedInTheThreeDialogsIsSavedAtEveryLevelAndReported() throws Exception {
        Intent intent = openFromPracticeTab(R.id.ll_change_kind);
        assertEquals(ResetKindActivity.class.getName(), intent.getComponent().getClassName());
        ResetKindActivity reset = Robolectric.buildActivity(ResetKindActivity.class, intent).setup().get();

        Dialog first = openFirstKindDialog(reset);
        // Pressing OK with no row chosen shows a toast and keeps the dialog open.
        click(first.findViewById(R.id.tv_ok));
        assertEquals("您还没有选择一级职业类型", ShadowToast.getTextOfLatestToast());
        assertTrue(first.isShowing());
        // Picks the first row at each level. With the server's data, that yields ids 1, 11 and
        // 111.
        pickKinds(0, 0, 0);
        assertEquals("消防", text(reset, R.id.tvl_first_kind_name));
        assertEquals("初级", text(reset, R.id.tv_three_kind_name));

        click(reset, R.id.tv_confirm);
        assertEquals("1", ExamApplication.getFirstKindId());
        assertEquals("11", ExamApplication.getSecondKindId());
        assertEquals("111", ExamApplication.getNowKindId());
        assertTrue(reset.isFinishing());
        // ResetKindActivity returns RESULT_OK to its caller and sends the new leaf id to the
        // server.
        assertEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());
        waitForRequest("setJobCategory", "idJobCategory", "111");
    }

    @Test
    public void aSavedCategoryStaysWhenItsListCannotLoadOrADialogIsClosedWithoutOk() throws Exception {
        // A category is already saved before the screen opens.
        ExamApplication.setFirstKindId("1");
        ExamApplication.setSecondKindId("11");
        ExamApplication.setNowKindId("111");
        // Nothing answers at this base URL, so the category list fails to load.
        System.setProperty(OkGo.BASE_URL_PROPERTY, "http://127.0.0.1:1");
        ResetKindActivity reset = Robolectric.buildActivity(ResetKindActivity.class).setup().get();
        waitUntil(() -> "网络错误".equals(ShadowToast.getTextOfLatestToast()));
        click(reset, R.id.ll_second_kind);
        click(reset, R.id.ll_three_kind);
        // Without loaded lists, the second and third rows open no dialog.
        assertNull(ShadowDialog.getLatestDialog());

        System.setProperty(OkGo.BASE_URL_PROPERTY, server.baseUrl());
        Dialog first = openFirstKindDialog(reset);
        // Row 1 is chosen but the dialog is cancelled rather than confirmed, so the saved category
        // stays.
        click(row(first.findViewById(R.id.rv_job_kind), 1, R.id.ll_delect_kind));
        first.cancel();
        idle();
        click(reset, R.id.tv_confirm);
        assertEquals("1", ExamApplication.getFirstKindId());
        assertEquals("11", ExamApplication.getSecondKindId());
        // Confirm still reports the previously saved leaf id.
        waitForRequest("setJobCategory", "idJobCategory", "111");
    }

    @Test
    public void practiceAnswersEachQuestionTypeCollectsAndPages() throws Exception {
        ExamApplication.setNowKindId("111");
        Intent intent = openFromPracticeTab(R.id.ll_start_practice);
        PracticeActivity practice = Robolectric.buildActivity(PracticeActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) practice.findViewById(R.id.view_pager);
        // The adapter is set only once the questions have loaded.
        waitUntil(() -> pager.getAdapter() != null);
        idle();

        // 1101, single choice, answer A: B is wrong; the answer block shows and the pager stays
        View q = page(pager);
        // The answer block stays hidden until the question is answered.
        assertEquals(View.GONE, q.findViewById(R.id.ll_anwser).getVisibility());
        // Row 1 is option B.
        click(row(q.findViewById(R.id.rv_single_select), 1, R.id.tv_select));
        assertEquals(View.VISIBLE, q.findViewById(R.id.ll_anwser).getVisibility());
        assertEquals("A", text(q, R.id.tv_correct_anwser));
        assertEquals("A类火灾指固体物质火灾，这类物质燃烧时一般能产生灼热的余烬，如木材、棉、纸张。", text(q, R.id.tv_analysis));
        assertEquals("B", text(q, R.id.tv_myanwser));
        // A wrong pick is shown in the text_color_orign colour.
        assertEquals(practice.getResources().getColor(R.color.text_color_orign),
                ((TextView) q.findViewById(R.id.tv_myanwser)).getCurrentTextColor());
        assertEquals(0, pager.getCurrentItem());
        // A wrong answer is reported with the chosen letter and the question id.
        waitForRequest("setQuestionWrong", "answersWrong", "B");
        assertEquals("1101", server.lastRequest("setQuestionWrong").get("idQuestion"));

        click(q.findViewById(R.id.ll_collection));
        assertEquals("取消收藏", text(q, R.id.tv_collection));
        // action 1 adds the question to the collection and action 2 removes it, following the
        // label toggle.
        waitForRequest("setCollection", "action", "1");
        assertEquals("1101", server.lastRequest("setCollection").get("idQuestion"));
        click(q.findViewById(R.id.ll_collection));
        assertEquals("收藏", text(q, R.id.tv_collection));
        waitForRequest("setCollection", "action", "2");

        click(q.findViewById(R.id.ll_fore_question));
        // Going back from the first page shows a toast and the pager stays put.
        assertEquals("已经是第一题", ShadowToast.getTextOfLatestToast());
        assertEquals(0, pager.getCurrentItem());
        click(q.findViewById(R.id.ll_next_question));
        assertEquals(1, pager.getCurrentItem());

        // 1102, single choice, answer B: right, on to the next
        click(row(page(pager).findViewById(R.id.rv_single_select), 1, R.id.tv_select));
        // A right single-choice answer advances the pager by itself.
        assertEquals(2, pager.getCurrentItem());
        // Three taps on next move from page 2 to page 5.
        for (int i = 0; i < 3; i++) {
            click(page(pager).findViewById(R.id.ll_next_question));
        }
        assertEquals(5, pager.getCurrentItem());

        // 1106, multiple choice, answer A,C
        q = page(pager);
        click(row(q.findViewById(R.id.rv_many_select), 0, R.id.tv_select));
        click(row(q.findViewById(R.id.rv_many_select), 2, R.id.tv_select));
        // A multiple-choice question is judged only on submit. Choosing A and C is right, so the
        // pager moves on.
        click(q.findViewById(R.id.tv_submit));
        assertEquals(6, pager.getCurrentItem());

        // 1107 is true, 1108 false and the last one: the pager stays there
        click(page(pager).findViewById(R.id.ll_right));
        assertEquals(7, pager.getCurrentItem());
        click(page(pager).findViewById(R.id.ll_error));
        assertEquals("已经是最后一题", ShadowToast.getTextOfLatestToast());
        assertEquals(7, pager.getCurrentItem());
        // Answering the last question still reports it as done, even though the pager cannot
        // advance.
        waitForRequest("setQuestionDone", "idQuestion", "1108");
        click(page(pager).findViewById(R.id.ll_fore_question));
        assertEquals(6, pager.getCurrentItem());
    }

    @Test
    public void aFirstRunChoosesTheCategoryAndThenOpensTheMainScreen() throws Exception {
        // With the agreement accepted and the phone-state permission granted, the splash screen
        // moves to category selection once it has window focus.
        ExamApplication.setUserIsAgree(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Robolectric.buildActivity(SplashActivity.class).setup().windowFocusChanged(true);
        SelectKindActivity select = next(SelectKindActivity.class);
        click(select, R.id.tv_confirm);
        assertEquals("您还没有选择一级职业类型", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(select).getNextStartedActivity());

        openFirstKindDialog(select);
        // The second first-level row, then the first row of each lower level, gives ids 2, 21 and
        // 211.
        pickKinds(1, 0, 0);
        click(select, R.id.tv_confirm);

        // On a first run, confirming starts MainActivity instead of returning a result.
        assertEquals(MainActivity.class.getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());
        assertEquals("2", ExamApplication.getFirstKindId());
        assertEquals("21", ExamApplication.getSecondKindId());
        assertEquals("211", ExamApplication.getNowKindId());
        waitForRequest("setJobCategory", "idJobCategory", "211");
    }

    @Test
    public void practiceThatCannotLoadSaysNetworkError() throws Exception {
        System.setProperty(OkGo.BASE_URL_PROPERTY, "http://127.0.0.1:1");
        ExamApplication.setNowKindId("111");
        PracticeActivity practice = Robolectric.buildActivity(PracticeActivity.class).setup().get();

        // A failed question load shows a toast and leaves the pager without an adapter.
        waitUntil(() -> "网络错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(((ViewPager) practice.findViewById(R.id.view_pager)).getAdapter());
    }
}
