/*
 * Shows task score entries read-only, with pull-to-refresh and load-more switched off. The entries
 * arrive as a sticky EventBus RealmList, are copied in initData and are added to the list when
 * onRefresh runs. Each row shows the entry's user name, the point text with a unit suffix, a score
 * graphic built by ViewUtils.addWorkPlanScore from the parsed point, and the description.
 */
package com.jw.iworker.module.task.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.module.base.BaseListActivity;
import com.jw.iworker.module.publicModule.ui.bean.MyTaskGrade;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TaskScoreActivity extends BaseListActivity<MyTaskGrade> {
  private List<MyTaskGrade> taskGradeList;
  public static String SCORE_LIST_DATA = "score_list_data";

  @Override
  protected void initView() {
    super.initView();
    enableLoadMore(false);
    enablePullToRefresh(false);
  }

  @Override
  protected void initData() {
    super.initData();
    // The sticky event is looked up by the RealmList class and copied into a plain list. Then
    // every sticky event on the default bus is removed, not only this one.
    RealmList<MyTaskGrade> scoreList = EventBus.getDefault().getStickyEvent(RealmList.class);
    taskGradeList = new ArrayList<>(scoreList);
    EventBus.getDefault().removeAllStickyEvents();
  }

  @Override
  protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent) {
    View view = View.inflate(TaskScoreActivity.activity, R.layout.score_list_activity, null);
    return new TaskScoreActivity.TaskScoreHolder(view);
  }
  @Override
  public void onRefresh(int action) {
    // onRefresh appends the copied entries to mListData rather than replacing them.
    if(taskGradeList == null){
      taskGradeList = new ArrayList<>();
    }
    mListData.addAll(taskGradeList);
    onRefreshCompleted();
    notifyDataSetChanged();
  }

  @Override
  protected int getActivityTag() {
    return R.integer.TaskScoreActivity;
  }

  @Override
  protected String getMiddleTitleText() {
    return "评分详情";
  }

  class TaskScoreHolder extends BaseViewHolder{
    ContentRelativeLayout  executorView;
    ContentRelativeLayout scoreView;
    LinearLayout rightCustomLayout;
    TextView  assessText;


    public TaskScoreHolder(View itemView) {
      super(itemView);
      executorView= (ContentRelativeLayout) itemView.findViewById(R.id.executor_view);
      scoreView= (ContentRelativeLayout) itemView.findViewById(R.id.score_view);
      rightCustomLayout =scoreView.getRightCustomLayout();
      assessText= (TextView) itemView.findViewById(R.id.assess_text);
    }

    @Override
    protected void onBindViewHolder(int position) {
      MyTaskGrade item = mListData.get(position);
      executorView.setRightTextViewText(item.getUser().getName());
      scoreView.setRightTextViewText(item.getPoint()+"分");
      scoreView.setShowArrow(false);
      assessText.setText(item.getDesc());
      // Point text that is not a number leaves the score graphic at 0, while the text row still
      // shows the raw point.
      float point = 0 ;
      try {
        point = Float.parseFloat(item.getPoint());
      } catch (NumberFormatException e) {

      }
      ViewUtils.addWorkPlanScore(activity, point,rightCustomLayout);


    }

    @Override
    protected void onItemClick(View view, int position) {

    }
  }


}
