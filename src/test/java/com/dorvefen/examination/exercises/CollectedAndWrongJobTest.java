/*
 * Runs the collected-questions and wrong-questions screens end to end under Robolectric. Each test
 * starts the main screen with category 111 and collects or wrongly answers questions in the
 * practice screen. It then opens the list from the me tab and checks the rows, paging and detail
 * screens. The list helpers wait for the SmartRefreshLayout to stop refreshing or loading, and
 * only then measure the RecyclerView, because view holders exist only for laid-out rows. Requests
 * are checked through the parameters the test server recorded for each action.
 */
package com.dorvefen.examination.exercises;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.MeasureSpec;

import com.dorvefen.examination.ExamApplication;
import com.dorvefen.examination.JobTestBase;
import com.dorvefen.examination.R;
import com.dorvefen.examination.exercises.practice.PracticeActivity;
import com.dorvefen.examination.exercises.set.CollectionActivity;
import com.dorvefen.examination.exercises.set.CollectionDetailActivity;
import com.dorvefen.examination.exercises.set.ErrorActivity;
import com.dorvefen.examination.exercises.set.ErrorDetailActivity;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CollectedAndWrongJobTest extends JobTestBase {

    /**
     * Rows are found by these question texts through their tv_name, because the tests never assert
     * row order. The trailing answers are the ones the clicks and detail assertions below rely on.
     */
    private static final String Q1 = "火灾分类中，A类火灾是指（ ）。"; // single choice, answer A
    private static final String Q2 = "我国的火警报警电话是（ ）。"; // single choice, answer B
    private static final String Q6 = "扑救带电的电气设备火灾，可以选用（ ）。"; // multiple choice, answer A,C
    private static final String Q7 = "发现火灾后应立即拨打119报警。"; // true/false, answer 1

    /**
     * Set by startMain. The me tab and the practice tab are both opened on this one instance, so
     * every list screen follows from its clicks.
     */
    private MainActivity main;

    private void startMain() {
        // The category is set before the activity is built, so it is already in place during the
        // activity's setup.
        ExamApplication.setNowKindId("111");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Waits for the list screen's refresh to end and lays its rows out. */
    private static RecyclerView loaded(Activity list) throws Exception {
        SmartRefreshLayout refresh = list.findViewById(R.id.refreshLayout);
        // Refreshing ends once the list's request has answered; reading rows earlier would see the
        // adapter's previous contents.
        waitUntil(() -> !refresh.isRefreshing());
        return laidOut(list.findViewById(R.id.recyclerView));
    }

    private static <V extends View> V laidOut(V view) {
        // The width is a fixed 1080 and the height is at most 1920, so only rows that fit that
        // height get view holders. For rows below it, findViewHolderForAdapterPosition returns
        // null.
        view.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        return view;
    }

    private static View item(RecyclerView list, int position) {
        // The list is laid out again first so that the adapter's latest items have holders. A
        // position that is not laid out gives a null holder and a NullPointerException.
        return laidOut(list).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Scans every adapter position and returns the clickable ll_collection of the first row whose
     * tv_name equals the question.
     */
    private static View rowOf(RecyclerView list, String question) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (question.equals(text(row(list, i, R.id.tv_name)))) {
                return row(list, i, R.id.ll_collection);
            }
        }
        // fail throws, so the null return only satisfies the compiler and is never reached.
        fail(question + " is not listed");
        return null;
    }

    /** Loads the list's next page and waits for the answer. */
    private static void loadMore(Activity list) throws Exception {
        SmartRefreshLayout refresh = list.findViewById(R.id.refreshLayout);
        // autoLoadMore starts the next-page request, and isLoading stays true until it has
        // answered or failed.
        refresh.autoLoadMore();
        waitUntil(() -> !refresh.isLoading());
    }

    /** The practice page shown now. */
    private static View page(PracticeActivity practice) {
        // The cast selects the ViewPager overload of page.
        return page((ViewPager) practice.findViewById(R.id.view_pager));
    }

    private PracticeActivity openPractice() throws Exception {
        click(main, R.id.ll_practice);
        click(main.findViewById(R.id.ll_start_practice));
        PracticeActivity practice = next(PracticeActivity.class);
        // The pager has nothing to show until the question list arrives. Laying it out afterwards
        // creates the first page, so findViewById on it works.
        waitUntil(() -> !practice.getQuestionList().isEmpty());
        laidOut(practice.findViewById(R.id.view_pager));
        return practice;
    }

    @Test
    public void questionsCollectedInPracticeAreListedWithTheirTimesAndCanBeUncollected() throws Exception {
        startMain();
        View me = openMeTab(main).getView();
        click(me.findViewById(R.id.ll_collection));
        CollectionActivity empty = next(CollectionActivity.class);
        RecyclerView list = loaded(empty);
        // With no collections, the adapter holds a single row at position 0, the empty view,
        // rather than zero items.
        View emptyView = item(list, 0);
        assertEquals("暂无数据，点击刷新", text(emptyView));
        assertTrue(emptyView.isShown());
        Map<String, String> firstLoad = server.lastRequest("getQuestion");
        // isCollection "1" is what marks this getQuestion request as the collection list rather
        // than another question query.
        assertEquals("1", firstLoad.get("isCollection"));
        click(emptyView);
        loaded(empty);
        // assertNotSame compares map identity, so this proves a new request was recorded, not that
        // its parameters changed.
        assertNotSame(firstLoad, server.lastRequest("getQuestion"));

        // Seconds are used because tv_time shows no milliseconds. Both bounds are truncated, so a
        // collection stamped in the same second as after still passes the <= check.
        long before = System.currentTimeMillis() / 1000;
        PracticeActivity practice = openPractice();
        click(page(practice).findViewById(R.id.ll_collection));
        // Each collection waits for its own setCollection request, so the two collections reach
        // the server one after the other, 1101 then 1102.
        waitForRequest("setCollection", "idQuestion", "1101");
        click(page(practice).findViewById(R.id.ll_next_question));
        click(page(practice).findViewById(R.id.ll_collection));
        waitForRequest("setCollection", "idQuestion", "1102");
        long after = System.currentTimeMillis() / 1000;

        me = openMeTab(main).getView();
        click(me.findViewById(R.id.ll_collection));
        CollectionActivity collection = next(CollectionActivity.class);
        list = loaded(collection);
        assertEquals(2, list.getAdapter().getItemCount());
        // Page 2 answers with no items, so the count must stay 2: an empty page neither clears nor
        // duplicates the rows.
        loadMore(collection); // page 2 is empty
        assertEquals("2", server.lastRequest("getQuestion").get("page"));
        assertEquals(2, list.getAdapter().getItemCount());
        // The pattern must match tv_time exactly; otherwise parse throws ParseException and the
        // test fails. Both sides use the default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (String question : new String[]{Q1, Q2}) {
            long time = format.parse(text(rowOf(list, question), R.id.tv_time)).getTime() / 1000;
            assertTrue(time >= before && time <= after);
        }

        click(rowOf(list, Q2));
        CollectionDetailActivity detail = next(CollectionDetailActivity.class);
        // Q2's answer is B, so option index 1 must carry the right-answer mark.
        assertEquals("B", text(detail, R.id.tv_correct_anwser));
        RecyclerView options = (RecyclerView) detail.findViewById(R.id.rv_single_select);
        assertEquals(R.mipmap.anwser_select_right, background(row(options, 1, R.id.tv_select)));
        assertEquals("取消收藏", text(detail, R.id.tv_collection));
        click(detail, R.id.ll_collection);
        // action "2" is the uncollect action, and the next line confirms that it targeted 1102
        // (Q2).
        waitForRequest("setCollection", "action", "2");
        assertEquals("1102", server.lastRequest("setCollection").get("idQuestion"));
        detail.onBackPressed();

        ((SmartRefreshLayout) collection.findViewById(R.id.refreshLayout)).autoRefresh();
        list = loaded(collection);
        assertEquals(1, list.getAdapter().getItemCount());
        click(rowOf(list, Q1));
        click(next(CollectionDetailActivity.class), R.id.ll_collection);
        waitForRequest("setCollection", "idQuestion", "1101");
        ((SmartRefreshLayout) collection.findViewById(R.id.refreshLayout)).autoRefresh();
        // Once Q1 is uncollected too, the list falls back to the single empty-view row.
        assertEquals("暂无数据，点击刷新", text(item(loaded(collection), 0)));
    }

    @Test
    public void questionsAnsweredWronglyInPracticeShowBothAnswersAndCanBeCollected() throws Exception {
        startMain();
        PracticeActivity practice = openPractice();
        // Q1's answer is A, so tapping option index 1 (B) records 1101 as wrong.
        click(row(page(practice).findViewById(R.id.rv_single_select), 1, R.id.tv_select)); // B, not A
        waitForRequest("setQuestionWrong", "idQuestion", "1101");
        // Five next-question taps move from question 1 to question 6, which is Q6 with id 1106.
        for (int i = 0; i < 5; i++) {
            click(page(practice).findViewById(R.id.ll_next_question));
        }
        RecyclerView many = page(practice).findViewById(R.id.rv_many_select);
        click(row(many, 0, R.id.tv_select)); // A and B, not A and C
        click(row(many, 1, R.id.tv_select));
        // Multiple choice is only judged after tv_submit is tapped; the option taps alone send
        // nothing.
        click(page(practice).findViewById(R.id.tv_submit));
        waitForRequest("setQuestionWrong", "idQuestion", "1106");
        click(page(practice).findViewById(R.id.ll_next_question));
        click(page(practice).findViewById(R.id.ll_error)); // false, not true
        waitForRequest("setQuestionWrong", "idQuestion", "1107");

        View me = openMeTab(main).getView();
        click(me.findViewById(R.id.ll_error));
        ErrorActivity errors = next(ErrorActivity.class);
        RecyclerView list = loaded(errors);
        // Three wrong answers were recorded, 1101, 1106 and 1107, so the first page holds three
        // rows.
        assertEquals(3, list.getAdapter().getItemCount());
        String serverUrl = System.getProperty(OkGo.BASE_URL_PROPERTY);
        // Port 1 on the loopback address refuses connections, so the load-more request fails
        // without reaching the test server.
        System.setProperty(OkGo.BASE_URL_PROPERTY, "http://127.0.0.1:1");
        loadMore(errors); // fails: page 2 is asked for again
        System.setProperty(OkGo.BASE_URL_PROPERTY, serverUrl);
        loadMore(errors);
        // The retried request still asks for page 2, which shows that the failed attempt did not
        // advance the page counter.
        assertEquals("2", server.lastRequest("getQuestion").get("page"));

        click(rowOf(list, Q1));
        ErrorDetailActivity single = next(ErrorDetailActivity.class);
        assertEquals("A", text(single, R.id.tv_correct_anwser));
        assertEquals("B", text(single, R.id.tv_myanwser));
        RecyclerView options = (RecyclerView) single.findViewById(R.id.rv_single_select);
        assertEquals(R.mipmap.anwser_select_right, background(row(options, 0, R.id.tv_select)));
        // The single-choice detail marks the right option A and the chosen wrong option B
        // separately.
        assertEquals(R.mipmap.anwser_select_error, background(row(options, 1, R.id.tv_select)));

        click(rowOf(list, Q6));
        ErrorDetailActivity multiple = next(ErrorDetailActivity.class);
        assertEquals("A,C", text(multiple, R.id.tv_correct_anwser));
        assertEquals("A,B", text(multiple, R.id.tv_myanwser));
        options = (RecyclerView) multiple.findViewById(R.id.rv_many_select);
        // Worked case: the answer is A,C and the choice was A,B. So A is right, B is an error, C
        // is missed, and D keeps the plain unselected background.
        assertEquals(R.mipmap.anwser_select_right, background(row(options, 0, R.id.tv_select)));
        assertEquals(R.mipmap.anwser_select_error, background(row(options, 1, R.id.tv_select)));
        assertEquals(R.mipmap.anwser_select_miss, background(row(options, 2, R.id.tv_select)));
        assertEquals(R.drawable.anwser_bg_no_select, background(row(options, 3, R.id.tv_select)));

        click(rowOf(list, Q7));
        ErrorDetailActivity judge = next(ErrorDetailActivity.class);
        // The true/false detail hides the lettered answer and shows icons instead: right_blue for
        // the correct answer and error_red for the false that was given.
        assertEquals(View.GONE, judge.findViewById(R.id.tv_correct_anwser).getVisibility());
        assertEquals(R.mipmap.right_blue, image(judge, R.id.iv_correct_anwser));
        assertEquals(R.mipmap.error_red, image(judge, R.id.iv_myanwser));

        // Collecting works from a wrong-question detail too. The me view from earlier opens the
        // collection list, and rowOf fails unless its only row is Q6.
        click(multiple, R.id.ll_collection);
        waitForRequest("setCollection", "idQuestion", "1106");
        assertEquals("取消收藏", text(multiple, R.id.tv_collection));
        click(me.findViewById(R.id.ll_collection));
        CollectionActivity collection = next(CollectionActivity.class);
        list = loaded(collection);
        assertEquals(1, list.getAdapter().getItemCount());
        rowOf(list, Q6);
    }
}
