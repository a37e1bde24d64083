/*
 * Drives a home-screen widget that shows per-class counts fetched from the server. Every refresh
 * goes through updateAppWidget, whether it comes from the system's onUpdate, the refresh button,
 * or an ACTION_MAIN_CALL broadcast. updateAppWidget builds fresh views, attaches two broadcasts
 * aimed back at this provider, and starts an asynchronous request. onReceive routes those actions:
 * ACTION_CLICK refreshes the widget whose id rode in the intent, ACTION_CALL_ACTIVITY opens
 * SplashACT, and ACTION_MAIN_CALL refreshes the id KApplication holds. Each request reads CS_NUM
 * from KApplication.currentUserInfo, so that object must be set before any update runs.
 */
package kr.talmeno.kindergarten.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import kr.talmeno.kindergarten.R;
import kr.talmeno.kindergarten.activity.common.SplashACT;
import kr.talmeno.kindergarten.application.KApplication;
import kr.talmeno.kindergarten.model.Retrofit.GetWidgetInfo;
import kr.talmeno.kindergarten.utils.Log4a;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implementation of App Widget functionality.
 */
public class WidgetHome extends AppWidgetProvider {

    /**
     * Rebuilds the widget views, wires both click targets, then fetches counts asynchronously; the
     * views are pushed when a response arrives, and on failure too, so the click targets work.
     */
    static void updateAppWidget(final Context context, final AppWidgetManager appWidgetManager, final int appWidgetId) {

        final RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_bg);
        // Records this id in KApplication, and the ACTION_MAIN_CALL branch of onReceive later
        // refreshes the id KApplication holds. As a result, the widget updated last is the one
        // refreshed from that branch.
        KApplication.setCurrentWidgetId(appWidgetId);

        // 새로고침 버튼을 눌렀을 때
        Intent refreshIntent = new Intent(context, WidgetHome.class);
        refreshIntent.setAction("kr.talmeno.kindergarten.widget.WidgetHome.ACTION_CLICK");
        refreshIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // Using the widget id as the request code keeps one PendingIntent per widget. With flags
        // 0, an existing match is reused with its old extras, so a shared code would make every
        // widget's button carry the same id.
        PendingIntent refreshPendingIntent = PendingIntent.getBroadcast(context, appWidgetId, refreshIntent, 0);
        views.setOnClickPendingIntent(R.id.btn_refresh, refreshPendingIntent);

        // 목록 눌렀을 때
        Intent intent = new Intent(context, WidgetHome.class);
        intent.setAction("kr.talmeno.kindergarten.widget.WidgetHome.ACTION_CALL_ACTIVITY");
        // Every widget shares request code 0 here, which works because this intent carries no
        // per-widget extra.
        PendingIntent callActivityPendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
        views.setOnClickPendingIntent(R.id.mLayout, callActivityPendingIntent);


        WidgetAPIService service = WidgetAPIService.retrofit.create(WidgetAPIService.class);
        Call<GetWidgetInfo> call = service.getWidget(KApplication.currentUserInfo.getCS_NUM());
        call.enqueue(new Callback<GetWidgetInfo>() {
            @Override
            public void onResponse(Call<GetWidgetInfo> call, Response<GetWidgetInfo> response) {
                Log4a.d("위젯정보 : Response: " + response.message());
                // Only the first element of data is read; an empty list leaves the counts as shown.
                if (response.body() != null && response.body().data != null && response.body().data.size() > 0) {
                    views.setTextViewText(R.id.tv_allergy, response.body().data.get(0).getKIDSSICKS() + context.getString(R.string.widget_people));
                    views.setTextViewText(R.id.tv_feed, response.body().data.get(0).getKIDSFEED() + context.getString(R.string.widget_count));
                }
                // A body code of 412 shows the tv_info message and any other code hides it. A
                // failed call leaves that view at the layout's default visibility.
                if (response.body() != null && response.body().code == 412) {
                    views.setViewVisibility(R.id.tv_info, View.VISIBLE);
                } else {
                    views.setViewVisibility(R.id.tv_info, View.GONE);
                }
                appWidgetManager.updateAppWidget(appWidgetId, views);
            }

            @Override
            public void onFailure(Call<GetWidgetInfo> call, Throwable t) {
                Log4a.e(t, "위젯정보 가져오기 실패");
                appWidgetManager.updateAppWidget(appWidgetId, views);
            }
        });


    }

    /**
     * Each id starts its own request, so three placed widgets produce three server calls per
     * update.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // 모든 위젯정보에 대해
        for (int appWidgetId : appWidgetIds) {
            // 각 위젯 업데이트
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }
    }

    @Override
    public void onEnabled(Context context) {
        // 첫 위젯이 추가되는경우
    }

    @Override
    public void onDisabled(Context context) {
        // 마지막 위젯이 삭제되는경우
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The base class turns standard widget broadcasts such as APPWIDGET_UPDATE into onUpdate
        // calls, which is why the APPWIDGET_UPDATE branch below only logs.
        super.onReceive(context, intent);
        String action = intent.getAction();

        if(action != null && action.equals("kr.talmeno.kindergarten.widget.WidgetHome.ACTION_CALL_ACTIVITY")) {
            callActivity(context);
        } else if(action != null && action.equals("kr.talmeno.kindergarten.widget.WidgetHome.ACTION_CLICK")) {

            // If the extra is missing, INVALID_APPWIDGET_ID is passed straight to updateAppWidget.
            int widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);

            // 위젯 업데이트
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            updateAppWidget(context, appWidgetManager, widgetId);
            Log4a.d("위젯 새로고침 : onReceive: CLICK button");
        } else if(action != null && action.equals("kr.talmeno.kindergarten.widget.WidgetHome.ACTION_MAIN_CALL")) {

            // Holds whatever id updateAppWidget last recorded, because this broadcast carries no
            // widget id of its own.
            int widgetId = KApplication.currentWidgetId;

            // 위젯 업데이트
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            updateAppWidget(context, appWidgetManager, widgetId);
            Log4a.d("위젯 로그인하거나 회원가입 후 메인에서 호출 : onReceive: ACTION_MAIN_CALL");
        } else if (action != null && action.equals("android.appwidget.action.APPWIDGET_UPDATE")) {
            Log4a.d("위젯 업데이트 : onReceive: APPWIDGET_UPDATE");
        }
    }

    private void callActivity(Context context) {
        Log4a.d("위젯 클릭 : onReceive: ACTION_CALL_ACTIVITY");
        Intent intent = new Intent(context, SplashACT.class);
        // NEW_TASK is needed to start an activity from a receiver's context. CLEAR_TOP combined
        // with SINGLE_TOP reuses a SplashACT already in the task instead of stacking another.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
}
