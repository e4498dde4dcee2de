/*
 * Lets the user pick a three-level job category and save it. initData reads the saved ids from
 * ExamApplication. getJobKindData then fetches the whole category tree and writes the matching
 * labels into the three text rows. Clicks routed through onViewClicked open bottom-sheet dialogs
 * in a chain: confirming level one clears levels two and three and opens the level-two dialog,
 * which in turn clears level three and opens the level-three dialog. The ids and list positions
 * are shared fields that the dialogs read and write. tv_confirm stores them back in
 * ExamApplication and posts the third-level id to the server.
 */
package com.dorvefen.examination.exercises.login;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorvefen.examination.ExamApplication;
import com.dorvefen.examination.R;
import com.dorvefen.examination.base.BaseActivity;
import com.dorvefen.examination.bean.JobKindsBean;
import com.dorvefen.examination.bean.MsgBean;
import com.dorvefen.examination.http.MyHttpUtils;
import com.dorvefen.examination.http.MyHttpUtilsInterface;
import com.dorvefen.examination.utils.GsonUtil;
import com.dorvefen.examination.utils.RxToast;
import com.dorvefen.examination.utils.SystemUtil;
import com.dorvefen.examination.widget.LogoutDialog;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import crossoverone.statuslib.StatusUtil;

import java.util.HashMap;
import java.util.List;

/**
 * @ClassName: ResetKindActivity
 * @Description: 重新设置职业分类
 */

public class ResetKindActivity extends BaseActivity {

    /**
     * These views are assigned by ResetKindActivity_ViewBinding when onCreate calls
     * ButterKnife.bind, and stay null until then.
     */
    TextView tvlFirstKindName;
    LinearLayout llFirstKind;
    TextView tvSecondKindName;
    LinearLayout llSecondKind;
    TextView tvThreeKindName;
    LinearLayout llThreeKind;
    /**
     * Category tree from the last successful fetch. It is null until getJobKindData succeeds, and
     * onViewClicked uses that to decide whether to open a dialog or fetch again.
     */
    private List<JobKindsBean.DataBean> jobKindData;
    /**
     * -1 means "not chosen" on every level; every check in this class tests for that with < 0.
     */
    private int firstKindId = -1;//一级分类ID
    private int secondKindId = -1;
    private int thirdKindId = -1;
    /**
     * Level one indexes into jobKindData; levels two and three index into the chosen parent's
     * children. The dialogs use these to pick the list to show and the label to display, so each
     * position must agree with its id. The default 0 means a dialog opened before any match lists
     * the children of the first branch.
     */
    private int firstKindPosition = 0;
    private int secondKindPosition = 0;
    private int thirdKindPosition = 0;


    @Override
    protected int initLayout() {
        return R.layout.activity_reset_kind;
    }

    @Override
    protected void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Colors the status bar with the app's main color; these calls run only on API 21 and
            // above.
            StatusUtil.setUseStatusBarColor(this, getResources().getColor(R.color.app_main_color), -2);
            StatusUtil.setSystemStatus(this, false, false);
        }
    }

    @Override
    protected void initData() {
        // An empty stored id leaves the field at -1. A stored string that is not a number makes
        // Integer.parseInt throw NumberFormatException.
        if (!TextUtils.isEmpty(ExamApplication.getFirstKindId()))
            firstKindId = Integer.parseInt(ExamApplication.getFirstKindId());
        if (!TextUtils.isEmpty(ExamApplication.getSecondKindId()))
            secondKindId = Integer.parseInt(ExamApplication.getSecondKindId());
        if (!TextUtils.isEmpty(ExamApplication.getNowKindId()))
            thirdKindId = Integer.parseInt(ExamApplication.getNowKindId());
        Log.e("3846846871235", "-1-" + firstKindId);
        Log.e("3846846871235", "-2-" + secondKindId);
        Log.e("3846846871235", "-3-" + thirdKindId);
        //获取所有的的职业信息
        getJobKindData();

    }

    /**
     * 获取所有的的职业信息
     */
    private void getJobKindData() {
        // The headers and params are empty, so the request carries no selection and the reply is
        // the full tree.
        HttpHeaders headers = new HttpHeaders();
        HashMap<String, Object> params = new HashMap<>();
        MyHttpUtils httpUtils = new MyHttpUtils(this);
        Log.e("3546846465465456","-1-https://app.example/app/getJobCategory");
        httpUtils.doPost("https://app.example/app/getJobCategory", headers, params, "cachePostUpdateAd", new MyHttpUtilsInterface() {
            @Override
            public void onSuccess(Response<String> s) {
                Log.e("3546846465465456","-2-"+s.body());
                // Only state "1001" replaces jobKindData. Any other state keeps the old data and
                // shows a network-error toast.
                JobKindsBean bean = GsonUtil.fromJson(s.body(), JobKindsBean.class);
                if (bean.getState().equals(String.valueOf(1001))) {
                    jobKindData = bean.getData();
                    //找到当前职业分类
                    for (int i = 0; i < jobKindData.size(); i++) {
                        if (jobKindData.get(i).getIdJobCategory() == firstKindId) {
                            firstKindPosition = i;
                            tvlFirstKindName.setText(jobKindData.get(i).getLabel());
                        }
                        for (int j = 0; j < jobKindData.get(i).getChildren().size(); j++) {
                            if (jobKindData.get(i).getChildren().get(j).getIdJobCategory() == secondKindId) {
                                secondKindPosition = j;
                                tvSecondKindName.setText(jobKindData.get(i).getChildren().get(j).getLabel());
                            }
                            for (int k = 0; k < jobKindData.get(i).getChildren().get(j).getChildren().size(); k++) {
                                if (jobKindData.get(i).getChildren().get(j).getChildren().get(k).getIdJobCategory() == thirdKindId) {
                                    thirdKindPosition = k;
                                    tvThreeKindName.setText(jobKindData.get(i).getChildren().get(j).getChildren().get(k).getLabel());
                                }
                            }
                        }
                    }
                } else {
                    RxToast.info("网络错误");
                }
            }

            @Override
            public void onError(Response<String> response) {
                Log.e("3546846465465456","-3-"+response.body());
                RxToast.info("网络错误");
            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {

            }


        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * One click handler serves the three rows and the confirm button;
     * ResetKindActivity_ViewBinding wires them. Each row checks its prerequisites in order (higher
     * levels chosen, then data loaded) and either shows a toast, refetches, or opens its dialog.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.ll_first_kind:
                // Without loaded data this click only starts the fetch, and the user must tap
                // again after it succeeds.
                if (jobKindData != null && jobKindData.size() > 0)
                    showSelectFirstKindDialog();
                else
                    getJobKindData();
                break;
            case R.id.ll_second_kind:
                // An id restored in initData passes this check even before the tree has loaded.
                // That is why the null check on jobKindData follows before the dialog indexes into
                // it.
                if (firstKindId < 0) {
                    RxToast.info("您还没有选择一级职业类型");
                    return;
                }
                if (jobKindData == null) {
                    getJobKindData();
                    return;
                }
                showSelectSecondKindDialog();

                break;
            case R.id.ll_three_kind:
                if (firstKindId < 0) {
                    RxToast.info("您还没有选择一级职业类型");
                    return;
                }
                if (secondKindId < 0) {
                    RxToast.info("您还没有选择二级职业类型");
                    return;
                }
                if (jobKindData == null) {
                    getJobKindData();
                    return;
                }
                showSelectThirdKindDialog();
                break;
            case R.id.tv_confirm:
                // All three ids must be set. They are saved to ExamApplication first and then
                // posted. The activity returns RESULT_OK and finishes without waiting for the
                // server reply, so a server failure only shows a toast.
                if (firstKindId < 0) {
                    RxToast.info("您还没有选择一级职业类型");
                    return;
                }
                if (secondKindId < 0) {
                    RxToast.info("您还没有选择二级职业类型");
                    return;
                }
                if (thirdKindId < 0) {
                    RxToast.info("您还没有选择三级级职业类型");
                    return;
                }

                ExamApplication.setFirstKindId(String.valueOf(firstKindId));
                ExamApplication.setSecondKindId(String.valueOf(secondKindId));
                ExamApplication.setNowKindId(String.valueOf(thirdKindId));
                postUserSelectKind();
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    /**
     * Sends the third-level id together with the device identifier from SystemUtil.getIMEI. It
     * also sends the token when a user with a non-empty token is present. The first two levels are
     * not posted; they are kept only in ExamApplication.
     */
    private void postUserSelectKind() {
        HttpHeaders headers = new HttpHeaders();
        HashMap<String, Object> params = new HashMap<>();
        if (ExamApplication.getUserInfo() != null && !TextUtils.isEmpty(ExamApplication.getUserInfo().getToken()))
            params.put("token", ExamApplication.getUserInfo().getToken());
        params.put("uuid", SystemUtil.getIMEI(this));
        params.put("idJobCategory", String.valueOf(thirdKindId));

        MyHttpUtils httpUtils = new MyHttpUtils(this);
        Log.e("6348642674126","-1-https://app.example/app/setJobCategory");
        httpUtils.doPost("https://app.example/app/setJobCategory", headers, params, "cachePostSetQuestionDone", new MyHttpUtilsInterface() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("6348642674126","-2-"+response.body());
                MsgBean msgBean = GsonUtil.fromJson(response.body(), MsgBean.class);
                // State "1001" needs no action; any other state shows the server's msg text.
                if (msgBean.getState().equals(String.valueOf(1001))){
                } else {
                    RxToast.info(msgBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                Log.e("6348642674126","-3-"+response.body());
                RxToast.info("网络错误");
            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {

            }
        });

    }

    //选择第一类别
    private void showSelectFirstKindDialog() {
        // Level-one picker. The id and position at open time are captured so that cancelling the
        // dialog restores them, because tapping a row changes the fields at once, before OK is
        // pressed.
        final Dialog dialog = new LogoutDialog(this, R.style.OwnDialog);
        final int shownKindId = firstKindId;
        final int shownKindPosition = firstKindPosition;
        // closed without OK: the earlier choice stays
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                firstKindId = shownKindId;
                firstKindPosition = shownKindPosition;
            }
        });
        View view = getLayoutInflater().inflate(R.layout.dialog_select_kind, null);
        final TextView okTv = view.findViewById(R.id.tv_ok);
        RecyclerView recyclerView = view.findViewById(R.id.rv_job_kind);
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //有一级跳到二级
                if (firstKindId < 0) {
                    RxToast.info("您还没有选择一级职业类型");
                } else {

                    // Shows the label at firstKindPosition, then resets both lower levels to -1
                    // and position 0 with their prompt text before chaining to the level-two
                    // dialog. The reset is needed because the old second and third positions index
                    // into the previous parent's children and could point past the end of the new
                    // list.
                    tvlFirstKindName.setText(jobKindData.get(firstKindPosition).getLabel());
                    //重置二级分类
                    secondKindId = -1;
                    secondKindPosition = 0;
                    tvSecondKindName.setText("请选择职业二级分类");
                    //重置三级分类
                    thirdKindId = -1;
                    thirdKindPosition = 0;
                    tvThreeKindName.setText("请选择职业三级分类");

                    dialog.dismiss();
                    showSelectSecondKindDialog();
                }
            }
        });


        // Vertical list with one row per top-level category, backed directly by jobKindData.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.setAdapter(new CommonAdapter<JobKindsBean.DataBean>(this, R.layout.item_rv_select_kind_dialog, jobKindData) {
            @Override
            protected void convert(ViewHolder holder, final JobKindsBean.DataBean jobCategoryBean, final int position) {
                TextView kindNameTv = holder.getView(R.id.tv_kind_name);
                ImageView ivSelect = holder.getView(R.id.iv_check);
                LinearLayout ll = holder.getView(R.id.ll_delect_kind);
                kindNameTv.setText(jobCategoryBean.getLabel());
                Log.e("3441561561","-2-"+firstKindId);
                Log.e("3441561561","-3-"+jobCategoryBean.getIdJobCategory());
                // The check icon follows firstKindId, so the notifyDataSetChanged after a tap
                // redraws every row and moves the check mark to the tapped one.
                if (firstKindId == jobCategoryBean.getIdJobCategory()) {
                    ivSelect.setImageResource(R.mipmap.select_kind_check);
                } else {
                    ivSelect.setImageResource(R.mipmap.select_kind_uncheck);
                }
                ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//修改一级分类id
                        // The adapter's position is the index into jobKindData that the OK handler
                        // and the level-two dialog rely on.
                        firstKindId = jobCategoryBean.getIdJobCategory();
                        firstKindPosition = position;
                        Log.e("3441561561","-1-");
                        notifyDataSetChanged();
                    }
                });
            }
        });
        dialog.setContentView(view);
        // Shows the dialog as a full-width sheet with content height, anchored to the bottom of
        // the screen. The other two pickers set up their windows the same way.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.main_menu_animStyle);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    //选择第二类别
    private void showSelectSecondKindDialog() {
        // Level-two picker over the children of jobKindData at firstKindPosition. A cancel
        // restores the id and position captured here, as in level one.
        final Dialog dialog = new LogoutDialog(this, R.style.OwnDialog);
        final int shownKindId = secondKindId;
        final int shownKindPosition = secondKindPosition;
        // closed without OK: the earlier choice stays
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                secondKindId = shownKindId;
                secondKindPosition = shownKindPosition;
            }
        });
        View view = getLayoutInflater().inflate(R.layout.dialog_select_kind, null);
        final TextView okTv = view.findViewById(R.id.tv_ok);
        RecyclerView recyclerView = view.findViewById(R.id.rv_job_kind);
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //有二级跳到三级
                if (firstKindId < 0) {
                    RxToast.info("您还没有选择一级职业类型");
                } else if (secondKindId < 0) {
                    RxToast.info("您还没有选择二级职业类型");
                } else {

                    // Reads the label through both positions, so firstKindPosition and
                    // secondKindPosition must point at the branch currently chosen. Level three is
                    // then reset, because its old position belongs to another child list, and its
                    // dialog opens next.
                    tvSecondKindName.setText(jobKindData.get(firstKindPosition).getChildren().get(secondKindPosition).getLabel());
                    thirdKindId = -1;
                    thirdKindPosition = 0;
                    tvThreeKindName.setText("请选择职业三级分类");
                    dialog.dismiss();
                    showSelectThirdKindDialog();
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // The list shown is fixed when the dialog opens; a later change of level one takes effect
        // only when this dialog is opened again.
        recyclerView.setAdapter(new CommonAdapter<JobKindsBean.DataBean.ChildrenBeanX>(this, R.layout.item_rv_select_kind_dialog, jobKindData.get(firstKindPosition).getChildren()) {
            @Override
            protected void convert(ViewHolder holder, final JobKindsBean.DataBean.ChildrenBeanX jobCategoryBean, final int position) {
                TextView kindNameTv = holder.getView(R.id.tv_kind_name);
                ImageView ivSelect = holder.getView(R.id.iv_check);
                LinearLayout ll = holder.getView(R.id.ll_delect_kind);
                kindNameTv.setText(jobCategoryBean.getLabel());

                // A row is checked when its id equals secondKindId, so a saved id shows as
                // selected as soon as the dialog opens.
                if (secondKindId == jobCategoryBean.getIdJobCategory()) {
                    ivSelect.setImageResource(R.mipmap.select_kind_check);
                } else {
                    ivSelect.setImageResource(R.mipmap.select_kind_uncheck);
                }
                //选中二级分类
                ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        secondKindPosition = position;
                        secondKindId = jobCategoryBean.getIdJobCategory();
                        notifyDataSetChanged();
                    }
                });
            }
        });
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.main_menu_animStyle);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    //选择第三类别
    private void showSelectThirdKindDialog() {
        // Level-three picker over the children at firstKindPosition then secondKindPosition. It
        // has no cancel listener, so a row tapped before the dialog is closed without OK stays in
        // thirdKindId and thirdKindPosition.
        final Dialog dialog = new LogoutDialog(this, R.style.OwnDialog);
        View view = getLayoutInflater().inflate(R.layout.dialog_select_kind, null);

        final TextView okTv = view.findViewById(R.id.tv_ok);
        RecyclerView recyclerView = view.findViewById(R.id.rv_job_kind);
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (firstKindId < 0) {
                    RxToast.info("您还没有选择一级职业类型");
                } else if (secondKindId < 0) {
                    RxToast.info("您还没有选择二级职业类型");
                } else if (thirdKindId < 0) {
                    RxToast.info("您还没有选择三级级职业类型");
                } else {
                    // OK here only updates the row label and closes; nothing is saved until
                    // tv_confirm is pressed.
                    tvThreeKindName.setText(jobKindData.get(firstKindPosition).getChildren().get(secondKindPosition).getChildren().get(thirdKindPosition).getLabel());
                    dialog.dismiss();
                }
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.setAdapter(new CommonAdapter<JobKindsBean.DataBean.ChildrenBeanX.ChildrenBean>(this, R.layout.item_rv_select_kind_dialog, jobKindData.get(firstKindPosition).getChildren().get(secondKindPosition).getChildren()) {
            @Override
            protected void convert(ViewHolder holder, final JobKindsBean.DataBean.ChildrenBeanX.ChildrenBean jobCategoryBean, final int position) {
                TextView kindNameTv = holder.getView(R.id.tv_kind_name);
                ImageView ivSelect = holder.getView(R.id.iv_check);
                LinearLayout ll = holder.getView(R.id.ll_delect_kind);
                kindNameTv.setText(jobCategoryBean.getLabel());
                if (thirdKindId == jobCategoryBean.getIdJobCategory()) {
                    ivSelect.setImageResource(R.mipmap.select_kind_check);
                } else {
                    ivSelect.setImageResource(R.mipmap.select_kind_uncheck);
                }
                //选中三级分类
                ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Id and position are set together so that the label lookup in the OK
                        // handler finds the same entry that was tapped.
                        thirdKindId = jobCategoryBean.getIdJobCategory();
                        thirdKindPosition = position;
                        notifyDataSetChanged();
                    }
                });
            }
        });
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.main_menu_animStyle);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }


}
