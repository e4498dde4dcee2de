/*
 * Runs the inherited category click handling, then opens MainActivity when the confirm button
 * caused this screen to finish.
 */
package com.dorvefen.examination.exercises.login;

import android.content.Intent;
import android.view.View;

import com.dorvefen.examination.R;
import com.dorvefen.examination.exercises.MainActivity;

/**
 * 首次进入时选择职业分类：与重新设置相同，确认后进入首页
 */
public class SelectKindActivity extends ResetKindActivity {

    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        // isFinishing shows the parent called finish; otherwise nothing opens.
        if (view.getId() == R.id.tv_confirm && isFinishing()) {
            startActivity(new Intent(this, MainActivity.class));
        }
    }
}
