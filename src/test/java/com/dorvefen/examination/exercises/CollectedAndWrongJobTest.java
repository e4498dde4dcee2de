package com.dorvefen.examination.exercises;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvefen.examination.ExamApplication;
import com.dorvefen.examination.JobTestBase;
import com.dorvefen.examination.R;
import com.dorvefen.examination.exercises.me.MeFragment;
import com.dorvefen.examination.exercises.practice.PracticeActivity;
import com.dorvefen.examination.exercises.set.CollectionActivity;
import com.dorvefen.examination.exercises.set.CollectionDetailActivity;
import com.dorvefen.examination.exercises.set.ErrorActivity;
import com.dorvefen.examination.exercises.set.ErrorDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CollectedAndWrongJobTest extends JobTestBase {

    private static final String Q1 = "火灾分类中，A类火灾是指（ ）。"; // single choice, answer A
    private static final String Q2 = "我国的火警报警电话是（ ）。"; // single choice, answer B
    private static final String Q6 = "扑救带电的电气设备火灾，可以选用（ ）。"; // multiple choice, answer A,C
    private static final String Q7 = "发现火灾后应立即拨打119报警。"; // true/false, answer 1

    private MainActivity main;
    private View me;

    private void startMain() {
        ExamApplication.setNowKindId("111");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void openMeTab() throws InterruptedException {
        Thread.sleep(600); // the me tab takes a click only when the last accepted one is 500 ms old
        click(main, R.id.ll_me);
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MeFragment) {
                me = fragment.getView();
            }
        }
    }

    private static <T extends Activity> T open(Activity from, View view, Class<T> cls) {
        click(view);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Waits for the list screen's refresh to end and lays its rows out. */
    private static RecyclerView loaded(Activity list) throws Exception {
        SmartRefreshLayout refresh = list.findViewById(R.id.refreshLayout);
        waitUntil(() -> !refresh.isRefreshing());
        return laidOut(list.findViewById(R.id.recyclerView));
    }

    private static <V extends View> V laidOut(V view) {
        view.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        return view;
    }

    private static View item(RecyclerView list, int position) {
        return laidOut(list).findViewHolderForAdapterPosition(position).itemView;
    }

    private static View row(RecyclerView list, int position, int id) {
        return item(list, position).findViewById(id);
    }

    private static View rowOf(RecyclerView list, String question) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (question.equals(text(row(list, i, R.id.tv_name)))) {
                return row(list, i, R.id.ll_collection);
            }
        }
        fail(question + " is not listed");
        return null;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private static int image(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The practice page shown now. */
    private static View page(PracticeActivity practice) {
        ViewPager pager = (ViewPager) practice.findViewById(R.id.view_pager);
        return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    private PracticeActivity openPractice() throws Exception {
        click(main, R.id.ll_practice);
        PracticeActivity practice = open(main, main.findViewById(R.id.ll_start_practice), PracticeActivity.class);
        waitUntil(() -> !practice.getQuestionList().isEmpty());
        laidOut(practice.findViewById(R.id.view_pager));
        return practice;
    }

    private void waitForRequest(String name, String idQuestion) throws Exception {
        waitUntil(() -> server.lastRequest(name) != null && idQuestion.equals(server.lastRequest(name).get("idQuestion")));
    }

    @Test
    public void questionsCollectedInPracticeAreListedWithTheirTimesAndCanBeUncollected() throws Exception {
        startMain();
        openMeTab();
        CollectionActivity empty = open(main, me.findViewById(R.id.ll_collection), CollectionActivity.class);
        RecyclerView list = loaded(empty);
        View emptyView = item(list, 0);
        assertEquals("暂无数据，点击刷新", text(emptyView));
        assertTrue(emptyView.isShown());
        Map<String, String> firstLoad = server.lastRequest("getQuestion");
        assertEquals("1", firstLoad.get("isCollection"));
        click(emptyView);
        loaded(empty);
        assertNotSame(firstLoad, server.lastRequest("getQuestion"));

        long before = System.currentTimeMillis() / 1000;
        PracticeActivity practice = openPractice();
        click(page(practice).findViewById(R.id.ll_collection));
        waitForRequest("setCollection", "1101");
        click(page(practice).findViewById(R.id.ll_next_question));
        click(page(practice).findViewById(R.id.ll_collection));
        waitForRequest("setCollection", "1102");
        long after = System.currentTimeMillis() / 1000;

        openMeTab();
        CollectionActivity collection = open(main, me.findViewById(R.id.ll_collection), CollectionActivity.class);
        list = loaded(collection);
        assertEquals(2, list.getAdapter().getItemCount());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (String question : new String[]{Q1, Q2}) {
            long time = format.parse(text(rowOf(list, question).findViewById(R.id.tv_time))).getTime() / 1000;
            assertTrue(time >= before && time <= after);
        }

        CollectionDetailActivity detail = open(collection, rowOf(list, Q2), CollectionDetailActivity.class);
        assertEquals("B", text(detail.findViewById(R.id.tv_correct_anwser)));
        RecyclerView options = (RecyclerView) detail.findViewById(R.id.rv_single_select);
        assertEquals(R.mipmap.anwser_select_right, background(row(options, 1, R.id.tv_select)));
        assertEquals("取消收藏", text(detail.findViewById(R.id.tv_collection)));
        click(detail, R.id.ll_collection);
        waitUntil(() -> "2".equals(server.lastRequest("setCollection").get("action")));
        assertEquals("1102", server.lastRequest("setCollection").get("idQuestion"));
        detail.onBackPressed();

        ((SmartRefreshLayout) collection.findViewById(R.id.refreshLayout)).autoRefresh();
        list = loaded(collection);
        assertEquals(1, list.getAdapter().getItemCount());
        rowOf(list, Q1);
    }

    @Test
    public void questionsAnsweredWronglyInPracticeShowBothAnswersAndCanBeCollected() throws Exception {
        startMain();
        PracticeActivity practice = openPractice();
        click(row(page(practice).findViewById(R.id.rv_single_select), 1, R.id.tv_select)); // B, not A
        waitForRequest("setQuestionWrong", "1101");
        for (int i = 0; i < 5; i++) {
            click(page(practice).findViewById(R.id.ll_next_question));
        }
        RecyclerView many = page(practice).findViewById(R.id.rv_many_select);
        click(row(many, 0, R.id.tv_select)); // A and B, not A and C
        click(row(many, 1, R.id.tv_select));
        click(page(practice).findViewById(R.id.tv_submit));
        waitForRequest("setQuestionWrong", "1106");
        click(page(practice).findViewById(R.id.ll_next_question));
        click(page(practice).findViewById(R.id.ll_error)); // false, not true
        waitForRequest("setQuestionWrong", "1107");

        openMeTab();
        ErrorActivity errors = open(main, me.findViewById(R.id.ll_error), ErrorActivity.class);
        RecyclerView list = loaded(errors);
        assertEquals(3, list.getAdapter().getItemCount());

        ErrorDetailActivity single = open(errors, rowOf(list, Q1), ErrorDetailActivity.class);
        assertEquals("A", text(single.findViewById(R.id.tv_correct_anwser)));
        assertEquals("B", text(single.findViewById(R.id.tv_myanwser)));
        RecyclerView options = (RecyclerView) single.findViewById(R.id.rv_single_select);
        assertEquals(R.mipmap.anwser_select_right, background(row(options, 0, R.id.tv_select)));
        assertEquals(R.mipmap.anwser_select_error, background(row(options, 1, R.id.tv_select)));

        ErrorDetailActivity multiple = open(errors, rowOf(list, Q6), ErrorDetailActivity.class);
        assertEquals("A,C", text(multiple.findViewById(R.id.tv_correct_anwser)));
        assertEquals("A,B", text(multiple.findViewById(R.id.tv_myanwser)));
        options = (RecyclerView) multiple.findViewById(R.id.rv_many_select);
        assertEquals(R.mipmap.anwser_select_right, background(row(options, 0, R.id.tv_select)));
        assertEquals(R.mipmap.anwser_select_error, background(row(options, 1, R.id.tv_select)));
        assertEquals(R.mipmap.anwser_select_miss, background(row(options, 2, R.id.tv_select)));
        assertEquals(R.drawable.anwser_bg_no_select, background(row(options, 3, R.id.tv_select)));

        ErrorDetailActivity judge = open(errors, rowOf(list, Q7), ErrorDetailActivity.class);
        assertEquals(View.GONE, judge.findViewById(R.id.tv_correct_anwser).getVisibility());
        assertEquals(R.mipmap.right_blue, image(judge, R.id.iv_correct_anwser));
        assertEquals(R.mipmap.error_red, image(judge, R.id.iv_myanwser));

        click(multiple, R.id.ll_collection);
        waitForRequest("setCollection", "1106");
        assertEquals("取消收藏", text(multiple.findViewById(R.id.tv_collection)));
        CollectionActivity collection = open(main, me.findViewById(R.id.ll_collection), CollectionActivity.class);
        list = loaded(collection);
        assertEquals(1, list.getAdapter().getItemCount());
        rowOf(list, Q6);
    }
}
