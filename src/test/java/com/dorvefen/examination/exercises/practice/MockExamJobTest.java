/*
 * Covers the mock exam. Without a category, the intro shows the server's message and closes. In
 * the full run a user registers, confirms category 111, answers eight questions with two left
 * undone and submits through the answer sheet. The test then checks the report, the wrong-question
 * and answer viewers, and the exam record that reopens the saved report. Two more tests cover a
 * report that failed to load and the arithmetic of TestActivity.countResult on parsed beans.
 */
package com.dorvefen.examination.exercises.practice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorvefen.examination.ExamApplication;
import com.dorvefen.examination.JobTestBase;
import com.dorvefen.examination.R;
import com.dorvefen.examination.bean.ExamListBean.DataBean.QuestionsBean;
import com.dorvefen.examination.exercises.MainActivity;
import com.dorvefen.examination.exercises.login.ResetKindActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MockExamJobTest extends JobTestBase {
    /**
     * This class's own number, used only to register the user in the full run.
     */
    private static final String PHONE = "13800001111";

    @Test
    public void withNoCategoryChosenTheIntroShowsTheServersMessageAndCloses() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.getSupportFragmentManager().findFragmentById(R.id.fl_main).getView().findViewById(R.id.ll_mock_exam));
        ExamDetailActivity intro = next(ExamDetailActivity.class);

        // The intro closes by itself; waiting for isFinishing first ensures the latest toast is
        // the server's message.
        waitUntil(intro::isFinishing);
        assertEquals("请先选择职业分类", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mockExamFromThePracticeTabToItsReportAnswersAndRecord() throws Exception {
        registerThroughTheApp(PHONE, "secret1");
        chooseCategory111();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.getSupportFragmentManager().findFragmentById(R.id.fl_main).getView().findViewById(R.id.ll_mock_exam));
        ExamDetailActivity intro = next(ExamDetailActivity.class);
        // The intro fills its fields after its request answers, so the title is awaited before the
        // other fields are read.
        waitUntil(() -> text(intro, R.id.tv_title).equals("初级"));
        assertEquals("100分", text(intro, R.id.tv_total_score));
        assertEquals("60分钟", text(intro, R.id.tv_time));
        assertEquals("0", text(intro, R.id.tv_count));
        assertEquals("单选题、多选题、判断题", text(intro, R.id.tv_type));
        assertTrue(text(intro, R.id.tv_anwser).endsWith("满分100分。"));
        assertTrue(text(intro, R.id.tv_intro).startsWith("模拟考试从所选职业分类的题库出题"));

        click(intro, R.id.tv_start_exam);
        assertTrue(intro.isFinishing());
        TestActivity test = next(TestActivity.class);
        ViewPager pager = (ViewPager) test.findViewById(R.id.view_pager);
        waitUntil(() -> pager.getAdapter() != null);
        assertEquals("交卷", text(test, R.id.tv_right));
        // A single-choice tap advances the pager by itself, whether the answer is right or wrong.
        click(row(page(pager).findViewById(R.id.rv_single_select), 0, R.id.tv_select)); // 1: A, right
        assertEquals(1, pager.getCurrentItem());
        click(row(page(pager).findViewById(R.id.rv_single_select), 0, R.id.tv_select)); // 2: A, the answer is B
        assertEquals(2, pager.getCurrentItem());
        // Questions 3 and 4 (indexes 2 and 3) are skipped by jumping through answer-sheet cell 4,
        // which also dismisses the sheet.
        Dialog sheet = openAnswerSheet(pager); // 3 and 4 stay undone
        click(row(sheet.findViewById(R.id.rv_answer_sheet), 4, R.id.tv_number));
        assertEquals(4, pager.getCurrentItem());
        assertFalse(sheet.isShowing());
        // Options are picked in the order C, A, B, but they are compared as the set A,B,C, so
        // question 5 counts as right.
        for (int option : new int[]{2, 0, 1}) { // 5: C, A, B = A,B,C, right
            click(row(page(pager).findViewById(R.id.rv_many_select), option, R.id.tv_select));
        }
        click(page(pager).findViewById(R.id.tv_submit));
        assertEquals(5, pager.getCurrentItem());
        click(row(page(pager).findViewById(R.id.rv_many_select), 0, R.id.tv_select)); // 6: A of A,C, wrong
        click(page(pager).findViewById(R.id.tv_submit));
        // A wrong multiple-choice submit stays on the page, unlike the right one at index 4, so an
        // explicit next tap is needed.
        assertEquals(5, pager.getCurrentItem());
        click(page(pager).findViewById(R.id.ll_next_question));
        click(page(pager).findViewById(R.id.ll_right)); // 7: true, right
        assertEquals(7, pager.getCurrentItem());
        click(page(pager).findViewById(R.id.ll_right)); // 8: true, the answer is false

        sheet = openAnswerSheet(pager);
        RecyclerView cells = sheet.findViewById(R.id.rv_answer_sheet);
        for (int i = 0; i < 8; i++) {
            // Only indexes 2 and 3 were skipped; every other cell must show the done shape.
            int done = i == 2 || i == 3 ? R.drawable.shape_answer_sheet_undo : R.drawable.shape_answer_sheet_done;
            assertEquals("cell " + i, done, background(row(cells, i, R.id.tv_number)));
        }
        click(sheet.findViewById(R.id.tv_submit_exam));
        assertTrue(test.isFinishing());
        TestReportActivity report = next(TestReportActivity.class);
        // Worked score: 3 of 8 questions are right (1, 5 and 7), and 3*100/8 = 37.5 truncates to
        // 37. The others are 3 wrong (2, 6, 8) and 2 undone.
        assertReport(report, "37", 3, 3, 2);
        waitUntil(() -> server.lastRequest("setExaminationResult") != null);
        assertEquals("37", server.lastRequest("setExaminationResult").get("score"));

        click(report, R.id.ll_see_error);
        QuestionResultActivity wrong = next(QuestionResultActivity.class);
        assertEquals("查看错题", text(wrong, R.id.tv_title));
        // Exactly the wrong questions appear, in exam order; the undone ones, 1103 and 1104, are
        // left out.
        assertEquals(Arrays.asList("1102", "1106", "1108"), ids(wrong.getQuestionList()));
        View firstWrong = page((ViewPager) wrong.findViewById(R.id.view_pager));
        assertEquals("A", text(firstWrong, R.id.tv_myanwser));
        assertEquals("B", text(firstWrong, R.id.tv_correct_anwser));
        click(report, R.id.tv_look_anwser);
        QuestionResultActivity answers = next(QuestionResultActivity.class);
        assertEquals("查看答案", text(answers, R.id.tv_title));
        assertEquals(Arrays.asList("1101", "1102", "1103", "1104", "1105", "1106", "1107", "1108"), ids(answers.getQuestionList()));
        List<String> mine = new ArrayList<>();
        for (QuestionsBean question : answers.getQuestionList()) {
            mine.add(question.getMyAnswers());
        }
        // Undone questions keep "", the C,A,B picks are stored as "A,B,C", and true is stored as
        // "1".
        assertEquals(Arrays.asList("A", "A", "", "", "A,B,C", "A", "1", "1"), mine);

        click(openMeTab(main).getView().findViewById(R.id.ll_test_list));
        ExamRecordActivity records = next(ExamRecordActivity.class);
        RecyclerView list = (RecyclerView) records.findViewById(R.id.rv_exam_record);
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("37分", text(row(list, 0, R.id.tv_score)));
        click(row(list, 0, R.id.ll_exam_record));
        TestReportActivity saved = next(TestReportActivity.class);
        // The record opens the report with enter_type "2", which loads the saved result instead of
        // computing it, so the score is awaited.
        assertEquals("2", saved.getIntent().getStringExtra("enter_type"));
        waitUntil(() -> text(saved, R.id.tv_my_score).equals("37"));
        assertReport(saved, "37", 3, 3, 2);
    }

    @Test
    public void aReportThatCouldNotLoadOpensNoAnswers() throws Exception {
        // The report request goes to a refused port, so nothing loads. Both buttons must then
        // start no activity.
        System.setProperty(OkGo.BASE_URL_PROPERTY, "http://127.0.0.1:1");
        Intent intent = new Intent().putExtra("enter_type", "2").putExtra("exam_id", "1000");
        TestReportActivity report = Robolectric.buildActivity(TestReportActivity.class, intent).setup().get();
        waitUntil(() -> "网络错误".equals(ShadowToast.getTextOfLatestToast()));

        click(report, R.id.ll_see_error);
        click(report, R.id.tv_look_anwser);
        assertNull(shadowOf(report).getNextStartedActivity());
    }

    @Test
    public void countingComparesMultipleChoiceAsSetsAndScoresRightTimes100OverAll() {
        List<QuestionsBean> questions = new Gson().fromJson("["
                + "{answers:'A,C',isComplete:true,myAnswers:'C,A'},"
                + "{answers:'A,C',isComplete:true,myAnswers:'A'},"
                + "{answers:'A,C',isComplete:true,myAnswers:'A,C,D'},"
                + "{answers:'B',isComplete:true,myAnswers:'B'},"
                + "{answers:'1',isComplete:true,myAnswers:'0'},"
                + "{answers:'A,B,C'}]", new TypeToken<List<QuestionsBean>>() {
        }.getType());
        // Worked case, with the result read as right, wrong, undone, score. C,A against A,C and B
        // against B are right (2). A, A,C,D and 0 against 1 are wrong (3). The last question has
        // no isComplete, so it is undone (1). The score is 2*100/6 = 33. An empty list gives all
        // zeros.
        assertArrayEquals(new int[]{2, 3, 1, 33}, TestActivity.countResult(questions));
        assertArrayEquals(new int[]{0, 0, 0, 0}, TestActivity.countResult(Collections.emptyList()));
    }

    /** Confirms 消防 / 消防设施操作员 / 初级 (category 111) in the app's category screen, which tells the server. */
    private void chooseCategory111() throws Exception {
        // All three category levels are set before the screen is built; confirming then sends
        // setJobCategory, which the wait checks.
        ExamApplication.setFirstKindId("1");
        ExamApplication.setSecondKindId("11");
        ExamApplication.setNowKindId("111");
        ResetKindActivity kind = Robolectric.buildActivity(ResetKindActivity.class).setup().get();
        waitUntil(() -> text(kind, R.id.tv_three_kind_name).equals("初级"));
        click(kind, R.id.tv_confirm);
        waitUntil(() -> server.lastRequest("setJobCategory") != null);
    }

    private static Dialog openAnswerSheet(ViewPager pager) {
        // The answer-sheet button sits on the current page, so the sheet is opened from whichever
        // question is showing.
        click(page(pager).findViewById(R.id.tv_anwser_sheet));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        return sheet;
    }

    private static List<String> ids(List<QuestionsBean> questions) {
        List<String> ids = new ArrayList<>();
        for (QuestionsBean question : questions) {
            ids.add(question.getIdQuestion());
        }
        return ids;
    }

    private static void assertReport(TestReportActivity report, String score, int right, int wrong, int undone) {
        assertEquals(score, text(report, R.id.tv_my_score));
        // The count labels wrap each number in parentheses after the fixed right, wrong and undone
        // prefixes.
        assertEquals("做对(" + right + ")", text(report, R.id.tv_correct_number));
        assertEquals("做错(" + wrong + ")", text(report, R.id.tv_error_number));
        assertEquals("未做(" + undone + ")", text(report, R.id.tv_nodo_number));
    }
}
