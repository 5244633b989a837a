/*
 * Turns incoming Firebase data messages into a system notification. onMessageReceived filters on
 * the "type" field, sendPushNotification builds and posts the notification, and IntentCheck picks
 * what a tap opens. resizeBitmap fits an optional advertising picture to a fixed size. Every
 * notification is posted with id 0, so each new message replaces the one still shown.
 */
package com.belririx;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.TypedValue;

import com.google.firebase.messaging.RemoteMessage;
import com.belririx.ItemDetail.ItemDetailActivity;
import com.belririx.util.RDomeGGookApplication;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {

    private static final String TAG = "FirebaseMsgService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        System.out.println("received message2 : " + remoteMessage.getFrom());
        System.out.println("received message : " + remoteMessage.getData());

        // Messages of type "alert" are shown only while RDomeGGookApplication.isBackground is
        // false, and every other type is always shown. Each message must carry a "type" key,
        // because its value is compared directly.
        if (remoteMessage.getData().get("type").equals("alert")){
            if(!RDomeGGookApplication.isBackground){
                System.out.println("isBackgroundisBackground");
                sendPushNotification(remoteMessage.getData());
            }else{
                System.out.println("isBackgroundisBackground2");
            }
        }else{
            sendPushNotification(remoteMessage.getData());
        }

    }

    /**
     * The image download happens before notify, and notify still runs if it throws, so an
     * IOException there drops only the picture.
     */
    private void sendPushNotification(Map<String, String> Data) {
        try {
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            String channelId = null;

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder notifBuilder;

            // Android 8.0 and later require a channel. Calling createNotificationChannel again
            // with the same id "and" on each message reuses the existing channel.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

                channelId = "and";
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel notificationChannel = new NotificationChannel(channelId, "and", importance);
                notificationManager.createNotificationChannel(notificationChannel);
                notifBuilder = new NotificationCompat.Builder(this, notificationChannel.getId());
            } else {
                // Earlier versions have no channels, so the builder takes only the context.
                notifBuilder = new NotificationCompat.Builder(this);
            }

            // Title and text come from the "title" and "body" data keys. setLights takes a color,
            // then the on and off times in milliseconds: here 500 ms on and 2000 ms off. The
            // content intent can be null (see IntentCheck), which leaves the notification with no
            // tap target.
            notifBuilder.setSmallIcon(getNotificationIcon())
                    .setContentTitle(Data.get("title"))
                    .setContentText(Data.get("body"))
                    .setAutoCancel(true)
                    .setColor(3578182)
                    .setSound(defaultSoundUri)
                    .setLights(173, 500, 2000)
                    .setContentIntent(IntentCheck(Data))
                    .setPriority(NotificationCompat.PRIORITY_HIGH);

            try {
            // A picture is fetched only for "adv" messages that have an imgURL. The download runs
            // synchronously, before the notification is posted.
            if(Data.get("imgURL") != null && Data.get("type").equals("adv")){
                URL url = new URL(Data.get("imgURL").toString());
                URLConnection conn = url.openConnection();
                conn.connect();
                BufferedInputStream bis = new BufferedInputStream(conn.getInputStream());
                Bitmap bm = BitmapFactory.decodeStream(bis);
                bis.close();
                // decodeStream returns null for data it cannot decode, and the notification then
                // goes out without the big picture.
                if(bm != null){
                    notifBuilder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(resizeBitmap(bm)));
                }
            }

            } finally {
                // The fixed id 0 means a new notification replaces any earlier one from this
                // service.
                notificationManager.notify(0 , notifBuilder.build());
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Lollipop and later get main_icon, and older versions get bi.
     */
    private int getNotificationIcon() {
        boolean useWhiteIcon = (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        return useWhiteIcon ? R.mipmap.main_icon : R.mipmap.bi;
    }

    /**
     * Scales to a fixed 540 x 237 dp box converted to pixels, ignoring the source aspect ratio. At
     * density 2.0, any picture becomes 1080 x 474 px.
     */
    public Bitmap resizeBitmap(Bitmap Bit) {
        int targetWidth_dp = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 540.0f, getResources().getDisplayMetrics());
        int targetHeight_dp = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 237.0f, getResources().getDisplayMetrics());
        int width = Bit.getWidth();
        int height = Bit.getHeight();
        int targetWidth = targetWidth_dp;
        int targetHeight = targetHeight_dp;

        // A filter value of false skips bilinear filtering, so the scaled image takes the nearest
        // source pixels.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(Bit, targetWidth, targetHeight, false);

        // createScaledBitmap can return the same object when the size already matches, so the
        // source is recycled only when a new bitmap was made. Callers must not use the argument
        // afterwards.
        if(scaledBitmap != Bit) Bit.recycle();  //사용하지 않을 때 메모리 반환
        return scaledBitmap;
    }

    /**
     * Picks the tap target. With MainActivity.mActivity set, "alert" gets none, "adv" opens the
     * item screen only for a qualifying link, and any other type opens linkURL in
     * MainWebViewActivity. Without it, SplashActivity receives the raw type and linkURL.
     */
    public PendingIntent IntentCheck(Map<String, String> Data) {
        PendingIntent Callingintent = null;
        Intent intent;

        if(MainActivity.mActivity != null){
            System.out.println("PendingIntent - ");

            if (Data.get("type").equals("alert")){
                System.out.println("notiData alert");
            }else if (Data.get("type").equals("adv")){
                // Every digit anywhere in linkURL is collected, not just those in the item path.
                // ".../item/1234567" yields "1234567", but ".../item/1234567?p=2" yields eight
                // digits and gets no intent.
                if(Data.get("linkURL").contains("shop.example")){
                    String word = "";
                    Matcher match = Pattern.compile("[\\d]").matcher(Data.get("linkURL"));
                    while (match.find()) { // 숫자가 계속 반복 될 때까지
                        word += match.group(0); // words 객체에 더해줌.
                    }
                    if(word.length() == 7){
                        intent = new Intent(this, ItemDetailActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("no", word);
                        // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier matching
                        // PendingIntent, so only the newest extras stay valid. This fits the
                        // single notification id.
                        Callingintent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                    }
                }
            }else{
                // Opens the link in the in-app web view under a fixed title.
                intent = new Intent(this, MainWebViewActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("Title","알림");
                intent.putExtra("Url",Data.get("linkURL"));
                Callingintent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            }
        }else{
            System.out.println("PendingIntent2 - ");

            // CLEAR_TOP removes any activities above an existing SplashActivity in the task, and
            // the splash screen is handed the message type and link.
            intent = new Intent(this, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("type", Data.get("type"));
            intent.putExtra("linkURL", Data.get("linkURL"));
            Callingintent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        }

        return Callingintent;
    }
}
