/*
 * Receives Firebase data messages and turns each one into a system notification. onMessageReceived
 * copies the payload's gubun type, TC_NUM and NO_NUM into instance fields. returnMSG and
 * returnTitle then pick the body and title by that type, and sendNotification reads all of these
 * fields, so gubun must be parsed before the other steps run. Notices (type 1) with an id open the
 * notice detail screen and record that id. Every other message opens the main screen and also asks
 * the home widget to refresh. Any exception in this chain is logged and the message is dropped.
 */
package kr.talmeno.kindergarten.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import kr.talmeno.kindergarten.R;
import kr.talmeno.kindergarten.activity.dashboard.MainACT;
import kr.talmeno.kindergarten.activity.setting.NoticeDetailACT;
import kr.talmeno.kindergarten.application.KApplication;
import kr.talmeno.kindergarten.utils.Const;
import kr.talmeno.kindergarten.utils.FileSaveUtil;
import kr.talmeno.kindergarten.utils.Log4a;
import kr.talmeno.kindergarten.widget.WidgetHome;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    /**
     * Payload values from the message being handled. Each call overwrites them, and
     * sendNotification reads them after returnMSG and returnTitle have filled title and message.
     */
    private String _gubun = "";
    private int gubun = 0;
    private String title = "";
    private String _mbCd = "";
    private String _id = "";
    private String message = "";
    private String _imageUrl = "";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            Log4a.d("MyFirebaseMsgService" + "remoteMessage.getData(): " + remoteMessage.getData());
            _gubun = remoteMessage.getData().get("gubun");
            if(!TextUtils.isEmpty(_gubun)){
                // A non-numeric gubun throws NumberFormatException here, and the catch below logs
                // it, so no notification is posted. A missing or empty value becomes 0, which gets
                // the default title, an empty body and the main screen.
                gubun = Integer.valueOf(_gubun);
            }else{
                gubun = 0;
            }

            _mbCd = remoteMessage.getData().get("TC_NUM");

            _id = remoteMessage.getData().get("NO_NUM");

            // Both switch on gubun, so they must run after it is set above.
            returnMSG(remoteMessage);
            returnTitle(remoteMessage);

            sendNotification();

        } catch (Exception e) {
            Log4a.e(e, "푸시기능 에러");
        }
    }

    /**
     * 공지사항 아이디 저장
     *
     * @param id
     */
    private void saveNotiIdList(String id) {
        // saveNotiId catches and logs its own errors, so a failed save never stops the
        // notification from being shown.
        try {
            FileSaveUtil.saveNotiId(this, id);
        } catch (Exception e) {
            Log4a.e(e, "공지사항 아이디 저장 실패 :: saveNotiIdList()");
        }
    }


    private void sendNotification() {
        // With a signed-in user whose TC_NUM is set, a message for another TC_NUM is dropped. With
        // no user info, or an empty TC_NUM, every message is shown.
        if (KApplication.currentUserInfo != null) {
            // 현재 사용자와 TC_NUM이 다르면 알림을 띄우지 않음
            if (!TextUtils.isEmpty(KApplication.currentUserInfo.getTC_NUM()) && !_mbCd.equals(KApplication.currentUserInfo.getTC_NUM())) {
                return;
            }
        }

        Intent intent;
        // Only a notice that carries an id opens the detail screen. A notice without NO_NUM goes
        // to the main screen and saves nothing.
        if (gubun == 1 && !TextUtils.isEmpty(_id)) {
            intent = new Intent(this, NoticeDetailACT.class);
            intent.putExtra("id", _id);
            saveNotiIdList(_id);
        } else {
            // 그외 모두 메인으로 보냄
            intent = new Intent(this, MainACT.class);
        }
        // CLEAR_TOP closes activities above an existing instance of the target, so a tap does not
        // stack another copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses a matching pending intent and replaces
        // its extras with this message's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        String channelId = getString(R.string.default_notification_channel_id);
        // Notification channels exist only from Android 8.0 on. Creating a channel again with the
        // same id does not change the importance of the existing channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.app_name);
            String description = getString(R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = null;

            mChannel = new NotificationChannel(channelId, name, importance);

            // Configure the notification channel.
            mChannel.setDescription(description);
            notificationManager.createNotificationChannel(mChannel);
        }
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this,channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        // The type doubles as the notification id, so a new notice or comment replaces a shown
        // notification of the same type.
        int notiId = gubun;

        if (notiId == 3 || notiId == 4) { // 운영 안내 또는 식중독 지수 푸시 같은 경우 여러개가 올수도 있기 때문에 랜덤 아이디
            // Math.random() * 100 lies in [0, 100), so the cast gives 0 to 99 and the id lands in
            // 5 to 104, above the ids 1 to 4 used by the typed messages. Two such pushes can still
            // draw the same id.
            notiId = (int) (Math.random() * 100) + 5;
        }

        notificationManager.notify(notiId, notificationBuilder.build());

        // 공지사항일 경우 위젯 업데이트 하지 않음
        if (gubun != 1) {
            // APPWIDGET_UPDATE with every placed WidgetHome id makes the widget provider refresh
            // all its instances. With no widget placed, the id array is empty.
            Intent updateIntent = new Intent(this, WidgetHome.class);
            updateIntent.setAction(Const.ACTION_UPDATE);
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplication());
            int ids[] = appWidgetManager.getAppWidgetIds(new ComponentName(getApplication(), WidgetHome.class));
            updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(updateIntent);
        }
    }


    private void returnTitle(RemoteMessage remoteMessage) {
        // Notices use the payload's title and food-poisoning index messages use KD_NAME. Any other
        // type, or an empty value, gets the fixed app title.
        switch (gubun) {
            case 1: //공지사항
                String notiTitle = remoteMessage.getData().get("title");
                this.title = TextUtils.isEmpty(notiTitle) ? "점심시간이야기 시설앱" : remoteMessage.getData().get("title");
                break;
            case 2: //댓글
                this.title = "점심시간이야기 시설앱";
                break;
            case 3: //식중독 지수
                String kdName = remoteMessage.getData().get("KD_NAME");
                this.title = TextUtils.isEmpty(kdName) ? "점심시간이야기 시설앱" : remoteMessage.getData().get("KD_NAME");
                break;
            case 4: //운영안내
                this.title = "점심시간이야기 시설앱";
                break;
            default:
                this.title = "점심시간이야기 시설앱";
                break;
        }
    }

    private void returnMSG(RemoteMessage remoteMessage) {
        // Types 1 to 3 read the body from NO_CONTENT, RM_RECOMENT and KF_CONTENT. Type 4, unknown
        // types and missing keys leave an empty body.
        switch (gubun) {
            case 1: //공지사항
                String noContents = remoteMessage.getData().get("NO_CONTENT");
                this.message = TextUtils.isEmpty(noContents) ? "" : remoteMessage.getData().get("NO_CONTENT");
                break;
            case 2: //댓글
                String reComent = remoteMessage.getData().get("RM_RECOMENT");
                this.message = TextUtils.isEmpty(reComent) ? "" : remoteMessage.getData().get("RM_RECOMENT");
                break;
            case 3: //식중독 지수
                String kfComent = remoteMessage.getData().get("KF_CONTENT");
                this.message = TextUtils.isEmpty(kfComent) ? "" : remoteMessage.getData().get("KF_CONTENT");
                break;
            case 4: //운영안내
                this.message = "";
                break;
            default:
                this.message = "";
                break;
        }
    }

    @Override
    public void onNewToken(String token) {
        // The refreshed token is only logged here; this method sends it nowhere.
        super.onNewToken(token);
        Log.d(TAG, "Refreshed token");

    }
}
