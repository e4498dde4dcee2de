/*
 * Shows one practice question inside a parent pager and lets the user answer it. Single-choice
 * questions (type "1") use a row of option letters, multiple-choice questions (type "2") toggle
 * letters and then use submit, and true/false questions (type "3") use two fixed buttons. All
 * answer state lives on the question bean at questionPosition in PracticeActivity's list, and
 * every handler first changes that bean and then calls initQues to redraw the page from it. Once
 * an answer is fixed, the question is reported as done; a correct answer then asks the activity
 * for the next page, and a wrong one is reported and the page stays to show the explanation. The
 * favourite toggle flips the bean at once and puts it back if the server call fails.
 */
package com.dorvefen.examination.exercises.practice;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvefen.examination.ExamApplication;
import com.dorvefen.examination.R;
import com.dorvefen.examination.base.BaseFragment;
import com.dorvefen.examination.bean.MsgBean;
import com.dorvefen.examination.bean.PracticeListBean;
import com.dorvefen.examination.http.MyHttpUtils;
import com.dorvefen.examination.http.MyHttpUtilsInterface;
import com.dorvefen.examination.utils.GlideUtil;
import com.dorvefen.examination.utils.GsonUtil;
import com.dorvefen.examination.utils.RxToast;
import com.dorvefen.examination.utils.SystemUtil;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Fragment for one question page. Apart from questionPosition it keeps no answer state of its own,
 * so anything that must outlive the view is written to the beans returned by the activity's
 * getQuestionList.
 */
public class PracticePaperNoAnswerDetailFragment extends BaseFragment {
    
    /**
     * Bundle key under which newInstance stores, and onViewCreated reads, the question's index in
     * the activity's list.
     */
    private static final String TAG_PARENT_POSITION = "ParentPosition";
    
    @BindView(R.id.tv_question_type_name)
    TextView tvQuestionTypeName;
    @BindView(R.id.ll_collection)
    LinearLayout llCollection;
    @BindView(R.id.rv_single_select)
    RecyclerView rvSingleSelect;
    @BindView(R.id.tv_single_select_question_name)
    TextView tvSingleSelectQuestionName;
    @BindView(R.id.iv_single)
    ImageView ivSingle;
    @BindView(R.id.ll_single)
    LinearLayout llSingle;
    @BindView(R.id.rv_many_select)
    RecyclerView rvManySelect;
    @BindView(R.id.tv_many_select_question_name)
    TextView tvManySelectQuestionName;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.iv_many)
    ImageView ivMany;
    @BindView(R.id.ll_many)
    LinearLayout llMany;
    @BindView(R.id.tv_judge_select_question_name)
    TextView tvJudgeSelectQuestionName;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.iv_error)
    ImageView ivError;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_judge)
    ImageView ivJudge;
    @BindView(R.id.ll_judge)
    LinearLayout llJudge;
    @BindView(R.id.tv_correct_anwser)
    TextView tvCorrectAnwser;
    @BindView(R.id.iv_correct_anwser)
    ImageView ivCorrectAnwser;
    @BindView(R.id.tv_myanwser)
    TextView tvMyanwser;
    @BindView(R.id.iv_myanwser)
    ImageView ivMyanwser;
    @BindView(R.id.tv_analysis)
    TextView tvAnalysis;
    @BindView(R.id.ll_anwser)
    LinearLayout llAnwser;
    @BindView(R.id.ll_fore_question)
    LinearLayout llForeQuestion;
    @BindView(R.id.ll_next_question)
    LinearLayout llNextQuestion;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.rv_single_select_question_anwser)
    RecyclerView rvSingleSelectQuestionAnwser;
    @BindView(R.id.rv_many_select_question_anwser)
    RecyclerView rvManySelectQuestionAnwser;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    Unbinder unbinder;
    
    /**
     * Letter buttons for single choice; initRvView creates this only when the question's type is
     * "1", so it stays null for other types.
     */
    private SingleSelectListAdapter singleSelectListAdapter;
    /**
     * Letter buttons for multiple choice; initRvView creates this only for type "2", so it stays
     * null otherwise.
     */
    private ManySelectListAdapter manySelectListAdapter;
    
    /**
     * 实例化Fragment并且携带父Viewpager当前位置数据
     *
     * @return fragment
     */
    public static PracticePaperNoAnswerDetailFragment newInstance(int parentPosition) {
        // Passing the index through the arguments Bundle lets the framework rebuild the fragment
        // with the same value when it recreates it.
        Bundle bundle = new Bundle();
        bundle.putInt(TAG_PARENT_POSITION, parentPosition);
        PracticePaperNoAnswerDetailFragment fragment = new PracticePaperNoAnswerDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    
    /**
     * 列表当前position对应的列表
     */
    private List<PracticeListBean.DataBean> questionList = null;
    /**
     * 父Viewpager当前位置
     */
    private int questionPosition;
    
    @Override
    protected int initLayout() {
        return R.layout.fragment_viewpager_practice_paper_no_answer_layout;
    }
    
    @Override
    protected void initData(Context context) {
        
    }
    
    @Override
    protected void initView(View view) {
        
    }
    
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Relies on newInstance having set the arguments; the index must lie inside the activity's
        // question list for every get(questionPosition) below.
        questionPosition = getArguments().getInt(TAG_PARENT_POSITION);
        // This field is only used for the emptiness check; the rest of the code calls
        // getQuestionList on the activity again at each access.
        questionList =((PracticeActivity)getActivity()).getQuestionList();
        // Setup runs only for a non-null, non-empty list; otherwise the page is left unfilled and
        // only scrolled.
        if (questionList != null && !questionList.isEmpty()) {
    
            initRvList();

            Log.e("638464654","-0-" + questionList.size());
    
            // initRvView must run before initQues, because initQues calls notifyDataSetChanged on
            // the adapters that initRvView creates, and those are null until then.
            initRvView();
            initQues();

        }
        // Puts the outer NestedScrollView back at the top so the page starts at the question text.
        scrollView.scrollTo(0, 0);
    }
    
    /**
     * Option text list (key, content and image) for type "1"; null for other types.
     */
    private SingleAnwserListAdapter singleAnwserListAdapter;
    /**
     * Option text list for type "2"; null for other types.
     */
    private ManyAnwserListAdapter manyAnwserListAdapter;
    
    /**
     * Builds the two option lists for the current question's type: a vertical list showing each
     * option's key, text and image, and a one-row grid of tappable letters. Both adapters wrap the
     * same options list, so notifying both after a state change redraws text and letters together.
     * Types other than "1" and "2" get no lists, because true/false answers go through the fixed
     * buttons in onViewClicked.
     */
    private void initRvView() {
    
        if(((PracticeActivity)getActivity()).getQuestionList().get(questionPosition).getType().equals(String.valueOf(1))){
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            linearLayoutManager.setSmoothScrollbarEnabled(true);
            linearLayoutManager.setAutoMeasureEnabled(true);
            rvSingleSelectQuestionAnwser
                    .setLayoutManager(linearLayoutManager);
            // Nested scrolling is off so the list lays out at full height inside the
            // NestedScrollView and the whole page scrolls as one.
            rvSingleSelectQuestionAnwser.setNestedScrollingEnabled(false);
        
            singleAnwserListAdapter = new SingleAnwserListAdapter(R.layout.item_rv_single_anwser,
                    ((PracticeActivity)getActivity()).getQuestionList().get(questionPosition).getOptions());
            rvSingleSelectQuestionAnwser.setAdapter(singleAnwserListAdapter);
        
            // The span count equals the number of options, so every letter sits on a single row;
            // four options give four columns. At least one option is needed, since
            // GridLayoutManager needs a span count of one or more.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),
                    ((PracticeActivity)getActivity()).getQuestionList().get(questionPosition).getOptions().size());
            gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            gridLayoutManager.setSmoothScrollbarEnabled(true);
            gridLayoutManager.setAutoMeasureEnabled(true);
            rvSingleSelect
                    .setLayoutManager(gridLayoutManager);
            rvSingleSelect.setNestedScrollingEnabled(false);
        
            singleSelectListAdapter = new SingleSelectListAdapter(R.layout.item_rv_single_select,
                    ((PracticeActivity)getActivity()).getQuestionList().get(questionPosition).getOptions());
            rvSingleSelect.setAdapter(singleSelectListAdapter);
            // A single-choice tap is final: the bean is marked complete and takes the option's key
            // as myAnswers and its idOption as mySelectAnwserId.
            singleSelectListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    PracticeListBean.DataBean.OptionsBean item = (PracticeListBean.DataBean.OptionsBean) adapter.getItem(position);
                
                    ((PracticeActivity)getActivity()).getQuestionList().get(questionPosition).isComplete = true;
                    ((PracticeActivity)getActivity()).getQuestionList().get(questionPosition).myAnswers = item.getAnswerKey();
                    ((PracticeActivity)getActivity()).getQuestionList().get(questionPosition).mySelectAnwserId = item.getIdOption();
                
                    // Redraws before the network calls so the result colours show at once. It must
                    // follow the bean updates, because initQues and the letter adapter read them.
                    initQues();
    
                    // Done is reported for every answer. A correct option (isIsRight == 1) then
                    // moves straight to the next page; a wrong one is reported with the chosen key
                    // from myAnswers, and the page stays to show the answer panel.
                    setDoneQuestion();
                    if (item.isIsRight() == 1) {
                        enterNextQuestion();
                    } else {
                        setErrorQuestion();
                    }
                }
            });
        
        
        }else  if(((PracticeActivity)getActivity()).getQuestionList().get(questionPosition).getType().equals(String.valueOf(2))){
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            linearLayoutManager.setSmoothScrollbarEnabled(true);
            linearLayoutManager.setAutoMeasureEnabled(true);
            rvManySelectQuestionAnwser
                    .setLayoutManager(linearLayoutManager);
            rvManySelectQuestionAnwser.setNestedScrollingEnabled(false);
        
            manyAnwserListAdapter = new ManyAnwserListAdapter(R.layout.item_rv_single_anwser,
                    ((PracticeActivity)getActivity()).getQuestionList().get(questionPosition).getOptions());
            rvManySelectQuestionAnwser.setAdapter(manyAnwserListAdapter);
        
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),
                    ((PracticeActivity)getActivity()).getQuestionList().get(questionPosition).getOptions().size());
            gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            gridLayoutManager.setSmoothScrollbarEnabled(true);
            gridLayoutManager.setAutoMeasureEnabled(true);
            rvManySelect
                    .setLayoutManager(gridLayoutManager);
            rvManySelect.setNestedScrollingEnabled(false);
        
            manySelectListAdapter = new ManySelectListAdapter(R.layout.item_rv_single_select,
                    ((PracticeActivity)getActivity()).getQuestionList().get(questionPosition).getOptions());
            rvManySelect.setAdapter(manySelectListAdapter);
            // Multiple-choice taps only toggle the option in two parallel strings and redraw.
            // Nothing is marked complete here; that happens in the tv_submit branch of
            // onViewClicked.
            manySelectListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    PracticeListBean.DataBean.OptionsBean item = (PracticeListBean.DataBean.OptionsBean) adapter.getItem(position);
                    // mySelectAnwserId holds the chosen option ids joined with "-". For example,
                    // with "12-15", a tap on id 15 builds ["12","15"], removes 15 and stores "12";
                    // a later tap on id 20 stores "12-20".
                    String mySelectAnwserId = ((PracticeActivity)getActivity()).getQuestionList().get(questionPosition).getMySelectAnwserId();
                    // An empty string means nothing is chosen yet, so the tapped id becomes the
                    // whole value.
                    if(TextUtils.isEmpty(mySelectAnwserId)){
                        ((PracticeActivity)getActivity()).getQuestionList().get(questionPosition).mySelectAnwserId = item.getIdOption();
                    }else {
                        ArrayList<String> anwsers = new ArrayList<>();
                        // A value without "-" is a single id and goes in as one item.
                        if(mySelectAnwserId.contains("-")){
                            String[] splits = mySelectAnwserId.split("-");
                            for(String anwserId : splits){
                                anwsers.add(anwserId);
                            }
                        }else {
                            anwsers.add(mySelectAnwserId);
                        }
                        // Removing an id that is present and adding one that is missing makes each
                        // tap a toggle; ArrayList.remove(Object) drops only the first match.
                        if(anwsers.contains(item.getIdOption())){
                            anwsers.remove(item.getIdOption());
                        }else {
                            anwsers.add(item.getIdOption());
                        }
    
                        // If the toggle removed the last id, the list is empty and the field
                        // becomes "", so the next tap takes the empty branch above.
                        if(anwsers.size()>0){
                            String myselect = anwsers.get(0);
                            for(int i=1;i<anwsers.size();i++){
                                myselect = myselect + "-" +  anwsers.get(i);
                            }
                            ((PracticeActivity)getActivity()).getQuestionList().get(questionPosition).mySelectAnwserId = myselect;
            
                        }else {
                            ((PracticeActivity)getActivity()).getQuestionList().get(questionPosition).mySelectAnwserId = "";
                        }
        
        
                    }
    
                    // myAnswers holds the chosen option keys joined with ",", kept in step with
                    // the id string by the same toggle rule.
                    String myAnswers = ((PracticeActivity)getActivity()).getQuestionList().get(questionPosition).getMyAnswers();
                    if(TextUtils.isEmpty(myAnswers)){
                        ((PracticeActivity)getActivity()).getQuestionList().get(questionPosition).myAnswers = item.getAnswerKey();
                    }else {
                        ArrayList<String> anwsers = new ArrayList<>();
                        if(myAnswers.contains(",")){
                            String[] splits = myAnswers.split(",");
                            for(String anwserKey : splits){
                                anwsers.add(anwserKey);
                            }
                        }else {
                            anwsers.add(myAnswers);
                        }
                        if(anwsers.contains(item.getAnswerKey())){
                            anwsers.remove(item.getAnswerKey());
                        }else {
                            anwsers.add(item.getAnswerKey());
                        }
    
                        if(anwsers.size()>0){
                            // Sorting by hash code makes the stored order depend only on which
                            // keys are chosen, not on tap order. For one-letter keys the hash is
                            // the character code, so "A" (65) sorts before "C" (67), and taps on
                            // C, then A, then B store "A,B,C".
                            anwsers.sort(Comparator.comparing(String::hashCode));
                            String myselect = anwsers.get(0);
                            for(int i=1;i<anwsers.size();i++){
                                myselect = myselect + "," +  anwsers.get(i);
                            }
                            ((PracticeActivity)getActivity()).getQuestionList().get(questionPosition).myAnswers = myselect;
        
                        }else {
                            ((PracticeActivity)getActivity()).getQuestionList().get(questionPosition).myAnswers = "";
                        }
        
        
                    }
                
                    Log.e("92486437345","-1-" + GsonUtil.toJson(((PracticeActivity)getActivity()).getQuestionList().get(questionPosition)));
                
                    // Redraws so the letter grid shows the new selection marks from
                    // mySelectAnwserId.
                    initQues();
                }
            });
        
        
        }
        
        
    
    
        
        
    }
    
    /**
     * Reports a wrong answer. It sends the user token (only when logged in with a non-empty
     * token), the device identifier, the question id and the wrong answer text from myAnswers, so
     * the bean must be updated before this is called. The reply is logged and parsed, and neither
     * branch changes any state. A network failure only shows a toast.
     */
    private void setErrorQuestion() {
        HttpHeaders httpHeaders = new HttpHeaders();
        HashMap<String, Object> params = new HashMap<>();
        if (ExamApplication.getUserInfo() != null && !TextUtils.isEmpty(ExamApplication.getUserInfo().getToken())) {
            params.put("token", ExamApplication.getUserInfo().getToken());
        }
        // "uuid" carries the value from SystemUtil.getIMEI and is sent whether or not a token is
        // present.
        params.put("uuid", SystemUtil.getIMEI(getActivity()));
        params.put("idQuestion", ((PracticeActivity)getActivity()).getQuestionList().get(questionPosition).getIdQuestion());
        params.put("answersWrong", ((PracticeActivity)getActivity()).getQuestionList().get(questionPosition).getMyAnswers());
        
        MyHttpUtils myHttpUtils = new MyHttpUtils(getActivity());
        Log.e("3894153456415","-1-" + "https://exam-api.example/app/setQuestionWrong");
        // Uses the same cache key string as setDoneQuestion and setCollectionQuestion.
        myHttpUtils.doPost("https://exam-api.example/app/setQuestionWrong", httpHeaders, params, "cachePostSetQuestionDone", new MyHttpUtilsInterface() {
            @Override
            public void onStart(Request request) {

            }
            
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("3894153456415","-2-" + response.body());
                MsgBean msgBean = GsonUtil.fromJson(response.body(), MsgBean.class);
                if (msgBean.getState().equals(String.valueOf(1001))) {
                
                } else {
                
                }
            }
            
            @Override
            public void onError(Response<String> response) {
                Log.e("3894153456415","-3-" + response.body());
                // A failure only shows a toast; the bean keeps the recorded answer either way.
                RxToast.info("网络错误");

            }
            
            @Override
            public void onAfter() {
            }
        });
    }
    
    /**
     * Redraws the whole page from the current bean: the favourite button, which of the three
     * question blocks is visible, the question text and image, the option highlights, and, once
     * isComplete is true, the answer panel with the correct answer, the user's answer and the
     * analysis. It depends only on the bean, so each handler just changes the bean and calls it
     * again. A type other than "1", "2" or "3" matches no case and leaves the blocks as they were.
     */
    private void initQues() {
        Log.e("92486437345","-2-" + GsonUtil.toJson(((PracticeActivity)getActivity()).getQuestionList().get(questionPosition)));
        // isCollection "1" means the question is favourited: the button gets the main-colour
        // background and offers to cancel. Any other value gets the grey background and offers to
        // add.
        if (((PracticeActivity)getActivity()).getQuestionList().get(questionPosition).getIsCollection().equals(String.valueOf(1))) {
            llCollection.setBackgroundResource(R.drawable.shape_bg_main19);
            tvCollection.setText("取消收藏");
        } else {
            llCollection.setBackgroundResource(R.drawable.shape_bg_gray19);
            tvCollection.setText("收藏");
        }
    
        switch (((PracticeActivity)getActivity()).getQuestionList().get(questionPosition).getType()) {
            case "1":
                tvQuestionTypeName.setText("单选题");
                llSingle.setVisibility(View.VISIBLE);
                llMany.setVisibility(View.GONE);
                llJudge.setVisibility(View.GONE);
                // Single and multiple choice show both answers as text; the answer icon views are
                // used only by true/false.
                tvCorrectAnwser.setVisibility(View.VISIBLE);
                tvMyanwser.setVisibility(View.VISIBLE);
                ivCorrectAnwser.setVisibility(View.GONE);
                ivMyanwser.setVisibility(View.GONE);
    
                tvSingleSelectQuestionName.setText(((PracticeActivity)getActivity()).getQuestionList().get(questionPosition).getQuestion());
                // The question image is shown only when the bean has a non-empty URL; otherwise
                // the view is hidden.
                if (!TextUtils.isEmpty(((PracticeActivity)getActivity()).getQuestionList().get(questionPosition).getImgUrl())) {
                    ivSingle.setVisibility(View.VISIBLE);
                    GlideUtil.ImageLoad(getActivity(), ((PracticeActivity)getActivity()).getQuestionList().get(questionPosition).getImgUrl(), ivSingle);
                } else {
                    ivSingle.setVisibility(View.GONE);
                }
    
    
    
    
    
                // Both adapters read isComplete and mySelectAnwserId in convert, so they must be
                // refreshed whenever these change. They are non-null here only because initRvView
                // built them for type "1".
                singleAnwserListAdapter.notifyDataSetChanged();
                singleSelectListAdapter.notifyDataSetChanged();
    
                // Until the question is answered, the whole answer panel is hidden.
                if (((PracticeActivity)getActivity()).getQuestionList().get(questionPosition).getIsComplete()) {
                    llAnwser.setVisibility(View.VISIBLE);
                    tvCorrectAnwser.setText(((PracticeActivity)getActivity()).getQuestionList().get(questionPosition).getAnswers());
    
    
                    tvAnalysis.setText(((PracticeActivity)getActivity()).getQuestionList().get(questionPosition).getAnalysis());
    
                    Log.e("812564165","-1-" + ((PracticeActivity)getActivity()).getQuestionList().get(questionPosition).getMyAnswers());
                    Log.e("812564165","-2-" + ((PracticeActivity)getActivity()).getQuestionList().get(questionPosition).getAnswers());
                
    
    
                    // Single choice is judged by plain string equality between the chosen key and
                    // getAnswers. For example, myAnswers "B" against answers "B" is drawn in the
                    // main colour, while "C" against "B" uses the other colour.
                    if (((PracticeActivity)getActivity()).getQuestionList().get(questionPosition).getMyAnswers().equals(((PracticeActivity)getActivity()).getQuestionList().get(questionPosition).getAnswers())) {
                        tvMyanwser.setText(((PracticeActivity)getActivity()).getQuestionList().get(questionPosition).getMyAnswers());
                        tvMyanwser.setTextColor(getResources().getColor(R.color.app_main_color));
                    } else {
                        tvMyanwser.setText(((PracticeActivity)getActivity()).getQuestionList().get(questionPosition).getMyAnswers());
                        tvMyanwser.setTextColor(getResources().getColor(R.color.text_color_orign));
                    }
                } else {
                    llAnwser.setVisibility(View.GONE);
                }
                break;
            case "2":
    
                Log.e("92486437345","-3-" + GsonUtil.toJson(((PracticeActivity)getActivity()).getQuestionList().get(questionPosition)));
    
                tvQuestionTypeName.setText("多选题");
                llSingle.setVisibility(View.GONE);
                llMany.setVisibility(View.VISIBLE);
                llJudge.setVisibility(View.GONE);
                tvCorrectAnwser.setVisibility(View.VISIBLE);
                tvMyanwser.setVisibility(View.VISIBLE);
                ivCorrectAnwser.setVisibility(View.GONE);
                ivMyanwser.setVisibility(View.GONE);
                tvManySelectQuestionName.setText(((PracticeActivity)getActivity()).getQuestionList().get(questionPosition).getQuestion());
                if (!TextUtils.isEmpty(((PracticeActivity)getActivity()).getQuestionList().get(questionPosition).getImgUrl())) {
                    ivMany.setVisibility(View.VISIBLE);
                    GlideUtil.ImageLoad(getActivity(), ((PracticeActivity)getActivity()).getQuestionList().get(questionPosition).getImgUrl(), ivMany);
                } else {
                    ivMany.setVisibility(View.GONE);
                }
    
    
    
    
                // Same refresh as for single choice; these adapters exist only because initRvView
                // built them for type "2".
                manyAnwserListAdapter.notifyDataSetChanged();
                manySelectListAdapter.notifyDataSetChanged();
    
                if (((PracticeActivity)getActivity()).getQuestionList().get(questionPosition).getIsComplete()) {
                    llAnwser.setVisibility(View.VISIBLE);
                    tvCorrectAnwser.setText(((PracticeActivity)getActivity()).getQuestionList().get(questionPosition).getAnswers());
                    tvAnalysis.setText(((PracticeActivity)getActivity()).getQuestionList().get(questionPosition).getAnalysis());
    
                    // For multiple choice, the correct and chosen keys are split on "," and
                    // compared after sorting by hasSameItems, so "C,A" against "A,C" still counts
                    // as a match.
                    ArrayList<String> giveKeys = new ArrayList<>();
                    ArrayList<String> myGiveKeys = new ArrayList<>();
    
                    String anwsers = ((PracticeActivity)getActivity()).getQuestionList().get(questionPosition).getAnswers();
                    String myAnwsers = ((PracticeActivity)getActivity()).getQuestionList().get(questionPosition).getMyAnswers();
    
                    String[] keys = anwsers.split(",");
                    String[] myKeys = myAnwsers.split(",");
                    for (String choice : keys) {
                        giveKeys.add(choice);
                    }
                    for (String choice : myKeys) {
                        myGiveKeys.add(choice);
                    }
    
                    boolean equalList = hasSameItems(giveKeys, myGiveKeys);
                    if (equalList) {
                        tvMyanwser.setText(((PracticeActivity)getActivity()).getQuestionList().get(questionPosition).getMyAnswers());
                        tvMyanwser.setTextColor(getResources().getColor(R.color.app_main_color));
                    } else {
                        tvMyanwser.setText(((PracticeActivity)getActivity()).getQuestionList().get(questionPosition).getMyAnswers());
                        tvMyanwser.setTextColor(getResources().getColor(R.color.text_color_orign));
                    }
    
                } else {
                    llAnwser.setVisibility(View.GONE);
                }
    
                break;
            case "3":
                tvQuestionTypeName.setText("判断题");
                llSingle.setVisibility(View.GONE);
                llMany.setVisibility(View.GONE);
                llJudge.setVisibility(View.VISIBLE);
                // True/false shows icons instead of text for both the correct answer and the
                // user's answer.
                tvCorrectAnwser.setVisibility(View.GONE);
                tvMyanwser.setVisibility(View.GONE);
                ivCorrectAnwser.setVisibility(View.VISIBLE);
                ivMyanwser.setVisibility(View.VISIBLE);
    
    
    
                tvJudgeSelectQuestionName.setText(((PracticeActivity)getActivity()).getQuestionList().get(questionPosition).getQuestion());
                if (!TextUtils.isEmpty(((PracticeActivity)getActivity()).getQuestionList().get(questionPosition).getImgUrl())) {
                    ivJudge.setVisibility(View.VISIBLE);
                    GlideUtil.ImageLoad(getActivity(), ((PracticeActivity)getActivity()).getQuestionList().get(questionPosition).getImgUrl(), ivJudge);
                } else {
                    ivJudge.setVisibility(View.GONE);
                }
    
                if (((PracticeActivity)getActivity()).getQuestionList().get(questionPosition).getIsComplete()) {
                    llAnwser.setVisibility(View.VISIBLE);
                    tvAnalysis.setText(((PracticeActivity)getActivity()).getQuestionList().get(questionPosition).getAnalysis());
                
                    // Answers "1" means the right option is correct (the right button records "1",
                    // the error button "0"). The correct side is always drawn selected; the other
                    // side is drawn unselected when the user matched, or marked false when the
                    // user picked it. For example, answers "1" with myAnswers "0" gives a selected
                    // right button, an error button marked false and a red error icon for the
                    // user's answer.
                    if (((PracticeActivity)getActivity()).getQuestionList().get(questionPosition).getAnswers().equals(String.valueOf(1))) {
                        llRight.setBackgroundResource(R.drawable.shape_bg_judge_select);
                        ivRight.setImageResource(R.mipmap.right_white);
                        ivCorrectAnwser.setImageResource(R.mipmap.right_blue);
                        if (((PracticeActivity)getActivity()).getQuestionList().get(questionPosition).getMyAnswers().equals(((PracticeActivity)getActivity()).getQuestionList().get(questionPosition).getAnswers())) {
                            llError.setBackgroundResource(R.drawable.shape_bg_judge_unselect);
                            ivError.setImageResource(R.mipmap.error_gray);
                            ivMyanwser.setImageResource(R.mipmap.right_blue);
                        } else {
                            llError.setBackgroundResource(R.drawable.shape_bg_judge_select_false);
                            ivError.setImageResource(R.mipmap.error_white);
                            ivMyanwser.setImageResource(R.mipmap.error_red);
                        }
                    } else {
                        // Mirror case for any answer other than "1": the error side is the correct
                        // one and the right side is drawn unselected or marked false.
                        llError.setBackgroundResource(R.drawable.shape_bg_judge_select);
                        ivError.setImageResource(R.mipmap.error_white);
                        ivCorrectAnwser.setImageResource(R.mipmap.error_blue);
                        if (((PracticeActivity)getActivity()).getQuestionList().get(questionPosition).getMyAnswers().equals(((PracticeActivity)getActivity()).getQuestionList().get(questionPosition).getAnswers())) {
                            llRight.setBackgroundResource(R.drawable.shape_bg_judge_unselect);
                            ivRight.setImageResource(R.mipmap.right_gray);
                            ivMyanwser.setImageResource(R.mipmap.error_blue);
                        } else {
                            llRight.setBackgroundResource(R.drawable.shape_bg_judge_select_false);
                            ivRight.setImageResource(R.mipmap.right_white);
                            ivMyanwser.setImageResource(R.mipmap.right_red);
                        }
                    }
                
                } else {
                    llAnwser.setVisibility(View.GONE);
                }
                
                break;
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; the favourite callback checks getView() before redrawing,
        // because it may finish after this point.
        unbinder.unbind();
    }
    
    /**
     * One handler for all the fixed buttons, dispatched by view id.
     */
    @OnClick({R.id.ll_collection, R.id.ll_error, R.id.ll_right, R.id.tv_submit, R.id.ll_fore_question, R.id.ll_next_question})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_collection:
                // Flips the flag locally at once and sends action "2" to remove or "1" to add;
                // setCollectionQuestion puts the flag back if the server refuses or the call
                // fails.
                if (((PracticeActivity)getActivity()).getQuestionList().get(questionPosition).getIsCollection().equals(String.valueOf(1))) {
                    ((PracticeActivity)getActivity()).getQuestionList().get(questionPosition).isCollection = "0";
                    setCollectionQuestion("2");
                } else {
                    ((PracticeActivity)getActivity()).getQuestionList().get(questionPosition).isCollection = "1";
                    setCollectionQuestion("1");
                }
                initQues();
                break;
            case R.id.ll_error:
    
                // an answered question keeps its answer
                if (((PracticeActivity)getActivity()).getQuestionList().get(questionPosition).getIsComplete()) {
                    break;
                }
                ((PracticeActivity)getActivity()).getQuestionList().get(questionPosition).isComplete = true;
                ((PracticeActivity)getActivity()).getQuestionList().get(questionPosition).mySelectAnwserId = "0";
                ((PracticeActivity)getActivity()).getQuestionList().get(questionPosition).myAnswers = "0";
    
                // The error button records "0" in both answer fields. As with a single-choice tap,
                // the page is redrawn first, then done is reported, then the page advances if the
                // correct answer is "0" or reports the wrong answer.
                initQues();
    
    
                setDoneQuestion();
                // For true/false, correctness is a string match between the button's value and
                // getAnswers.
                if (((PracticeActivity)getActivity()).getQuestionList().get(questionPosition).getAnswers().equals("0")) {
                    enterNextQuestion();
                } else {
                    setErrorQuestion();
                }
    
                break;
            case R.id.ll_right:
    
                // an answered question keeps its answer
                if (((PracticeActivity)getActivity()).getQuestionList().get(questionPosition).getIsComplete()) {
                    break;
                }
                ((PracticeActivity)getActivity()).getQuestionList().get(questionPosition).isComplete = true;
                ((PracticeActivity)getActivity()).getQuestionList().get(questionPosition).mySelectAnwserId = "1";
                ((PracticeActivity)getActivity()).getQuestionList().get(questionPosition).myAnswers = "1";
    
    
                // Same flow for the right button, whose value is "1".
                initQues();
    
                setDoneQuestion();
                if (((PracticeActivity)getActivity()).getQuestionList().get(questionPosition).getAnswers().equals("1")) {
                    enterNextQuestion();
                } else {
                    setErrorQuestion();
                }
    
                break;
            // Submit marks the multiple-choice question complete, then judges the chosen option
            // ids against the ids of every option with isIsRight == 1.
            case R.id.tv_submit:
    
                ((PracticeActivity)getActivity()).getQuestionList().get(questionPosition).isComplete = true;
                String mySelectAnwserId = ((PracticeActivity)getActivity()).getQuestionList().get(questionPosition).getMySelectAnwserId();
                ArrayList<String> anwsers = new ArrayList<>();
                // Uses the same "-" split as the toggle handler; "12-20" gives ["12","20"].
                if(mySelectAnwserId.contains("-")){
                    String[] splits = mySelectAnwserId.split("-");
                    for(String anwserId : splits){
                        anwsers.add(anwserId);
                    }
                }else {
                    anwsers.add(mySelectAnwserId);
                }
    
    
                // rightans follows the options' list order; hasSameItems sorts both lists, so
                // order does not affect the result.
                ArrayList<String> rightans = new ArrayList<>();
                for(PracticeListBean.DataBean.OptionsBean optionsBean :((PracticeActivity)getActivity()).getQuestionList().get(questionPosition).getOptions() ){
                    if(optionsBean.isIsRight() == 1){
                        rightans.add(optionsBean.getIdOption());
                    }
                }
                // Redraws before reporting so the letter grid switches at once to the right, miss
                // and error colours.
                initQues();
    
                setDoneQuestion();
                // A matching set moves to the next page; otherwise the wrong answer is reported
                // using myAnswers.
                if (hasSameItems(anwsers, rightans)) {
                    enterNextQuestion();
                } else {
                    setErrorQuestion();
                }
                
                break;
            // Paging in both directions is handled by PracticeActivity.
            case R.id.ll_fore_question:
                enterForeQuestion();
                break;
            case R.id.ll_next_question:
                enterNextQuestion();
                break;
        }
    }
    
    /**
     * Sends the favourite change for the current question with action "1" (add) or "2" (remove),
     * as chosen by the ll_collection branch after it has already flipped isCollection. On a reply
     * whose state is not 1001, or on a network error, it shows a toast and sets isCollection back
     * to its value before the tap: action "1" restores "0", and action "2" restores "1".
     */
    private void setCollectionQuestion(final String action) {
        // The bean is captured once, so the callbacks revert the same object the request was sent
        // for.
        final PracticeListBean.DataBean question = ((PracticeActivity)getActivity()).getQuestionList().get(questionPosition);
        HttpHeaders httpHeaders = new HttpHeaders();
        HashMap<String, Object> params = new HashMap<>();
        if (ExamApplication.getUserInfo() != null && !TextUtils.isEmpty(ExamApplication.getUserInfo().getToken())) {
            params.put("token", ExamApplication.getUserInfo().getToken());
        }
        params.put("uuid", SystemUtil.getIMEI(getActivity()));
        params.put("idQuestion", ((PracticeActivity)getActivity()).getQuestionList().get(questionPosition).getIdQuestion());
        params.put("action", action);
        MyHttpUtils myHttpUtils = new MyHttpUtils(getActivity());
        Log.e("63129453451","-0-" + params.keySet());
        Log.e("63129453451","-1-" + "https://exam-api.example/app/setCollection");
        myHttpUtils.doPost("https://exam-api.example/app/setCollection", httpHeaders, params, "cachePostSetQuestionDone", new MyHttpUtilsInterface() {
            @Override
            public void onStart(Request request) {

            }
            
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("63129453451","-2-" + response.body());
                MsgBean msgBean = GsonUtil.fromJson(response.body(), MsgBean.class);
                if (msgBean.getState().equals(String.valueOf(1001))) {
                
                } else {
                    RxToast.info(msgBean.getMsg());
                    question.isCollection = "1".equals(action) ? "0" : "1";
                    // The reply can arrive after onDestroyView. The bean is still reverted, but
                    // the redraw is skipped when there is no view, since the bound views are then
                    // released.
                    if (getView() != null) {
                        initQues();
                    }
                }
            }
            
            @Override
            public void onError(Response<String> response) {
                Log.e("63129453451","-3-" + response.body());
                RxToast.info("网络错误");
                question.isCollection = "1".equals(action) ? "0" : "1";
                if (getView() != null) {
                    initQues();
                }

            }
            
            @Override
            public void onAfter() {
            }
        });
    }
    
    /**
     * Marks the current question as done on the server, sending the token (when present), the
     * device identifier and the question id. It is called once for each fixed answer, before the
     * page decides between moving on and reporting a wrong answer. The reply is only logged and
     * parsed, and a network failure shows a toast without undoing the local answer.
     */
    private void setDoneQuestion() {
        HttpHeaders httpHeaders = new HttpHeaders();
        HashMap<String, Object> params = new HashMap<>();
        if (ExamApplication.getUserInfo() != null && !TextUtils.isEmpty(ExamApplication.getUserInfo().getToken())) {
            params.put("token", ExamApplication.getUserInfo().getToken());
        }
        params.put("uuid", SystemUtil.getIMEI(getActivity()));
        params.put("idQuestion", ((PracticeActivity)getActivity()).getQuestionList().get(questionPosition).getIdQuestion());
    
        MyHttpUtils myHttpUtils = new MyHttpUtils(getActivity());
        Log.e("87481351654165","-1-" + "https://exam-api.example/app/setQuestionDone");
        myHttpUtils.doPost("https://exam-api.example/app/setQuestionDone", httpHeaders, params, "cachePostSetQuestionDone", new MyHttpUtilsInterface() {
        
            @Override
            public void onStart(Request request) {
            
            }
        
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("87481351654165","-2-" + response.body());
                MsgBean msgBean = GsonUtil.fromJson(response.body(), MsgBean.class);
                if (msgBean.getState().equals(String.valueOf(1001))) {
                
                } else {
                
                }
            }
        
            @Override
            public void onError(Response<String> response) {
                Log.e("87481351654165","-3-" + response.body());
                RxToast.info("网络错误");

            }
        
            @Override
            public void onAfter() {
            }
        });
    }
    
    private void enterForeQuestion() {
        ((PracticeActivity)getActivity()).goForeQuestion();
    }
    
    /**
     * Called both by the next button and after a correct answer, so a correct answer moves the
     * pager on without further input.
     */
    private void enterNextQuestion() {
        ((PracticeActivity)getActivity()).goNextQuestion();
    }
    
    /**
     * Compares two key or id lists regardless of order by sorting both in place by String.hashCode
     * and comparing their toString forms; both arguments are reordered as a side effect. For
     * example, ["C","A"] and ["A","C"] both become "[A, C]" and match, while ["A"] against
     * ["A","C"] gives "[A]" and "[A, C]" and fails. Duplicates count, so ["A","A"] does not match
     * ["A"].
     */
    private static boolean hasSameItems(List<String> list1, List<String> list2) {
        list1.sort(Comparator.comparing(String::hashCode));
        list2.sort(Comparator.comparing(String::hashCode));
        return list1.toString().equals(list2.toString());
    }
    
    private void initRvList() {
    }
    
    /**
     * 详情列表adapter
     */
    private PracticePaperNoAnswerFragmentDetailAdapter detailsAdapter;
    
    /**
     * Text list of options for single choice. Each row shows the key, the 、 separator and the
     * content, so key "A" with content "2" becomes "A、2", plus the option image when it has a URL.
     */
    class SingleAnwserListAdapter extends BaseQuickAdapter<PracticeListBean.DataBean.OptionsBean, BaseViewHolder> {
        
        public SingleAnwserListAdapter(@LayoutRes int layoutResId, @Nullable List<PracticeListBean.DataBean.OptionsBean> data) {
            super(layoutResId, data);
        }
        
        @Override
        protected void convert(BaseViewHolder helper, PracticeListBean.DataBean.OptionsBean item) {
            helper.setText(R.id.tv_anwser, item.getAnswerKey()+"、" + item.getContent());
    
            ImageView ivAnwser = helper.getView(R.id.iv_anwser);
            if (!TextUtils.isEmpty(item.getImgUrl())) {
                ivAnwser.setVisibility(View.VISIBLE);
                GlideUtil.ImageLoad(getActivity(), item.getImgUrl(), ivAnwser);
            } else {
                ivAnwser.setVisibility(View.GONE);
            }
        }
    }
    
    /**
     * Text list of options for multiple choice. It renders exactly as the single-choice list and
     * reads no answer state, so a redraw changes nothing here.
     */
    class ManyAnwserListAdapter extends BaseQuickAdapter<PracticeListBean.DataBean.OptionsBean, BaseViewHolder> {
        
        public ManyAnwserListAdapter(@LayoutRes int layoutResId, @Nullable List<PracticeListBean.DataBean.OptionsBean> data) {
            super(layoutResId, data);
        }
        
        @Override
        protected void convert(BaseViewHolder helper, PracticeListBean.DataBean.OptionsBean item) {
            helper.setText(R.id.tv_anwser, item.getAnswerKey()+"、" + item.getContent());
    
            ImageView ivAnwser = helper.getView(R.id.iv_anwser);
            if (!TextUtils.isEmpty(item.getImgUrl())) {
                ivAnwser.setVisibility(View.VISIBLE);
                GlideUtil.ImageLoad(getActivity(), item.getImgUrl(), ivAnwser);
            } else {
                ivAnwser.setVisibility(View.GONE);
            }
            
        }
    }
    
    /**
     * Letter buttons for single choice. Once the question is complete, the letters are disabled,
     * the right option is always drawn as right, the chosen wrong option (matched by idOption
     * against mySelectAnwserId) as error, and the rest plain. Before that, every letter is enabled
     * and plain.
     */
    class SingleSelectListAdapter extends BaseQuickAdapter<PracticeListBean.DataBean.OptionsBean, BaseViewHolder> {
        
        public SingleSelectListAdapter(@LayoutRes int layoutResId, @Nullable List<PracticeListBean.DataBean.OptionsBean> data) {
            super(layoutResId, data);
        }
        
        @Override
        protected void convert(BaseViewHolder helper, PracticeListBean.DataBean.OptionsBean item) {
            TextView tvSelect = helper.getView(R.id.tv_select);
            tvSelect.setText(item.getAnswerKey());
            if (((PracticeActivity)getActivity()).getQuestionList().get(questionPosition).getIsComplete()) {
                tvSelect.setEnabled(false);
                if (item.isIsRight() == 1) {
                    tvSelect.setTextColor(getResources().getColor(R.color.white));
                    tvSelect.setBackgroundResource(R.mipmap.anwser_select_right);
                } else {
                    if (item.getIdOption().equals(((PracticeActivity)getActivity()).getQuestionList().get(questionPosition).getMySelectAnwserId()) ) {
                        tvSelect.setTextColor(getResources().getColor(R.color.white));
                        tvSelect.setBackgroundResource(R.mipmap.anwser_select_error);
                    }else {
                        tvSelect.setTextColor(getResources().getColor(R.color.text_color_4d));
                        tvSelect.setBackgroundResource(R.drawable.anwser_bg_no_select);
                    }
                }
            } else {
                tvSelect.setEnabled(true);
                tvSelect.setTextColor(getResources().getColor(R.color.text_color_4d));
                tvSelect.setBackgroundResource(R.drawable.anwser_bg_no_select);
            }
    
            // Registers tv_select for the adapter's child-click callback, which is what the
            // onItemChildClick handler in initRvView receives.
            helper.addOnClickListener(R.id.tv_select);
        }
    }
    /**
     * Letter buttons for multiple choice. After submit, an option that is right and chosen shows
     * right, right but not chosen shows miss, wrong and chosen shows error, and any other shows
     * plain. Before submit, chosen letters use the anwser_select_right background as the selection
     * mark, so a picked letter looks the same as a correct one.
     */
    class ManySelectListAdapter extends BaseQuickAdapter<PracticeListBean.DataBean.OptionsBean, BaseViewHolder> {
        
        public ManySelectListAdapter(@LayoutRes int layoutResId, @Nullable List<PracticeListBean.DataBean.OptionsBean> data) {
            super(layoutResId, data);
        }
        
        @Override
        protected void convert(BaseViewHolder helper, PracticeListBean.DataBean.OptionsBean item) {
            TextView tvSelect = helper.getView(R.id.tv_select);
            tvSelect.setText(item.getAnswerKey());
            
            if (((PracticeActivity)getActivity()).getQuestionList().get(questionPosition).getIsComplete()) {
                tvSelect.setEnabled(false);
                String mySelectAnwserId = ((PracticeActivity)getActivity()).getQuestionList().get(questionPosition).getMySelectAnwserId();
                ArrayList<String> arrayList = new ArrayList<>();
                // Same "-" split of the chosen ids as in the toggle handler, so a single id
                // without "-" becomes a one-item list.
                if(mySelectAnwserId.contains("-")){
                    String[] splits = mySelectAnwserId.split("-");
                    for(String temp :splits){
                        arrayList.add(temp);
                    }
                }else {
                    arrayList.add(mySelectAnwserId);
                }
                if(item.isIsRight() == 1){
                    if(arrayList.contains(item.getIdOption())){
                        tvSelect.setTextColor(getResources().getColor(R.color.white));
                        tvSelect.setBackgroundResource(R.mipmap.anwser_select_right);
                    }else {
                        tvSelect.setTextColor(getResources().getColor(R.color.text_color_1a));
                        tvSelect.setBackgroundResource(R.mipmap.anwser_select_miss);
                    }
                }else {
                    if (arrayList.contains(item.getIdOption())) {
                        tvSelect.setTextColor(getResources().getColor(R.color.white));
                        tvSelect.setBackgroundResource(R.mipmap.anwser_select_error);
                    }else {
                        tvSelect.setTextColor(getResources().getColor(R.color.text_color_4d));
                        tvSelect.setBackgroundResource(R.drawable.anwser_bg_no_select);
                    }
                }
            } else {
                tvSelect.setEnabled(true);
                
                String mySelectAnwserId = ((PracticeActivity)getActivity()).getQuestionList().get(questionPosition).getMySelectAnwserId();
    
                // An empty selection means no letter is highlighted.
                if(TextUtils.isEmpty(mySelectAnwserId)){
                    tvSelect.setTextColor(getResources().getColor(R.color.text_color_4d));
                    tvSelect.setBackgroundResource(R.drawable.anwser_bg_no_select);
                }else {
                    ArrayList<String> arrayList = new ArrayList<>();
                    if(mySelectAnwserId.contains("-")){
                        String[] splits = mySelectAnwserId.split("-");
                        for(String temp :splits){
                            arrayList.add(temp);
                        }
                    }else {
                        arrayList.add(mySelectAnwserId);
                    }
                    if(arrayList.contains(item.getIdOption())){
                        tvSelect.setTextColor(getResources().getColor(R.color.white));
                        tvSelect.setBackgroundResource(R.mipmap.anwser_select_right);
                    }else {
                        tvSelect.setTextColor(getResources().getColor(R.color.text_color_4d));
                        tvSelect.setBackgroundResource(R.drawable.anwser_bg_no_select);
                    }
                }
            }
            
            helper.addOnClickListener(R.id.tv_select);
        }
    }
    
    
}
