/*
 * Fetches one user's schedule overview for a range of dates and turns the JSON reply into a
 * ScheduleMonthEntity for the screen. connect sends the range and user id built by prepare, and
 * dismisses the given progress dialog whether the request succeeds or fails. On success it copies
 * msg, ret and time. When data is non-empty it also copies the schedule index list, plus holidays
 * and workdays joined into comma-separated strings. The finished entity goes to the
 * ModelDataProcessing callback, so setModelDataProcessing must be called before any reply arrives;
 * a failed request reaches no callback.
 */
package com.jw.iworker.module.mySchedule.engine;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.db.model.ScheduleMonthCurrent;
import com.jw.iworker.db.model.ScheduleNewDataModel;
import com.jw.iworker.entity.ScheduleMonthEntity;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.homepage.engine.BaseEngine;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.GsonBuilder;
import com.jw.iworker.util.PromptManager;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *
 * 工作日历控制板块
 */
public class CalendarEngine extends BaseEngine {

	/**
	 * 服务
	 */
	private INetService<ScheduleMonthEntity> service ;

	/**
	 * Receiver of each parsed reply; it is assigned only through setModelDataProcessing and read
	 * only inside the success listener.
	 */
	private ModelDataProcessing mModelDataProcessing ;

	
	public CalendarEngine(BaseActivity mFragmentActivity) {
		super(mFragmentActivity);
		// One network service is created per engine and is reused by every connect call.
		this.service = new NetService<>(mFragmentActivity);
	}
	
	
	/**
	 * 数据加载
	 * @param pMaterialDialog
	 *
	 */
	public void connect(final long mFirstDateOfView, final long mEndDateOfView,
						final long mUserId, final MaterialDialog pMaterialDialog){
		this.service.getStringRequest(URLConstants.getUrl(URLConstants.SCHEDULE_MONTH_URL),
				prepare(mFirstDateOfView, mEndDateOfView, mUserId) , new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject scheduleString) {
						// The dialog is dismissed before any parsing, so it closes however the
						// rest of the listener turns out.
						PromptManager.dismissDialog(pMaterialDialog);
						if(scheduleString!=null){
							ScheduleMonthEntity lScheduleMonthEntity = new ScheduleMonthEntity() ;
							lScheduleMonthEntity.setMsg(scheduleString.optString("msg"));
							lScheduleMonthEntity.setRet(scheduleString.optInt("ret"));
							lScheduleMonthEntity.setTime(scheduleString.optString("time"));
							JSONObject mData = scheduleString.optJSONObject("data") ;
							// A missing or empty data object leaves the entity without data, but
							// the entity is still passed on with msg, ret and time.
							if(mData != null && mData.length() != 0){
								ScheduleMonthCurrent lScheduleMonthCurrent = new ScheduleMonthCurrent() ;
								// Gson builds the Realm list straight from the sheduleIndex array
								// text; the cast is needed because fromJson with a Type returns an
								// unchecked generic.
								lScheduleMonthCurrent.setSheduleIndex((RealmList<ScheduleNewDataModel>) GsonBuilder.getGson()
										.fromJson(mData.optJSONArray("sheduleIndex").toString(),
												new TypeToken<RealmList<ScheduleNewDataModel>>() {}.getType()));
								JSONArray lJSONArray = mData.optJSONArray("holidays");
								StringBuilder lStringBuilder = new StringBuilder() ;
								for(int i = 0 ; lJSONArray != null && i < lJSONArray.length() ; i ++){
									lStringBuilder.append(lJSONArray.optString(i)).append(",") ;
								}
								// Removes the separator after the last item, e.g. holidays
								// ["x","y"] build "x,y," and become "x,y"; an empty array leaves
								// an empty string and nothing is deleted.
								if(lStringBuilder.toString().endsWith(",")){
									lStringBuilder.deleteCharAt(lStringBuilder.length() - 1) ;
								}
								JSONArray lWorkdays = mData.optJSONArray("workdays") ;
								StringBuilder lWorkdayString = new StringBuilder() ;
								for(int i = 0 ; lWorkdays != null && i < lWorkdays.length() ; i ++){
									lWorkdayString.append(lWorkdays.optString(i)).append(",") ;
								}
								if(lWorkdayString.toString().endsWith(",")){
									lWorkdayString.deleteCharAt(lWorkdayString.length() - 1) ;
								}

								// Holidays are set only when the array is present, while workdays
								// below are always set, as an empty string when that array is
								// absent.
								if(lJSONArray != null){
									lScheduleMonthCurrent.setHolidays(lStringBuilder.toString());
								}
								lScheduleMonthCurrent.setWorkdays(lWorkdayString.toString()) ;

								lScheduleMonthEntity.setData(lScheduleMonthCurrent);
							}
							mModelDataProcessing.processModle(lScheduleMonthEntity);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						PromptManager.dismissDialog(pMaterialDialog);
					}
				});
	}

	/**
	 * 拼装参数
	 * @param mUserId
	 * @return
	 */
	private List<PostParameter> prepare(long mFirstDateOfView, long mEndDateOfView, long mUserId){
		List<PostParameter> list = new ArrayList<PostParameter>() ;
		// Both dates arrive in milliseconds and are sent as whole seconds, e.g. 1234567 ms becomes
		// "1234", with the remainder dropped by integer division.
		list.add(new PostParameter("start_date" , String.valueOf(mFirstDateOfView / 1000))) ;
		list.add(new PostParameter("end_date" , String.valueOf(mEndDateOfView / 1000))) ;
		list.add(new PostParameter("user_id", mUserId)) ;
		return list ;
	}

	public void setModelDataProcessing(ModelDataProcessing mModelDataProcessing) {
		this.mModelDataProcessing = mModelDataProcessing;
	}

	/**
	 * 当前界面展现逻辑
	 */
	public interface ModelDataProcessing{
		/**
		 * 数据处理类
 		 */
		void processModle(ScheduleMonthEntity scheduleMonthEntity);

	}

}
